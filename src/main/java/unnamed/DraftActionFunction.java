/*
 * One action object serving three unrelated callbacks, picked by kind, which each constructor
 * fixes. Kind 0 recomputes an unlock flag from a lock state and a deadline and then navigates;
 * kind 1 copies a Revision into editable states, saves them as a draft and posts a message; kind 2
 * takes the items from a DocumentList, clears it and launches an import coroutine. The generic
 * fields are shared slots whose meaning depends on kind, so the casts in invoke must match what
 * the matching constructor stored.
 */
package unnamed;

import android.content.Context;

import com.ixvenix.psyclock.R;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class DraftActionFunction implements Action0 {
    /**
     * Set once per constructor to 0, 1 or 2; invoke treats every value other than 0 and 1 as kind
     * 2.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * The five MutableState fields are written or forwarded directly by invoke in every kind, but
     * each slot means something different per kind.
     */
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;
    public final Object fifthArg;
    public final Object sixthArg;
    public final Object seventhArg;
    /**
     * Declared as ju2 to fit kind 2's constructor, while kinds 0 and 1 store a MutableState here
     * and invoke casts it back.
     */
    public final ju2 extraState;
    /**
     * Holds a StateProvider for kinds 0 and 2 but the message MutableState for kind 1.
     */
    public final Object fourthArg;

    /**
     * Kind 0 layout: firstState is the lock flag, secondState the deadline in milliseconds,
     * thirdState receives the computed flag and fourthState is the counter bumped when that flag
     * is false.
     */
    public DraftActionFunction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, List list, StateProviderLabel stateProviderLabel, SizedItem sizedItem, StateProvider stateProvider, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9) {
        this.kind = 0;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.firstArg = list;
        this.secondArg = stateProviderLabel;
        this.thirdArg = sizedItem;
        this.fourthArg = stateProvider;
        this.fifthState = mutableState5;
        this.fifthArg = mutableState6;
        this.sixthArg = mutableState7;
        this.seventhArg = mutableState8;
        this.extraState = mutableState9;
    }

    /**
     * Kind 1 layout: the first five states receive the revision's five texts, and mutableState6 to
     * mutableState10 become the entries, label, flag, pending and message states in that order.
     */
    public DraftActionFunction(Revision revision, String str, Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10) {
        this.kind = 1;
        this.firstArg = revision;
        this.secondArg = str;
        this.thirdArg = context;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.fifthState = mutableState5;
        this.fifthArg = mutableState6;
        this.sixthArg = mutableState7;
        this.seventhArg = mutableState8;
        this.extraState = mutableState9;
        this.fourthArg = mutableState10;
    }

    /**
     * Kind 2 layout: the lazy value, dependencies, gate, import job and all five states are handed
     * unchanged to the launched coroutine.
     */
    public DraftActionFunction(DocumentList clock, StateProvider stateProvider, Client client, Context context, ju2 lazyValue, AppDependencies appDependencies, RequestGate requestGate, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, ImportJob importJob, MutableState mutableState4, MutableState mutableState5) {
        this.kind = 2;
        this.fifthArg = clock;
        this.fourthArg = stateProvider;
        this.sixthArg = client;
        this.seventhArg = context;
        this.extraState = lazyValue;
        this.firstArg = appDependencies;
        this.secondArg = requestGate;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.thirdArg = importJob;
        this.fourthState = mutableState4;
        this.fifthState = mutableState5;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                List list = (List) this.firstArg;
                StateProviderLabel stateProviderLabel = (StateProviderLabel) this.secondArg;
                SizedItem sizedItem = (SizedItem) this.thirdArg;
                StateProvider stateProvider = (StateProvider) this.fourthArg;
                MutableState mutableState = (MutableState) this.fifthArg;
                MutableState mutableState2 = (MutableState) this.sixthArg;
                MutableState mutableState3 = (MutableState) this.seventhArg;
                MutableState mutableState4 = (MutableState) this.extraState;
                MutableState lockedState = this.firstState;
                boolean booleanValue = (Boolean) lockedState.getValue();
                MutableState deadlineState = this.secondState;
                // The flag is true when unlocked or once the deadline has passed; e.g. locked with
                // deadline 5000 at time 4000 gives false, at 6000 gives true.
                this.thirdState.setValue(!booleanValue || System.currentTimeMillis() >= ((Number) deadlineState.getValue()).longValue());
                // Reads the flag back from the state just written, so a still-locked attempt bumps
                // the counter before navigation runs.
                if (!(Boolean) this.thirdState.getValue()) {
                    ComposeUtilsKt.incrementCounter(this.fourthState, this.thirdState);
                }
                EmptyEntries entries = EmptyEntries.INSTANCE;
                // Navigation runs in both outcomes, with the lock and deadline states passed along
                // and EmptyEntries as the last argument.
                ComposeUtilsKt.navigateWithTimeout(list, stateProviderLabel, sizedItem, stateProvider, this.fifthState, mutableState, mutableState2, lockedState, mutableState3, deadlineState, mutableState4, entries);
                return unit;
            }
            case 1: {
                Revision revision = (Revision) this.firstArg;
                String str = (String) this.secondArg;
                Context context = (Context) this.thirdArg;
                MutableState entriesState = (MutableState) this.fifthArg;
                MutableState labelState = (MutableState) this.sixthArg;
                MutableState flagState = (MutableState) this.seventhArg;
                MutableState pendingState = (MutableState) this.extraState;
                MutableState messageState = (MutableState) this.fourthArg;
                // States are filled from the revision before anything is saved, because the save
                // below reads its values back out of these same states.
                this.firstState.setValue(revision.firstText);
                this.secondState.setValue(revision.secondText);
                this.thirdState.setValue(revision.thirdText);
                this.fourthState.setValue(revision.fourthText);
                this.fifthState.setValue(revision.fifthText);
                entriesState.setValue(revision.entries);
                labelState.setValue(revision.label);
                // The flag is forced to false first, so the draft is always stored with it off.
                flagState.setValue(Boolean.FALSE);
                ExecutorService executor = DraftStore.executor;
                String value = (String) this.firstState.getValue();
                String value1 = (String) this.secondState.getValue();
                String value2 = (String) this.thirdState.getValue();
                String value3 = (String) this.fourthState.getValue();
                String value4 = (String) this.fifthState.getValue();
                List value5 = (List) entriesState.getValue();
                // The constructor's string is the first argument; the label goes seventh and the
                // entries list eighth.
                DraftStore.saveDraft(str, value, value1, value2, value3, value4, (String) labelState.getValue(), value5, (Boolean) flagState.getValue());
                // Clearing the pending state and setting the message happen only after saveDraft
                // returns; if it throws, neither changes.
                pendingState.setValue(null);
                // The message text is a localized resource string taken from the supplied Context.
                messageState.setValue(context.getString(R.string.session_toast_revision_restored_draft));
                return unit;
            }
            default: {
                DocumentList clock = (DocumentList) this.fifthArg;
                bt0 stateProvider = (bt0) this.fourthArg;
                Client client = (Client) this.sixthArg;
                Context context = (Context) this.seventhArg;
                AppDependencies appDependencies = (AppDependencies) this.firstArg;
                RequestGate requestGate = (RequestGate) this.secondArg;
                ImportJob importJob = (ImportJob) this.thirdArg;
                // Items are read from the snapshot and the list is cleared afterward; only the
                // snapshot's items travel to the coroutine.
                ItemList items = CharCaseUtils.snapshotOf(clock).items;
                clock.clear();
                // The coroutine is launched in the scope given to the constructor, which is also
                // passed in as one of its own arguments.
                CoroutineLauncher.launch(stateProvider, null, null, new ImportLaunchCoroutine(items, client, context, this.extraState, appDependencies, requestGate, this.firstState, this.secondState, this.thirdState, stateProvider, importJob, this.fourthState, this.fifthState, null, 0), 3);
                return unit;
            }
        }
    }
}
