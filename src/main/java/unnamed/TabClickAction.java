/*
 * Click handler of a navigation bar item, chosen by kind: 2 home, 3 clients, 4 sessions,
 * 5 reports. It asks for that item's page of the main screen's pager through the scaffold's tab
 * click behind the app lock (the ActionWrapper provided under SnapshotHost.LOCAL where the item is
 * built). The other captured states belong to the screens and are kept as the navigation bar hands
 * them over.
 */
package unnamed;

import java.util.List;

public final class TabClickAction implements Action0 {
    public final List sessions;
    public final TagsData listState;
    public final SizedItem pager;
    public final StateProvider scope;
    public final ju2 client;
    public final ju2 notes;
    public final ju2 consent;
    public final ju2 summary;
    public final ju2 reportTitle;
    public final ju2 sessionCount;
    public final ju2 reportType;
    public final int kind;
    final ActionWrapper tabClick = (ActionWrapper) Composer.current.consume(SnapshotHost.LOCAL);

    public TabClickAction(List sessions, TagsData listState, SizedItem pager, StateProvider scope, ju2 client, ju2 notes,
                          ju2 consent, ju2 summary, ju2 reportTitle, ju2 sessionCount, ju2 reportType, int kind) {
        this.sessions = sessions;
        this.listState = listState;
        this.pager = pager;
        this.scope = scope;
        this.client = client;
        this.notes = notes;
        this.consent = consent;
        this.summary = summary;
        this.reportTitle = reportTitle;
        this.sessionCount = sessionCount;
        this.reportType = reportType;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        tabClick.click(kind - 2);
        return Unit.INSTANCE;
    }
}
