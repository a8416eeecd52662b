/*
 * Emits four navigation items into a row scope, in the fixed order home, clients, sessions,
 * reports, with one IdMatcher.g call each. An item is selected when the status field matches its
 * marker object through IdMatcher.m. Its click handler is a TabClickAction built from the same
 * eleven state inputs. The composer keeps that handler between passes through M() and g0(), and it
 * is rebuilt only when a checked input reports a change or the slot still holds the empty
 * sentinel. Labels are either fixed holders or ComposeUtils.U wrappers around the display flags
 * and callbacks.
 */
package unnamed;

import java.util.List;

public final class ClientScreen implements ComposableFunction {
    /**
     * The fields are set once in the constructor and only read by invoke, which passes the ju2
     * fields and the data objects on to each TabClickAction.
     */
    public final ScreenSection status;
    public final ju2 clientState;
    public final List sessions;
    public final ju2 notesState;
    public final TagsData tagsState;
    public final SizedItem attachmentState;
    public final StateProvider reportState;
    public final ju2 summaryState;
    public final ju2 sessionCountState;
    public final ju2 consentState;
    public final ju2 reportTitleState;
    public final ju2 reportTypeState;
    public final boolean showAttachments;
    public final boolean showNotes;
    public final MutableState onGenerateReport;
    public final boolean onExport;

