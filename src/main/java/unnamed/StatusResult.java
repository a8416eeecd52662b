/*
 * Pairs a Play services Status with an item list; HasStatus exposes only the status, and items are
 * read from the field directly.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

public final class StatusResult implements HasStatus {
    public final Status status;
    public final ArrayList items;

    public StatusResult(Status status, ArrayList items) {
        this.status = status;
        this.items = items;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
