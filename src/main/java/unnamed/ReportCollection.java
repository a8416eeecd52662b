/*
 * One client's detail: the client row (null when there is none) and its sessions.
 */
package unnamed;

import java.util.List;

public final class ReportCollection {
    public final ReportSource client;
    public final List sessions;

    public ReportCollection(ReportSource client, List sessions) {
        this.client = client;
        this.sessions = sessions;
    }
}
