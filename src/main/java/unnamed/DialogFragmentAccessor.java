/*
 * Looks up views for a fragment in one of two modes, fixed by the constructor used. Kind 0 wraps a
 * DialogFragment and searches its dialog. Kind 1 wraps any fragment that has no view. With kind 1,
 * findViewById throws and isShowing always returns false.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogFragmentAccessor extends AbstractFragment {
    // 0: views come from the dialog of a DialogFragment, 1: the fragment has no view
    public final int kind;
    public final Fragment target;

    /**
     * The second parameter is not stored; this constructor only selects kind 0.
     */
    public DialogFragmentAccessor(DialogFragment dialogFragment, DialogFragmentAccessor dialogFragmentAccessor) {
        this.kind = 0;
        this.target = dialogFragment;
    }

    @Override
    public final View findViewById(int viewId) {
        int i = this.kind;
        Fragment fragment = this.target;
        switch (i) {
            case 0:
                Dialog dialog = ((DialogFragment) fragment).mDialog;
                if (dialog != null) {
                    return dialog.findViewById(viewId);
                }
                // Returns null while the DialogFragment's mDialog field is null, instead of
                // throwing as kind 1 does.
                return null;
            default:
                throw new IllegalStateException("Fragment " + fragment + " does not have a view");
        }
    }

    @Override
    public final boolean isShowing() {
        switch (this.kind) {
            case 0:
                // Reports the dialog-created flag rather than checking whether the dialog is
                // visible.
                return ((DialogFragment) this.target).mDialogCreated;
            default:
                return false;
        }
    }

    /**
     * Selects kind 1, so findViewById on this instance always throws IllegalStateException.
     */
    public DialogFragmentAccessor(Fragment fragment) {
        this.kind = 1;
        this.target = fragment;
    }
}