    public ClientScreen(
            ScreenSection status,
            ju2 clientState, List sessions, ju2 notesState,
            TagsData tagsState, SizedItem attachmentState, StateProvider reportState,
            ju2 summaryState, ju2 sessionCountState,
            ju2 consentState, ju2 reportTitleState, ju2 reportTypeState,
            boolean showAttachments, boolean showNotes,
            MutableState onGenerateReport, boolean onExport) {
        this.status = status;
        this.clientState = clientState;
        this.sessions = sessions;
        this.notesState = notesState;
        this.tagsState = tagsState;
        this.attachmentState = attachmentState;
        this.reportState = reportState;
        this.summaryState = summaryState;
        this.sessionCountState = sessionCountState;
        this.consentState = consentState;
        this.reportTitleState = reportTitleState;
        this.reportTypeState = reportTypeState;
        this.showAttachments = showAttachments;
        this.showNotes = showNotes;
        this.onGenerateReport = onGenerateReport;
        this.onExport = onExport;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BarRowScope scope = (BarRowScope) obj;
        fo0 composer = (fo0) obj2;
        int changedFlags = (Integer) obj3;
        scope.getClass();
        // Mask 6 covers bits 1 and 2; when both are clear the caller gave no state for the scope,
        // so it is asked here: f(scope) true adds 4, false adds 2. Example: incoming 0 with f
        // false becomes 2.
        if ((changedFlags & 6) == 0) {
            changedFlags |= composer.f(scope) ? 4 : 2;
        }
        // The second argument is false only when bits 1 and 4 are set and bit 0 is clear, as with
        // 18 or 26; P decides from it and bit 0 whether the items are emitted, otherwise the else
        // branch calls S.
        if (composer.P(changedFlags & 1, (changedFlags & 19) != 18)) {
            // Home is the only item that counts as selected for two different status values.
            boolean homeSelected = IdMatcher.m(this.status, HomeMarker.INSTANCE) || IdMatcher.m(this.status, HomeDestination.INSTANCE);
            ju2 client = this.clientState;
            // Eight inputs are checked with f or h and OR-ed together; consent, reportTitle and
            // reportType go into the action but are not checked, so a change in only those keeps
            // the stored action.
            boolean dirty = composer.f(client);
            List sessionList = this.sessions;
            dirty |= composer.h(sessionList);
            ju2 notes = this.notesState;
            dirty |= composer.f(notes);
            TagsData tags = this.tagsState;
            dirty |= composer.h(tags);
            SizedItem attachments = this.attachmentState;
            dirty |= composer.f(attachments);
            StateProvider report = this.reportState;
            dirty |= composer.h(report);
            ju2 summary = this.summaryState;
            dirty |= composer.f(summary);
            ju2 sessionCount = this.sessionCountState;
            dirty |= composer.f(sessionCount);
            // M() returns what was stored here on an earlier pass; the empty sentinel means
            // nothing was stored yet, so the first pass always builds the action.
            Object remembered = composer.M();
            ju2 consent = this.consentState;
            ju2 reportTitle = this.reportTitleState;
            ju2 reportType = this.reportTypeState;
            EmptySentinel empty = ComposerHelpers.a;
            if (dirty || remembered == empty) {
                // The four actions differ only in the last argument: 2 for home, 3 for clients, 4
                // for sessions, 5 for reports.
                remembered = new TabClickAction(sessionList, tags, attachments, report, client, notes, consent, summary, reportTitle, sessionCount, reportType, 2);
                composer.g0(remembered);
            }
            Action0 onHomeClick = (Action0) remembered;
            ComposableLambdaHolder homeIcon = IdMatcher.f;
            ComposableLambdaHolder homeLabel = ComposeUtils.U(-1416176613, new NavSessionContent(this.showAttachments, this.showNotes), composer);
            // Keeps the scope bits (mask 14) of the incoming flags and ORs in a fixed constant;
            // the same value goes to all four items.
            int flags = (changedFlags & 14) | 0x180c00;
            IdMatcher.g(scope, homeSelected, onHomeClick, homeIcon, null, false, homeLabel, false, null, composer, flags);
            boolean clientsSelected = IdMatcher.m(this.status, ClientsMarker.INSTANCE);
            // The same eight checks run again because each item keeps its own stored action.
            boolean clientsDirty = composer.f(client) | composer.h(sessionList) | composer.f(notes) | composer.h(tags) | composer.f(attachments) | composer.h(report) | composer.f(summary) | composer.f(sessionCount);
            Object rememberedClients = composer.M();
            if (clientsDirty || rememberedClients == empty) {
                rememberedClients = new TabClickAction(sessionList, tags, attachments, report, client, notes, consent, summary, reportTitle, sessionCount, reportType, 3);
                composer.g0(rememberedClients);
            }
            IdMatcher.g(scope, clientsSelected, (Action0) rememberedClients, IdMatcher.g, null, false, IdMatcher.h, false, null, composer, flags);
            boolean sessionsSelected = IdMatcher.m(this.status, SessionsMarker.INSTANCE);
            boolean sessionsDirty = composer.f(client) | composer.h(sessionList) | composer.f(notes) | composer.h(tags) | composer.f(attachments) | composer.h(report) | composer.f(summary) | composer.f(sessionCount);
            Object rememberedSessions = composer.M();
            if (sessionsDirty || rememberedSessions == empty) {
                rememberedSessions = new TabClickAction(sessionList, tags, attachments, report, client, notes, consent, summary, reportTitle, sessionCount, reportType, 4);
                composer.g0(rememberedSessions);
            }
            IdMatcher.g(scope, sessionsSelected, (Action0) rememberedSessions, IdMatcher.i, null, false, ComposeUtils.U(863499299, new ProgressCallback(this.onGenerateReport, 12), composer), false, null, composer, flags);
            boolean reportsSelected = IdMatcher.m(this.status, ReportsMarker.INSTANCE);
            boolean reportsDirty = composer.f(client) | composer.h(sessionList) | composer.f(notes) | composer.h(tags) | composer.f(attachments) | composer.h(report) | composer.f(summary) | composer.f(sessionCount);
            Object rememberedReports = composer.M();
            if (reportsDirty || rememberedReports == empty) {
                rememberedReports = new TabClickAction(sessionList, tags, attachments, report, client, notes, consent, summary, reportTitle, sessionCount, reportType, 5);
                composer.g0(rememberedReports);
            }
            IdMatcher.g(scope, reportsSelected, (Action0) rememberedReports, IdMatcher.j, null, false, ComposeUtils.U(-173511102, new FlagLabelContent(this.onExport, 0), composer), false, null, composer, flags);
        } else {
            composer.S();
        }
        // yy4.a is returned on both branches.
        return yy4.a;
    }
}
