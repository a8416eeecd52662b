/*
 * Suspend block with two variants that share all captured state. Each invoke builds a fresh copy
 * bound to the given continuation through create and runs invokeSuspend once on it. invokeSuspend
 * reads the profile value as OpenReportsRequest in variant 0 or as OpenSessionRequest otherwise. Only when that
 * count is positive does it call navigateToTab with the captured tabs, navigation and state values
 * and EmptyCallback. It never suspends and always returns UnitValue.
 */
package unnamed;

import java.util.List;

public final class EffectCoroutine extends SuspendLambda implements Function2 {
    /**
     * 0 selects the OpenReportsRequest reading; any other value selects OpenSessionRequest, and create turns
     * every non-zero variant into 1.
     */
    public final int variant;
    public final MutableState $profile;
    public final List $tabs;
    public final NavigationState $onTab;
    public final SizedItem $navigator;
    public final StateProvider $scope;
    public final MutableState $paywall;
    public final MutableState $challenge;

    public EffectCoroutine(
        MutableState profile,
        List tabs,
        NavigationState onTab,
        SizedItem navigator,
        StateProvider scope,
        MutableState paywall,
        MutableState challenge,
        Continuation2 continuation,
        int variant) {
        super(2, continuation);
        this.variant = variant;
        this.$profile = profile;
        this.$tabs = tabs;
        this.$onTab = onTab;
        this.$navigator = navigator;
        this.$scope = scope;
        this.$paywall = paywall;
        this.$challenge = challenge;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        switch (this.variant) {
            case 0:
                return new EffectCoroutine(this.$profile, this.$tabs, this.$onTab, this.$navigator, this.$scope, this.$paywall, this.$challenge, continuation, 0);
            default:
                return new EffectCoroutine(this.$profile, this.$tabs, this.$onTab, this.$navigator, this.$scope, this.$paywall, this.$challenge, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        UnitValue unit = UnitValue.INSTANCE;
        StateProvider provider = (StateProvider) obj;
        Continuation2 continuation = (Continuation2) obj2;
        switch (variant) {
            case 0:
                ((EffectCoroutine) create(provider, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((EffectCoroutine) create(provider, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int variant = this.variant;
        MutableState profile = this.$profile;
        UnitValue unit = UnitValue.INSTANCE;
        switch (variant) {
            case 0:
                // throwOnFailure rethrows a failure carried in obj before any state is read.
                ResultChecks.throwOnFailure(obj);
                // The cast throws ClassCastException if profile holds another type. With a count
                // of 0 nothing happens; with a count of 3 navigateToTab runs once.
                if (((OpenReportsRequest) profile.getValue()).count > 0) {
                    ComposeUtilsKt.navigateToTab(this.$tabs, this.$onTab, this.$navigator, this.$scope, this.$paywall, this.$challenge, EmptyCallback.INSTANCE);
                }
                return unit;
            default:
                ResultChecks.throwOnFailure(obj);
                // Same rule as variant 0, read from OpenSessionRequest: a zero or negative count skips
                // navigation.
                if (((OpenSessionRequest) profile.getValue()).count > 0) {
                    ComposeUtilsKt.navigateToTab(this.$tabs, this.$onTab, this.$navigator, this.$scope, this.$paywall, this.$challenge, EmptyCallback.INSTANCE);
                }
                return unit;
        }
    }
}
