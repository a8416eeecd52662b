/*
 * Holds an on1 in contentState, which ov3.p(null) creates, and a invokes it with the composer and
 * 0 when it is non-null. Nothing is drawn until setContent has run. setContent sets the flag that
 * getShouldCreateCompositionOnAttachedToWindow returns, stores the content, and calls c() only if
 * the view is already attached to a window.
 */
package unnamed;

import com.ixvenix.psyclock.mobile.presentation.MainActivity;

public final class ComposeContentView extends c1 {
    public final ba3 contentState = ov3.p(null);
    public boolean shouldCreateComposition;

    public ComposeContentView(MainActivity ctx) {
        super(ctx);
    }

    @Override 
    public final void a(int flags, fo0 composer) {
        composer.Y(420213850);
        // Mark this view as changed or unchanged for the restart group.
        int dirty = (composer.h(this) ? 4 : 2) | flags;
        if (composer.P(dirty & 1, (dirty & 3) != 2)) {
            on1 composable = (on1)this.contentState.getValue();
            if (composable == null) {
                composer.X(-1238823553);
            } else {
                composer.X(98585282);
                composable.invoke(composer, 0);
            }
            composer.p(false);
        } else {
            composer.S();
        }
        en3 scope = composer.s();
        if (scope == null) {
            return;
        }
        // When composer.s returns a scope, a b1 holding this view and flags is stored in its d
        // field. A null scope simply returns.
        scope.d = new b1(this, flags, 3);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        String name = ComposeContentView.class.getName();
        return name;
    }

    @Override
    public boolean getShouldCreateCompositionOnAttachedToWindow() {
        return this.shouldCreateComposition;
    }

    public final void setContent(on1 content) {
        this.shouldCreateComposition = true;
        this.contentState.setValue(content);
        // When the view is not yet attached, c() is skipped here, and the flag set above is what
        // getShouldCreateCompositionOnAttachedToWindow returns.
        if (!this.isAttachedToWindow()) {
            return;
        }
        this.c();
    }
    
    public static void getShouldCreateCompositionOnAttachedToWindow$annotations() {
    }
}
