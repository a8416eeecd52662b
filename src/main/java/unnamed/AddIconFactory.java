// The labels of the attachment naming dialog: its add and cancel buttons and its name field.
package unnamed;

import com.ixvenix.psyclock.R;

public final class AddIconFactory {
    public static final ButtonLabel primaryLabel = new ButtonLabel(R.string.common_add);
    public static final ButtonLabel secondaryLabel = new ButtonLabel(R.string.common_cancel);
    public static final ButtonLabel inputLabel = new ButtonLabel(R.string.client_attachment_name);
}
