// The about section's privacy notice: what the app keeps and where (the values of the about section it was built with are kept).
package unnamed;

import com.ixvenix.psyclock.R;

public final class PrivacyNoticeContent implements Function2 {
    public final Object[] captured;

    public PrivacyNoticeContent(Object... captured) {
        this.captured = captured;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        TextKt.Text(StringResources.stringOf(R.string.settings_about_privacy_notice_text, (Composer) composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (Composer) composer, 0, 0, 131070);
        return Unit.INSTANCE;
    }
}
