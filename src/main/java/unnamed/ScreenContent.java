/*
 * Composable content lambda taking a modifier, a composer and change flags. When the composer
 * decides to run it, it keeps one tab click behind the app lock (DraftActionFunction kind 0)
 * remembered across recompositions and rebuilds it only when a keyed captured value changes. It
 * wraps that click with the robolectric flag
 * and provides the wrapper through SnapshotHost.LOCAL. Inside that provider it renders
 * ScreenBodyLambda with the modifier and the captured state. When the composer decides not to run
 * it, it skips to the end of its group.
 */
package unnamed;

import java.util.List;

public final class ScreenContent implements ComposableFunction {
    public final boolean $robolectric;
    public final MutableState $title;
    public final MutableState $subtitle;
    public final MutableState $leading;
    public final MutableState $trailing;
    public final MutableState $actions;
    public final List $items;
    public final MutableState $details;
    public final NavigationState $theme;
    public final SizedItem $registry;
    public final StateProvider $scope;
    public final MutableState $headline;
    public final MutableState $description;
    public final MutableState $challenge;
    public final ScreenOptions $superClock;

    public ScreenContent(
        boolean robolectric,
        MutableState title,
        MutableState subtitle,
        MutableState leading,
        MutableState trailing,
        MutableState actions,
        List items,
        MutableState details,
        NavigationState theme,
        SizedItem registry,
        StateProvider scope,
        MutableState headline,
        MutableState description,
        MutableState challenge,
        ScreenOptions superClock) {
        this.$robolectric = robolectric;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$leading = leading;
        this.$trailing = trailing;
        this.$actions = actions;
        this.$items = items;
        this.$details = details;
        this.$theme = theme;
        this.$registry = registry;
        this.$scope = scope;
        this.$headline = headline;
        this.$description = description;
        this.$challenge = challenge;
        this.$superClock = superClock;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RangeProvider modifier = (RangeProvider) obj;
        UiComposer composer = (UiComposer) obj2;
        int intValue = (Integer) obj3;
        // With no change bits for the modifier in mask 6, they are filled in: 4 when
        // composer.changed reports the modifier changed, 2 when it does not. For example, flags 0
        // become 2 for an unchanged modifier.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(modifier) ? 4 : 2;
        }
        // The second argument is false only when the bits under mask 19 equal exactly 18 (16 and 2
        // set, 1 clear). For example, flags 18 pass false and flags 20 pass true.
        if (composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
            // Non-short-circuit | makes every changed call run, so each value's slot is recorded.
            // Only these ten values key the remembered collector; headline, description and
            // challenge are captured by it but do not cause a rebuild.
            boolean invalid = composer.changed(this.$title)
                    | composer.changed(this.$subtitle)
                    | composer.changed(this.$leading)
                    | composer.changed(this.$trailing)
                    | composer.changed(this.$actions)
                    | composer.changedInstance(this.$items)
                    | composer.changed(this.$details)
                    | composer.changedInstance(this.$theme)
                    | composer.changed(this.$registry)
                    | composer.changedInstance(this.$scope);
            Object remembered = composer.rememberedValue();
            // recreate the entry collector when a captured value changed or nothing is remembered yet
            if (invalid || remembered == ComposeMarkers.EMPTY) {
                remembered = new DraftActionFunction(this.$subtitle, this.$leading, this.$title, this.$trailing, this.$items, this.$theme, this.$registry, this.$scope, this.$actions, this.$details, this.$headline, this.$description, this.$challenge);
                composer.updateRememberedValue(remembered);
            }
            Action0 entryCollector = (Action0) remembered;
            // The wrapper is created anew on every execution; only the collector inside it is
            // remembered.
            ActionWrapper wrapper = new ActionWrapper(entryCollector, this.$robolectric);
            ComposeUtilsKt.ProvideLocalsTransition(SnapshotHost.LOCAL.provide(wrapper), ComposeUtils.composableLambda(-941073579, new ScreenBodyLambda(modifier, this.$superClock, this.$theme, this.$registry, this.$items, this.$actions, this.$details, this.$scope, this.$subtitle, this.$leading, this.$headline, this.$description, this.$challenge, this.$trailing), composer), composer, 56);
        } else composer.skipToGroupEnd();
        return UnitValue.INSTANCE;
    }
}
