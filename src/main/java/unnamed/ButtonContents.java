// The labels of the regenerate dialog's buttons (regenerate, cancel) and of a close button.
package unnamed;

import com.ixvenix.psyclock.R;

public final class ButtonContents {
    public static final ButtonLabel primaryLabel = new ButtonLabel(R.string.session_regenerate);
    public static final ButtonLabel secondaryLabel = new ButtonLabel(R.string.common_cancel);
    public static final ButtonLabel toggleLabel = new ButtonLabel(R.string.common_close);
}
