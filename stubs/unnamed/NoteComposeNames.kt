/*
 * Stands in for the Compose names the session screen (NoteUtils) calls, each handing on to the
 * stand-in's Composer: composable lambdas, remembered scopes and launched effects, dialogs (their
 * title, text and buttons shown in the same tree), dropdowns and menus (their items shown while
 * expanded), the scaffold (top bar, content, bottom bar), cards, boxes, buttons, spacers and text.
 * Modifiers, shapes, colours, typography, animation and node setters are inert values.
 */
package unnamed

import android.content.Context
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

typealias MutableValue = MutableState
typealias UiScope = CoroutineScope
typealias UiModifier = FlowStage

/** Runs a composable lambda of two or three arguments (a ComposableLambdaHolder or the app's own). */
@Suppress("UNCHECKED_CAST")
internal fun call2(block: Any?, composer: Any?) {
    if (block is ComposableLambdaHolder) block.invoke(composer, 0)
    else (block as Function2<Any?, Any?, Any?>?)?.invoke(composer, 0)
}

@Suppress("UNCHECKED_CAST")
internal fun call3(block: Any?, scope: Any?, composer: Any?) {
    // A holder is both a Function2 and a Function3, so it is called directly rather than cast.
    if (block is ComposableLambdaHolder) block.invoke(scope, composer, 0)
    else (block as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, 0)
}

object ComposerCompanion {
    @JvmField val empty: Any = ComposerHelpers.a
}

object LayoutSource {
    @JvmField val empty: UiModifier = LayoutUnits.EMPTY
}

object AndroidLocals {
    @JvmField val localContext: LocalKey = LocalView.key
    @JvmField val localConfiguration: LocalKey = LocalKey(null)
}

class TypographySet {
    @JvmField val body: Any = Any()
    @JvmField val title: Any = Any()
    @JvmField val bodySmall = TextAppearance()
    @JvmField val bodyLarge = TextAppearance()
}

object TypographyLocal {
    @JvmField val local: LocalKey = LocalKey(TypographySet())
}

object FontWeights {
    @JvmField val bold: Any = Any()
    @JvmField val regular: Any = Any()
}

object ShapeSet {
    @JvmField val circle: Any = Any()
}

object AlignmentValues {
    @JvmField val start: Any = Any()
}

/** Compose's Alignment lambda of Arrangement.spacedBy (kind 1: start); layout is inert. */
class AlignmentLambda(@JvmField val kind: Int)

/** Compose's Arrangement.spacedBy; layout is inert. */
class SpacedArrangement(@JvmField val space: Float, rtlMirror: Boolean, alignment: Any?)

/** Compose's SpanStyle; only its weight is given here, and text styles are inert. */
class TextSpanStyle(
    color: Long, fontSize: Long, @JvmField val fontWeight: Any?, fontStyle: Any?, synthesis: Any?, family: Any?,
    settings: String?, letterSpacing: Long, shift: Any?, geometry: Any?, locale: Any?, background: Long,
    decoration: Any?, shadow: Any?, defaults: Int,
)

/** AnnotatedString.Builder's open range of a span: its end is set when the span is popped. */
class NotesParser(@JvmField val item: Any?, @JvmField val start: Int, @JvmField var end: Int, mask: Int) {
    fun toRange(defaultEnd: Int): IndexRange = IndexRange(start, if (end == 0) defaultEnd else end)
}

/** AnnotatedString: the text and its bold spans. */
class StyledText(@JvmField val text: String, @JvmField val spans: List<*>) {
    override fun toString(): String = text
}

class RegexPattern(pattern: String) {
    @JvmField val regex = Regex(pattern)

    companion object {
        @JvmStatic
        fun findAll(pattern: RegexPattern, input: CharSequence): Sequence<Any> =
            pattern.regex.toPattern().matcher(input).let { matcher ->
                generateSequence { if (matcher.find()) MatchResultWrapper(matcher, input) else null }
            }
    }
}

object TextJoin {
    @JvmStatic fun concat3(a: String, b: String, c: String): String = a + b + c
}

object StringMatchUtils {
    @JvmStatic fun endsWith(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)
}

