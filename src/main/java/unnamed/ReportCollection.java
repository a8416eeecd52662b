/*
 * One client's detail: the client row (null when there is none) and its sessions.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class ReportCollection {
    public final ReportSource client;
    public final List sessions;

    public ReportCollection(ReportSource client, List sessions) {
        this.client = client;
        this.sessions = sessions;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReportCollection && Objects.equals(client, ((ReportCollection) other).client)
                && Objects.equals(sessions, ((ReportCollection) other).sessions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(client, sessions);
    }
}
