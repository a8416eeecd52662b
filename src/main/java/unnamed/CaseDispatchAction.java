/*
 * One ym1 callback class covers nine UI actions, chosen by caseIndex in invoke: confirmation
 * dialogs, launching an import, opening a session transcript, setting a password, building export
 * options, an import dialog and handing a URI to a handler. Each constructor stores its arguments
 * in the shared Object and ju2 fields in its own order, so what a field holds depends on the case.
 * invoke casts each field back to match. Cases 0, 3 and 4 are reachable only through the
 * constructor that takes an explicit caseIndex.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.ixvenix.psyclock.R;

import java.util.Iterator;

public final class CaseDispatchAction implements ym1 {
	/**
	 * Selects the branch in invoke; any value outside 0 to 7 falls to the default branch, which
	 * the URI constructor reaches with 8.
	 */
	public final int caseIndex;
	/**
	 * Generic slots whose names do not match their content in every case: flowD holds a bt0 scope
	 * for case 1 and a String for case 8, for example.
	 */
	public final Object contextArg, receiver, flowC, flowD, extra;
	public final ju2 stateFlow, flowB;

	public CaseDispatchAction(bt0 flowD, AppDependencies contextArg, SessionNote session, Timer receiver, ju2 stateFlow, ju2 flowB, ju2 flowC) {
		this.caseIndex = 1;
      this.flowD = flowD;
      this.contextArg = contextArg;
      extra = session;
      this.receiver = receiver;
      this.stateFlow = stateFlow;
      this.flowB = flowB;
      this.flowC = flowC;
   }

   /**
    * The only constructor that takes caseIndex; cases 0, 3 and 4 read receiver as a Timer, a bt0
    * and a ClientRepository respectively, so the caller must pass the matching type.
    */
   public CaseDispatchAction(Object receiver, ju2 stateFlow, Object contextArg, bf4 extra, ju2 flowB, ju2 flowC, ju2 flowD, int caseIndex) {
      this.caseIndex = caseIndex;

      this.receiver = receiver;
      this.stateFlow = stateFlow;
      this.contextArg = contextArg;
      this.extra = extra;
      this.flowB = flowB;
      this.flowC = flowC;
      this.flowD = flowD;
   }

   public CaseDispatchAction(AppDependencies dependencies, Timer timer, ju2 stateFlow, ju2 flowB, ju2 flowC, ju2 flowD, Context context) {
      this.caseIndex = 2;

      this.stateFlow = stateFlow;
      this.flowB = flowB;
      this.flowC = flowC;
      this.contextArg = context;
      this.extra = dependencies;
      this.flowD = flowD;
      this.receiver = timer;
   }

    public CaseDispatchAction(Context context, ImportJob job, ju2 stateFlow, bf4 dialogState, ju2 flowB, ju2 flowC, ju2 flowD) {
        this.caseIndex = 7;
        this.contextArg = context;
        this.receiver = job;
        this.stateFlow = stateFlow;
        this.extra = dialogState;
        this.flowB = flowB;
        this.flowC = flowC;
        this.flowD = flowD;
    }

    public CaseDispatchAction(on1 onExport, ju2 stateFlow, ju2 flowB, ju2 flowC, ju2 flowD, ju2 contextArg, ju2 extra) {
        this.caseIndex = 6;
        this.receiver = onExport;
        this.stateFlow = stateFlow;
        this.flowB = flowB;
        this.flowC = flowC;
        this.flowD = flowD;
        this.contextArg = contextArg;
        this.extra = extra;
    }

    public CaseDispatchAction(UriHandler handler, Uri uri, ju2 stateFlow, String firstText, String secondText, String thirdText, ju2 flowB) {
        this.caseIndex = 8;
        this.receiver = handler;
        this.flowC = uri;
        this.stateFlow = stateFlow;
        this.flowD = firstText;
        this.contextArg = secondText;
        this.extra = thirdText;
        this.flowB = flowB;
    }

    /**
     * The messages go into receiver and flowD, the store into contextArg and onDone into extra,
     * matching the casts in case 5.
     */
    public CaseDispatchAction(PasswordStore store, ym1 onDone, ju2 stateFlow, ju2 flowB, ju2 flowC, String invalidMessage, String mismatchMessage) {
        this.caseIndex = 5;
        this.receiver = invalidMessage;
        this.flowD = mismatchMessage;
        this.contextArg = store;
        this.extra = onDone;
        this.stateFlow = stateFlow;
        this.flowB = flowB;
        this.flowC = flowC;
    }

    @Override
    public final Object invoke(){
        yy4 result = yy4.a;
        switch(this.caseIndex) {
            case 0: {
                Timer timer = (Timer)this.receiver;
                Context context = (Context)this.contextArg;
                bf4 dialogState = (bf4)this.extra;
                ju2 first = (ju2)this.flowC;
                ju2 second = (ju2)this.flowD;
                PairCallback callback = new PairCallback(8, timer, this.stateFlow);
                SessionUiUtils.INSTANCE.runWithConfirmation(dialogState, this.flowB, first, second, callback);
                break;
            }
            case 1: {
                bt0 scope = (bt0) this.flowD;
                AppDependencies dependencies = (AppDependencies) this.contextArg;
                SessionNote session = (SessionNote) this.extra;
                Timer timer = (Timer) this.receiver;
                ju2 state = (ju2) this.flowC;
                // Launches ImportFlow on the bt0 scope held in flowD, passing the dependencies,
                // session, timer, stateFlow, flowB and flowC.
                CoroutineLauncher.launch(scope, null, null, new ImportFlow(dependencies, session, timer, this.stateFlow, this.flowB, state, null), 3);
                break;
            }
            case 2: {
                ju2 visible = (ju2)this.flowC;
                Context context = (Context)this.contextArg;
                AppDependencies dependencies = (AppDependencies)this.extra;
                ju2 activeId = (ju2)this.flowD;
                Timer timer = (Timer)this.receiver;
                // Linear search for the first session, in the ReportCollection held by stateFlow,
                // whose id equals the Long in flowB; a null selection matches nothing and leaves
                // found null.
                Iterator iterator = ((ReportCollection)this.stateFlow.getValue()).sessions.iterator();
                Object found;
                long id;
                Long selectedId;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                    id = ((SessionNote) found).getId();
                    selectedId = (Long) this.flowB.getValue();
                } while (selectedId == null || id != selectedId.longValue());

                SessionNote session = (SessionNote) found;
                // The dialog is hidden and the selection cleared only after the search, because
                // the search reads flowB; with no match the branch ends here.
                visible.setValue(Boolean.FALSE);
                this.flowB.setValue(null);
                if (session != null) {
                    String transcript = session.getTranscript();
                    // A transcript is used only when it is non-null and rg4.O returns false;
                    // otherwise a toast with no_transcript_available is shown.
                    if (transcript != null && !rg4.O(transcript)) {
                        // activeId is set before the feature runs, and TranscriptFlow also
                        // receives activeId; the work runs as a TaskType.SESSION_ANALYSIS task
                        // of the session's client.
                        activeId.setValue(session.getId());
                        Long linkedId = session.getClientId();
                        TranscriptFlow flow = new TranscriptFlow(timer, session, context, transcript, activeId, null);
                        dependencies.generateReport(TaskType.SESSION_ANALYSIS, linkedId, flow);
                    } else {
                        SecurePreferencesOpener.show(context, R.string.no_transcript_available, context, 1);
                    }
                }
                break;
            }
            case 3: {
                bt0 scope = (bt0) this.receiver;
                AppDependencies dependencies = (AppDependencies) this.contextArg;
                bf4 dialogState = (bf4)this.extra;
                ju2 first = (ju2) this.flowC;
                ju2 second = (ju2) this.flowD;
                ScopeCallback callback = new ScopeCallback(scope, this.stateFlow, dependencies, 5);
                SessionUiUtils.INSTANCE.runWithConfirmation(dialogState, this.flowB, first, second, callback);
                break;
            }
            case 4: {
                ClientRepository repository = (ClientRepository) this.receiver;
                AppDependencies dependencies = (AppDependencies) this.contextArg;
                bf4 dialogState = (bf4) this.extra;
                ju2 first = (ju2) this.flowC;
                ju2 second = (ju2) this.flowD;
                PairCallback callback = new PairCallback(10, repository, this.stateFlow);
                SessionUiUtils.INSTANCE.runWithConfirmation(dialogState, this.flowB, first, second, callback);
                break;
            }
            case 5: {
                String invalidMessage = (String) this.receiver;
                String mismatchMessage = (String) this.flowD;
                PasswordStore store = (PasswordStore) this.contextArg;
                ym1 onDone = (ym1) this.extra;
                bf4 confirmation = (ju2) this.flowC;
                // The password and its confirmation pass through the same rg4.h0 transform, so
                // they are compared on equal terms.
                String password = rg4.h0((String) this.stateFlow.getValue()).toString();
                PasswordStore.Companion.getClass();
                // Validity is checked before the match, so input that is both invalid and
                // mismatched shows invalidMessage; only valid, matching input reaches setPassword
                // and then onDone.
                if (!PasswordRules.isValid(password)) {
                    this.flowB.setValue(invalidMessage);
                } else if (!password.equals(rg4.h0((String) confirmation.getValue()).toString())) {
                    this.flowB.setValue(mismatchMessage);
                } else {
                    store.setPassword(password);
                    onDone.invoke();
                }
                break;
            }
            case 6: {
                on1 onExport = (on1)this.receiver;
                bf4 thirdFlag = (ju2)this.flowC;
                bf4 secondFlag = (ju2)this.flowD;
                bf4 titleState = (ju2)this.contextArg;
                bf4 fourthFlag = (ju2)this.extra;
                // stateFlow holds a number: 0 selects TEXT and every other value, for example 1,
                // selects PDF.
                ExportFormat format = ((Number)this.stateFlow.getValue()).intValue() == 0 ? ExportFormat.TEXT : ExportFormat.PDF;
                boolean first = (Boolean)this.flowB.getValue();
                boolean third = (Boolean)thirdFlag.getValue();
                boolean second = (Boolean)secondFlag.getValue();
                String title = rg4.h0((String)titleState.getValue()).toString();
                // A title for which rg4.O returns true becomes null in the options.
                String titleOrNull = !rg4.O(title) ? title : null;
                boolean fourth = (Boolean)fourthFlag.getValue();
                // The argument order differs from the field order: flowB, flowD, extra and flowC
                // supply the first four flags in that order, and the title comes last.
                ExportOptions options = new ExportOptions(first, second, fourth, third, titleOrNull);
                onExport.invoke(format, options);
                break;
            }
            case 7: {
                Context context = (Context)this.contextArg;
                ImportJob job = (ImportJob)this.receiver;
                // ImportCallback is built in mode 0 here; the dialog gets extra as its state and
                // flowB, flowC and flowD as its flows.
                ImportCallback callback = new ImportCallback(context, job, this.stateFlow, 0);
                ImportUiUtils.showImportDialog((bf4)this.extra, this.flowB, (ju2)this.flowC, (ju2)this.flowD, callback);
                break;
            }
            default: {
                // Reached for caseIndex 8 and any other unmatched value; the fields are read as
                // the URI constructor stored them.
                UriHandler handler = (UriHandler)this.receiver;
                Uri uri = (Uri)this.flowC;
                String firstText = (String)this.flowD;
                String secondText = (String)this.contextArg;
                String thirdText = (String)this.extra;
                UriCallback callback = new UriCallback(firstText, secondText, thirdText, this.flowB, 1);
                // The handler gets the uri, the current String in stateFlow, and a UriCallback
                // carrying the three texts and flowB.
                handler.handle(uri, (String)this.stateFlow.getValue(), callback);
                break;
            }
        }
        return result;
    }
}