object StackErrors {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
}

object UiFunctions {
    @JvmStatic fun colorOf(argb: Long): Long = argb shl 32
}

object SizeModifiers {
    @JvmField val fillMaxSize: FillModifier = FillModifier.INSTANCE
    @JvmStatic fun height(modifier: UiModifier, height: Float): UiModifier = modifier
    @JvmStatic fun fillMaxWidth(modifier: UiModifier, fraction: Float): UiModifier = modifier
    @JvmStatic fun size(modifier: UiModifier, size: Float): UiModifier = modifier
}

object ModifierUtils {
    @JvmStatic fun materialize(composer: UiComposer, modifier: UiModifier): UiModifier = modifier
}

object ColumnLayout {
    @JvmStatic fun columnMeasurePolicy(arrangement: Any?, alignment: Any?, composer: UiComposer, changed: Int): Any = gk0.INSTANCE
    @JvmStatic fun measurePolicy(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int): ColumnPolicy = ColumnPolicy.INSTANCE
}

object NodeUpdates {
    @JvmStatic fun set(composer: UiComposer, setter: Any?, value: Any?) {}
    @JvmStatic fun setHash(composer: UiComposer, hash: Int, setter: Any?) {}
    @JvmStatic fun applyInit(composer: UiComposer, setter: Any?) {}
    @JvmStatic fun updateKeyHash(hash: Int, composer: Composer, setter: Any?, same: Composer, update: Any?) {}
}

object ComposeSpecs {
    @JvmStatic fun tween(duration: Int, delay: Int, easing: Any?): Any = duration
    @JvmStatic fun infiniteRepeatable(animation: Any?, mode: Int): Any = animation ?: 0
}

object ComposeHelpers {
    @JvmStatic fun rememberInfiniteTransition(label: String, composer: UiComposer, changed: Int): Any = label

    /** An animation jumps to its target value. */
    @JvmStatic
    fun animateFloat(
        transition: Any?, initial: Float, target: Float, spec: Any?, label: String, composer: UiComposer,
        changed: Int, defaults: Int,
    ): BooleanFlag = BooleanFlag { target }

    @JvmStatic fun height(modifier: UiModifier, height: Float): UiModifier = modifier

    /**
     * The app's part of this merged class (the session page's microphone action): a recording
     * session registered in SessionRepository whose microphone audio SpeechRecognizer recognizes,
     * launched in the page's scope.
     */
    @JvmStatic
    fun startSpeechRecognition(context: android.content.Context, scope: StateProvider) {
        val id = java.util.UUID.randomUUID()
        val session = RecordingSession(16000)
        SessionRepository.sessions[id] = session
        session.job = kotlinx.coroutines.CoroutineScope(scope.state).launch(DefaultDispatchers.io) {
            SpeechRecognizer(session, context, id).run()
        }
    }
}

object LayerAndCard {
    @JvmStatic fun graphicsLayer(modifier: UiModifier, block: Function1<*, *>): UiModifier = modifier

    /** A card: its content in a column. */
    @JvmStatic
    fun card(
        modifier: UiModifier, shape: Any?, colors: Any?, elevation: Any?, content: Any,
        composer: UiComposer, changed: Int, defaults: Int,
    ) {
        composer.emitLayout(false) { call3(content, hk0.INSTANCE, composer) }
    }
}

object Dialogs {
    /** An alert dialog, shown in the same tree: its title, text, then its confirm and dismiss buttons. */
    @JvmStatic
    fun alertDialog(
        onDismiss: Function0<*>, confirmButton: Any?, modifier: Any?,
        dismissButton: Any?, title: Any?,
        text: Any?, icon: Any?, containerColor: Long, iconColor: Long, titleColor: Long,
        textColor: Long, properties: Any?, composer: Composer, changed: Int, defaults: Int,
    ) {
        composer.emitLayout(false) {
            call2(title, composer)
            call2(text, composer)
            composer.emitLayout(true) {
                call2(confirmButton, composer)
                call2(dismissButton, composer)
            }
        }
    }

