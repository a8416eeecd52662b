// Stands in for androidx.fragment's DialogFragment, as DialogFragmentAccessor reads it: its dialog and
// whether the dialog was created.
package unnamed;

import android.app.Dialog;

public class DialogFragment extends Fragment {
    public Dialog mDialog;
    public boolean mDialogCreated;
}
