/*
 * Draws one of eight small content blocks for a German-language prompt flow, chosen by caseIndex,
 * and reads the single ju2 state object in whatever form that branch needs. Each call casts its
 * three arguments to a scope, a composer and an int of changed flags, checks the flags through
 * composer.P, and either emits text, buttons or layout groups or calls composer.S instead. Every
 * branch returns yy4.a. Layout branches open groups with composer.a0, fill them through the fixed
 * ay3 setter sequence, and close each one with composer.p(true) in reverse order, so the calls
 * must stay balanced.
 */
package unnamed;

import com.ixvenix.psyclock.R;

import java.util.Iterator;
import java.util.List;

public final class ImportPromptContent implements pn1 {

    /**
     * Picks the branch in a. Values 0 to 6 have their own case, and any other value, including a
     * negative one, falls to the default branch.
     */
    public final int caseIndex;

    /**
     * Each case reads this differently: StateChecks.isSet in case 0, a String in case 1, a List of
     * String in case 2, and a Boolean in cases 3, 5, 6 and default. Case 4 wraps it in
     * ClickHandler. The value held must match the case index, or the cast in that branch throws
     * ClassCastException.
     */
    public final ju2 state;

    public ImportPromptContent(ju2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object a(Object scopeArg, Object composerArg, Object flagsArg) {
        // These locals are set once before the switch so that every case can share them. Only the
        // cases that need them read them.
        int index = this.caseIndex;
        rh5 empty = zn0.a;
        // "Abbrechen" reaches the screen only in case 0 and in the default case, and only when the
        // state check there is true. The other paths overwrite label with a string resource.
        String label = "Abbrechen";
        lr2 modifier = lr2.a;
        yy4 unit = yy4.a;
        // Always false, so the expression `x ? true : forceRun` used in several cases is the same
        // as x alone.
        boolean forceRun = false;
        ju2 state = this.state;
        switch (index) {
            case 0:
                {
                    mv3 rowScope = (mv3) scopeArg;
                    fo0 composer = (fo0) composerArg;
                    int changed = (Integer) flagsArg;
                    // The result is unused. The call throws NullPointerException when the scope
                    // argument is null.
                    rowScope.getClass();
                    // (changed & 0x11) != 16 is false only when bit 4 is set and bit 0 is clear.
                    // For example, 16 & 0x11 = 16 gives false, while 17 & 0x11 = 17 gives true.
                    if (composer.P(1 & changed, (changed & 0x11) != 16)) {
                        if (StateChecks.isSet(state)) {
                            // With the check set, this opens and at once closes an empty group
                            // under a fixed key and keeps the default label. The other path reads
                            // the resource inside its own keyed group instead.
                            composer.X(-977942486);
                            composer.p(false);
                        } else {
                            label = ComposeSnippets.stringInGroup(composer, -2032897761, R.string.watch_import_prompt_later, composer, false);
                        }
                        rq4.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 1:
                {
                    hk0 columnScope = (hk0) scopeArg;
                    fo0 composer = (fo0) composerArg;
                    int changed = (Integer) flagsArg;
                    columnScope.getClass();
                    if (composer.P(changed & 1, (changed & 0x11) != 16 ? true : forceRun)) {
                        // The modifier is built from the base lr2.a with 1.0F and then 14.0F. It
                        // is applied through nm3.P below, after the column policy and locals have
                        // been gathered.
                        or2 padded = bk5.Z(xa4.d(modifier, 1.0F), 14.0F);
                        gk0 columnPolicy = ek0.a(new dn(8.0F, true, new zm(1)), si0.d0, composer, 6);
                        int compositeHash = Long.hashCode(composer.T);
                        tb3 locals = composer.l();
                        or2 materialized = nm3.P(composer, padded);
                        wn0.t.getClass();
                        so0 factory = vn0.b;
                        // Opens the group that the final composer.p(true) in this case closes.
                        // Inside it, composer.k(factory) runs when composer.S is true, and
                        // composer.j0 otherwise.
                        composer.a0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.j0();
                        }
                        // The five setters always run in this order: column policy, locals, hash,
                        // the vn0.g step, then the materialized modifier. Cases 2 and 5 repeat the
                        // same order.
                        ay3.r(composer, vn0.e, columnPolicy);
                        ay3.r(composer, vn0.d, locals);
                        ay3.j(composer, compositeHash, vn0.f);
                        ay3.p(composer, vn0.g);
                        ay3.r(composer, vn0.c, materialized);
                        // The summary heading uses the h style read from nx4.a. The body line
                        // after it is the state value cast to String, with no style passed.
                        rq4.b(oy3.r(R.string.field_summary, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((mx4) composer.j(nx4.a)).h, composer, 0, 0, 65534);
                        rq4.b((String) state.getValue(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                        composer.p(true);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 2:
                {
                    hk0 columnScope = (hk0) scopeArg;
                    fo0 composer = (fo0) composerArg;
                    int changed = (Integer) flagsArg;
                    columnScope.getClass();
                    if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                        or2 padded = bk5.Z(xa4.d(modifier, 1.0F), 14.0F);
                        gk0 columnPolicy = ek0.a(new dn(8.0F, true, new zm(1)), si0.d0, composer, 6);
                        int compositeHash = Long.hashCode(composer.T);
                        tb3 locals = composer.l();
                        or2 materialized = nm3.P(composer, padded);
                        wn0.t.getClass();
                        so0 factory = vn0.b;
                        composer.a0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.j0();
                        }
                        ay3.r(composer, vn0.e, columnPolicy);
                        ay3.r(composer, vn0.d, locals);
                        ay3.j(composer, compositeHash, vn0.f);
                        ay3.p(composer, vn0.g);
                        ay3.r(composer, vn0.c, materialized);
                        // The title uses the h style and the hint uses the k style. Both are read
                        // from the same typography source.
                        String title = oy3.r(R.string.session_missing_title, composer);
                        pf4 typography = nx4.a;
                        rq4.b(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((mx4) composer.j(typography)).h, composer, 0, 0, 65534);
                        rq4.b(oy3.r(R.string.ai_no_invent_hint, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((mx4) composer.j(typography)).k, composer, 0, 0, 65534);
                        vn.a(null, 0.0F, 0L, composer, 0, 7);
                        // This keyed group wraps only the bullet loop and is closed by
                        // composer.p(false). The composer.p(true) after it closes the column
                        // opened by composer.a0.
                        composer.X(1648737576);
                        // Shows at most the first 40 entries as bullet lines.
                        Iterator lines = oj0.Q0((List) state.getValue(), 40).iterator();
                        while (lines.hasNext()) {
                            // Each entry is prefixed with "• ". An empty list emits no lines, but
                            // the group is still opened and closed.
                            rq4.b(SharedSnippets.concat("• ", (String) lines.next()), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                        }
                        composer.p(false);
                        composer.p(true);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 3:
                {
                    mv3 rowScope = (mv3) scopeArg;
                    fo0 composer = (fo0) composerArg;
                    int changed = (Integer) flagsArg;
                    rowScope.getClass();
                    if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                        // A true state shows the common_hide text and a false state shows
                        // common_close. Each text is read in its own keyed group, so the two keys
                        // stay distinct.
                        rq4.b(((Boolean) state.getValue()).booleanValue()
                                ? ComposeSnippets.stringInGroup(composer, -1348216160, R.string.common_hide, composer, false)
                                : ComposeSnippets.stringInGroup(composer, -1348214815, R.string.common_close, composer, false), null, 0L, 0L, null, 0L,
                                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 4:
                {
                    hk0 columnScope = (hk0) scopeArg;
                    fo0 composer = (fo0) composerArg;
                    int changed = (Integer) flagsArg;
                    columnScope.getClass();
                    if (composer.P(changed & 1, (changed & 0x11) != 16 ? true : forceRun)) {
                        // A ClickHandler is built only when composer.M() returns the empty marker
                        // zn0.a. It is then passed to composer.g0, so later passes reuse the
                        // stored handler and do not create a new one.
                        Object onClick = composer.M();
                        if (onClick == empty) {
                            onClick = new ClickHandler(state, 28);
                            composer.g0(onClick);
                        }
                        ActionButtons.show(6, composer, (ym1) onClick);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 5:
                {
                    hk0 columnScope = (hk0) scopeArg;
                    fo0 composer = (fo0) composerArg;
                    int changed = (Integer) flagsArg;
                    columnScope.getClass();
                    if (composer.P(changed & 1, (changed & 0x11) != 16 ? true : forceRun)) {
                        // The outer column uses 16.0F padding and 10.0F spacing. The inner row
                        // uses 8.0F spacing with the si0.b0 alignment, passed with flag 54.
                        or2 padded = bk5.Z(modifier, 16.0F);
                        gk0 columnPolicy = ek0.a(new dn(10.0F, true, new zm(1)), si0.d0, composer, 6);
                        int compositeHash = Long.hashCode(composer.T);
                        tb3 locals = composer.l();
                        or2 materialized = nm3.P(composer, padded);
                        wn0.t.getClass();
                        so0 factory = vn0.b;
                        composer.a0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.j0();
                        }
                        fh measureSetter = vn0.e;
                        ay3.r(composer, measureSetter, columnPolicy);
                        fh localsSetter = vn0.d;
                        ay3.r(composer, localsSetter, locals);
                        Integer boxedHash = compositeHash;
                        fh hashSetter = vn0.f;
                        ay3.j(composer, boxedHash, hashSetter);
                        ib hashReuse = vn0.g;
                        ay3.p(composer, hashReuse);
                        fh modifierSetter = vn0.c;
                        ay3.r(composer, modifierSetter, materialized);
                        zw verticalAlignment = si0.b0;
                        lv3 rowPolicy = kv3.a(new dn(8.0F, true, new zm(1)), verticalAlignment, composer, 54);
                        int rowHash = Long.hashCode(composer.T);
                        tb3 rowLocals = composer.l();
                        or2 rowModifier = nm3.P(composer, modifier);
                        composer.a0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.j0();
                        }
                        ay3.r(composer, measureSetter, rowPolicy);
                        ay3.r(composer, localsSetter, rowLocals);
                        // ComposeSnippets.applyHash stands in for the ay3.j and ay3.p pair used in
                        // the outer column. The argument order is hash, composer, setter,
                        // composer, reuse.
                        ComposeSnippets.applyHash(rowHash, composer, hashSetter, composer, hashReuse);
                        ay3.r(composer, modifierSetter, rowModifier);
                        // Builds the outlined security icon once and caches it.
                        qw1 icon = sv3.a;
                        if (icon == null) {
                            // The icon is a 24 by 24 vector made of two closed subpaths, each
                            // ended by path.a(). It is filled with sj0.b.
                            pw1 iconBuilder = new pw1("Outlined.Security", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = t15.a;
                            od4 fill = new od4(sj0.b);
                            la3 path = new la3();
                            path.j(12.0F, 1.0F);
                            path.h(3.0F, 5.0F);
                            path.p(6.0F);
                            path.d(0.0F, 5.55F, 3.84F, 10.74F, 9.0F, 12.0F);
                            path.d(5.16F, -1.26F, 9.0F, -6.45F, 9.0F, -12.0F);
                            path.h(21.0F, 5.0F);
                            path.i(-9.0F, -4.0F);
                            path.a();
                            path.j(12.0F, 11.99F);
                            path.g(7.0F);
                            path.d(-0.53F, 4.12F, -3.28F, 7.79F, -7.0F, 8.94F);
                            path.h(12.0F, 12.0F);
                            path.h(5.0F, 12.0F);
                            path.h(5.0F, 6.3F);
                            path.i(7.0F, -3.11F);
                            path.p(8.8F);
                            path.a();
                            pw1.a(iconBuilder, path.a, fill);
                            icon = iconBuilder.b();
                            sv3.a = icon;
                        }
                        // The icon is drawn before the headline, so both sit in the inner row
                        // opened above.
                        hv1.a(icon, null, null, 0L, composer, 48, 12);
                        rq4.b("100 % Lokal · Zero-Cloud · Secure Local KI", null, 0L, 0L, tk1.f, 0L, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131038);
                        // Closes the inner row with the icon and headline. The explanatory
                        // paragraph that follows belongs to the outer column.
                        composer.p(true);
                        pf4 typography = nx4.a;
                        rq4.b("Alle Klienten- und Sitzungsdaten bleiben verschlüsselt auf diesem Smartphone und werden ausschließlich per TLS-Pinning an Ihren gekoppelten PC mit Secure Local KI übertragen. Keine Cloud-KI, keine KI-Modelle auf dem Handy.", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((mx4) composer.j(typography)).k, composer, 6, 0, 65534);
                        // The checkbox row uses fn.a arrangement with flag 48. It reuses the same
                        // setters and factory as the other two groups.
                        lv3 checkRowPolicy = kv3.a(fn.a, verticalAlignment, composer, 48);
                        int checkRowHash = Long.hashCode(composer.T);
                        tb3 checkRowLocals = composer.l();
                        or2 checkRowModifier = nm3.P(composer, modifier);
                        composer.a0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.j0();
                        }
                        ay3.r(composer, measureSetter, checkRowPolicy);
                        ay3.r(composer, localsSetter, checkRowLocals);
                        ComposeSnippets.applyHash(checkRowHash, composer, hashSetter, composer, hashReuse);
                        ay3.r(composer, modifierSetter, checkRowModifier);
                        boolean accepted = (Boolean) state.getValue();
                        // The SwitchCallback is rebuilt when composer.f(state) reports a change or
                        // nothing has been stored yet. Otherwise the stored callback is reused.
                        boolean stateChanged = composer.f(state);
                        Object onChange = composer.M();
                        if (stateChanged || onChange == empty) {
                            onChange = new SwitchCallback(state, 24);
                            composer.g0(onChange);
                        }
                        // Receives the current Boolean value and the callback. The confirmation
                        // text after it shares the same row.
                        r12.b(accepted, (an1) onChange, null, false, null, composer, 0);
                        rq4.b("Ich bestätige die lokale, DSGVO-konforme Datenverarbeitung (Offline-Nachweis).", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((mx4) composer.j(typography)).k, composer, 6, 0, 65534);
                        // The first call closes the checkbox row and the second closes the outer
                        // column. This mirrors the three composer.a0 calls in reverse.
                        composer.p(true);
                        composer.p(true);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 6:
                {
                    mv3 rowScope = (mv3) scopeArg;
                    fo0 composer = (fo0) composerArg;
                    int changed = (Integer) flagsArg;
                    rowScope.getClass();
                    if (composer.P(changed & 1, (changed & 0x11) != 16 ? true : forceRun)) {
                        // The text shown is the granted message when the state is true and the
                        // request message otherwise. Both are inline German literals, not
                        // resources.
                        rq4.b(((Boolean) state.getValue()).booleanValue() ? "Mikrofon-Berechtigung erteilt ✓" : "Mikrofon für Sitzungsaufnahme erlauben", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            default:
                {
                    mv3 rowScope = (mv3) scopeArg;
                    fo0 composer = (fo0) composerArg;
                    int changed = (Integer) flagsArg;
                    rowScope.getClass();
                    if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                        // This is the reverse of case 3's Boolean use. True keeps the default
                        // "Abbrechen" and false loads common_close.
                        if ((Boolean) state.getValue()) {
                            composer.X(53653656);
                            composer.p(false);
                        } else {
                            label = ComposeSnippets.stringInGroup(composer, 1325515492, R.string.common_close, composer, false);
                        }
                        rq4.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
        }
    }
}