    /** An exposed dropdown box: its content (anchor and menu) is shown; expanding is the content's. */
    @JvmStatic
    fun dropdownBox(
        expanded: Boolean, onExpandedChange: Function1<*, *>, modifier: Any?,
        content: Any, composer: UiComposer, changed: Int,
    ) {
        composer.emitLayout(false) { call3(content, hk0.INSTANCE, composer) }
    }
}

object MenuComposables {
    /** A dropdown menu: its items are shown while it is expanded. */
    @JvmStatic
    fun dropdownMenu(
        expanded: Boolean, onDismiss: Function0<*>, modifier: Any?, offset: Long, scroll: Any?, properties: Any?,
        shape: Any?, color: Long, elevation: Float, content: Any,
        composer: UiComposer, changed: Int, defaults: Int,
    ) {
        if (expanded) composer.emitLayout(false) { call3(content, hk0.INSTANCE, composer) }
    }
}

object ButtonComposables {
    /** The colour of the home page's status line while the watch streams (inert, as all colours). */
    @JvmField val alertColor: Long = 0xFFB3261EL shl 32

    /** A button labelled by what its content emits. */
    @JvmStatic
    fun button(
        onClick: Function0<*>, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        border: Any?, content: Any, composer: UiComposer, changed: Int, defaults: Int,
    ) {
        composer.emitButton(onClick, (defaults and 4) != 0 || enabled) { call3(content, mv3.INSTANCE, composer) }
    }

    /** The home page's round button (its colour and border inert), labelled by what its content emits. */
    @JvmStatic
    fun button(
        onClick: Function0<*>, modifier: Any?, enabled: Boolean, containerColor: Long, border: ButtonAppearance?,
        content: Any, composer: Composer, changed: Int, defaults: Int,
    ) {
        composer.emitButton(onClick, enabled) { call2(content, composer) }
    }
}

object BoxComposable {
    @JvmStatic fun box(modifier: UiModifier, composer: UiComposer, changed: Int) {}
}

object SpacerComposable {
    @JvmStatic fun spacer(composer: UiComposer, modifier: UiModifier) {}
}

object TextComposable {
    /** Text of an AnnotatedString: its plain text (styles are inert). */
    @JvmStatic
    fun text(
        text: StyledText, modifier: Any?, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Any?,
        onLayout: Any?, style: Any?, composer: UiComposer, changed: Int,
    ) {
        composer.emitText(text.text)
    }
}

object ScaffoldLayout {
    /** A scaffold: the top bar, the content (given no padding), then the bottom bar. */
    @JvmStatic
    fun scaffold(
        modifier: Any?, topBar: Any?, bottomBar: Any?,
        snackbarHost: Any?, floatingActionButton: Any?, fabPosition: Int, containerColor: Long, contentColor: Long,
        insets: Any?, content: Any, composer: UiComposer, changed: Int, defaults: Int,
    ) {
        composer.emitLayout(false) {
            call2(topBar, composer)
            call3(content, NoPadding, composer)
            call2(bottomBar, composer)
        }
    }
}

/** The scaffold's content padding: none, the bars are laid out around the content. */
object NoPadding : RangeProvider {
    override fun getMinimum(): Float = 0f
    override fun getMaximum(): Float = 0f
    override fun getStartOffset(constraintSet: ConstraintSet): Float = 0f
    override fun getEndOffset(constraintSet: ConstraintSet): Float = 0f
}

object ComposeRuntime {
    @JvmStatic
    fun composableLambda(key: Int, block: Any, composer: UiComposer): ComposableLambdaHolder =
        ComposeUtils.composableLambda(key, block, composer)

    /** rememberCoroutineScope: a main-thread scope. */
    @JvmStatic fun createScope(composer: UiComposer): UiScope = MainScope()

    /** LaunchedEffect: the effect is launched on the main thread when its key changes. */
    @JvmStatic
    fun launchedEffect(composer: UiComposer, effect: Function2<*, *, *>, key: Any?) {
        if (composer.changed(key)) {
            @Suppress("UNCHECKED_CAST")
            MainScope().launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, effect as suspend CoroutineScope.() -> kotlin.Unit)
        }
    }
}
