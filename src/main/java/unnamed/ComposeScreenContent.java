/*
 * Composable lambda body that, when leadingState is null, calls LinkIconCache.show with a value
 * read from LocalSpacing and a ClientScreen content lambda built from the other captured state.
 * When leadingState is non-null, it emits only an empty group. The constructor only captures
 * state, and invoke receives the Composer and an int of flags from the caller.
 */
package unnamed;

import java.util.List;

public final class ComposeScreenContent implements Function2 {
    /**
     * Every field is set once in the constructor and only read in invoke.
     */
    public final ComposableSlot leadingState;
    public final ComposableSlot trailingState;
    public final MutableState titleText;
    public final List itemList;
    public final MutableState subtitleText;
    public final ListStateHolder listState;
    public final SizedItem navigation;
    public final CoroutineScope sessionState;
    public final MutableState progressState;
    public final MutableState errorState;
    public final MutableState selectionState;
    public final MutableState filterState;
    public final MutableState sortState;
    public final boolean enabled;
    public final boolean expanded;
    public final MutableState colorScheme;
    public final boolean visible;

    public ComposeScreenContent(ComposableSlot composableSlot, ComposableSlot composableSlot2, MutableState mutableState, List list, MutableState mutableState2, ListStateHolder listStateHolder, SizedItemImpl sizedItem, CoroutineScope coroutineScope, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, boolean z, boolean z2, MutableState mutableState8, boolean z3) {
        this.leadingState = composableSlot;
        this.trailingState = composableSlot2;
        this.titleText = mutableState;
        this.itemList = list;
        this.subtitleText = mutableState2;
        this.listState = listStateHolder;
        this.navigation = sizedItem;
        this.sessionState = coroutineScope;
        this.progressState = mutableState3;
        this.errorState = mutableState4;
        this.selectionState = mutableState5;
        this.filterState = mutableState6;
        this.sortState = mutableState7;
        this.enabled = z;
        this.expanded = z2;
        this.colorScheme = mutableState8;
        this.visible = z3;
    }

    /**
     * The low bits of p2 feed Composer.P. For p2 = 2, intValue & 1 is 0 and (intValue & 3) != 2 is
     * false. Whenever P returns false, the whole body is replaced by skipToGroupEnd.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p1Param = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        if (p1Param.P(intValue & 1, (intValue & 3) != 2)) {
            ComposableSlot composableSlot = this.leadingState;
            if (composableSlot == null) {
                // The two branches pass different keys to X, and each ends with p(false); only
                // this branch produces content in between.
                p1Param.X(-1326899369);
                // Every captured value except leadingState is forwarded to ClientScreen, wrapped
                // by composableLambda under a fixed key. 0L and 199680 are passed through as they
                // are.
                LinkIconCache.show(null, ((wj0) p1Param.consume(LocalSpacing.key)).p, 0L, null, ComposeUtils.composableLambda(-1307127011, new ClientScreen(this.trailingState, this.titleText, this.itemList, this.subtitleText, this.listState, this.navigation, this.sessionState, this.progressState, this.errorState, this.selectionState, this.filterState, this.sortState, this.enabled, this.expanded, this.colorScheme, this.visible), p1Param), p1Param, 199680);
                p1Param.p(false);
            } else {
                // A non-null leadingState is never invoked here, so no content is produced.
                p1Param.X(-1358236029);
                p1Param.p(false);
            }
        } else {
            p1Param.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
