/*
 * Animator listener that serves one of two targets, chosen by which constructor ran: an
 * ActionBarOverlayLayout (kind 0) or an AnimationCallbacks object (kind 1). Cancel and end act the
 * same way: kind 0 clears the layout's p0 and sets its d0 to false, and any other kind forwards to
 * the matching callback. Start forwards only for kind 1.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class ActionBarAnimListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public ActionBarAnimListener(final ActionBarOverlayLayout target) {
        this.kind = 0;
        this.target = target;
    }

    public ActionBarAnimListener(final AnimationCallbacks target, final View view) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
        // kind is final and set only by the constructors, so the default branch's cast to
        // AnimationCallbacks holds for every instance built here.
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            default: {
                ((AnimationCallbacks)target).onCancel();
                return;
            }
            case 0: {
                final ActionBarOverlayLayout obj = (ActionBarOverlayLayout)target;
                // Cancel takes the same reset as end, so the layout ends up in one state however
                // the animation stops.
                obj.p0 = null;
                obj.d0 = false;
                return;
            }
        }
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            default: {
                ((AnimationCallbacks)target).onEnd();
                return;
            }
            case 0: {
                final ActionBarOverlayLayout obj = (ActionBarOverlayLayout)target;
                obj.p0 = null;
                obj.d0 = false;
                return;
            }
        }
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        // Kind 0 keeps the adapter's default start handling; only kind 1 calls onStart.
        switch (kind) {
            default: {
                super.onAnimationStart(animator);
                return;
            }
            case 1: {
                ((AnimationCallbacks)target).onStart();
            }
        }
    }
}
