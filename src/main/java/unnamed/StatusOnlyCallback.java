/*
 * Status callback whose onStatus ignores the status it receives.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusOnlyCallback implements StatusCallback {
    @Override
    public final void onStatus(Status status) {
    }
}
