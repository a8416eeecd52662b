/*
 * Maps an integer chosen at construction to one of 30 small UI content bodies: a text label, an
 * icon, or nothing. Every body follows the same pattern. It casts the first argument to fo0 and
 * unboxes the second as an int. It passes bits of that int to composer.P. It either emits content
 * or calls composer.S, and it always returns the shared yy4.a. Icon bodies that draw their own
 * path build the icon on first use and keep it in a static field of another class, so every
 * instance shares that cached icon. The private helpers hold the bodies for ids 23 to 28, and
 * invoke routes to them.
 */
package unnamed;

import com.ixvenix.psyclock.R;

/**
 * Composable lambda bodies (icons and texts) selected by {@link #lambdaId}.
 */
public final class ClientsScreenContent implements on1 {

    /**
     * Selects the body that invoke runs. It is final and set only by the constructor, so one
     * instance always renders the same content. Values 0 to 28 have their own case, and any other
     * value, negative ones included, falls through to the settings-style icon in the default
     * branch.
     */
    public final int lambdaId;

    /**
     * No range check is made here. An out-of-range id is accepted and later resolves to the
     * default branch of invoke rather than failing.
     */
    public ClientsScreenContent(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    /**
     * Body for id 23. Its test is the inverse of the other bodies': when composer.P returns true,
     * nothing is emitted, and only when it returns false is composer.S called. The only observable
     * work is that one call.
     */
    private final Object emptyContent(Object composerArg, Object flagsArg) {
        fo0 composer = (fo0) composerArg;
        int flags = ((Integer) flagsArg).intValue();
        // The int is split into two inputs for P: its lowest bit, and whether its two lowest bits
        // equal exactly 2. For example, flags 2 gives P(0, false) and flags 3 gives P(1, true);
        // flags 6 also gives P(0, false), because 6 & 3 is 2.
        if (!composer.P(flags & 1, (flags & 3) != 2)) {
            composer.S();
        }
        // Every path in this class returns this same shared value, so callers can't tell from the
        // return which branch ran.
        return yy4.a;
    }

    /**
     * Body for id 24. It shows the watch-import prompt title as text, with the same P and S gate
     * as the other bodies.
     */
    private final Object watchImportPromptTitle(Object composerArg, Object flagsArg) {
        fo0 composer = (fo0) composerArg;
        int flags = ((Integer) flagsArg).intValue();
        // This is the same gate as in every other body. With flags 1, P receives (1, true) and the
        // text is emitted. With flags 2, P receives (0, false), and S is called instead.
        if (composer.P(flags & 1, (flags & 3) != 2)) {
            // oy3.r resolves the string resource through the composer. rq4.b receives that text,
            // null or zero for most of its middle arguments, the composer, and the constant 131070
            // last. The text bodies for ids 2 to 9, 14 to 16, 19 to 22, 24 and 27 all repeat this
            // exact call shape.
            rq4.b(oy3.r(R.string.watch_import_prompt_title, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.S();
        }
        return yy4.a;
    }

    /**
     * Body for id 25. It draws a timer-shaped icon with no label string, and the path is built at
     * most once while hv3.a stays set.
     */
    private final Object timerIcon(Object composerArg, Object flagsArg) {
        fo0 composer = (fo0) composerArg;
        int flags = ((Integer) flagsArg).intValue();
        if (composer.P(flags & 1, (flags & 3) != 2)) {
            // The icon is read from static field hv3.a. It is shared with any other code that
            // reads that field, so whatever is stored there is what gets drawn.
            qw1 icon = hv3.a;
            // Built once and cached
            if (icon == null) {
                // The builder gets the name "Outlined.Timer" and four 24.0f sizes. The path
                // coordinates below are written against those sizes.
                pw1 builder = new pw1("Outlined.Timer", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = t15.a;
                od4 solidColor = new od4(sj0.b);
                la3 pathBuilder = new la3();
                // The calls on pathBuilder are fixed drawing data. Each run ends with a(), and the
                // whole sequence is read back as pathBuilder.a further down, so changing any value
                // or reordering calls changes the cached shape.
                pathBuilder.j(15.0f, 1.0f);
                pathBuilder.f(9.0f);
                pathBuilder.p(2.0f);
                pathBuilder.g(6.0f);
                pathBuilder.o(1.0f);
                pathBuilder.a();
                pathBuilder.j(11.0f, 14.0f);
                pathBuilder.g(2.0f);
                pathBuilder.o(8.0f);
                pathBuilder.g(-2.0f);
                pathBuilder.o(14.0f);
                pathBuilder.a();
                pathBuilder.j(19.03f, 7.39f);
                pathBuilder.i(1.42f, -1.42f);
                pathBuilder.d(-0.43f, -0.51f, -0.9f, -0.99f, -1.41f, -1.41f);
                pathBuilder.i(-1.42f, 1.42f);
                pathBuilder.c(16.07f, 4.74f, 14.12f, 4.0f, 12.0f, 4.0f);
                pathBuilder.d(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f);
                pathBuilder.m(4.02f, 9.0f, 9.0f, 9.0f);
                pathBuilder.m(9.0f, -4.03f, 9.0f, -9.0f);
                pathBuilder.c(21.0f, 10.88f, 20.26f, 8.93f, 19.03f, 7.39f);
                pathBuilder.a();
                pathBuilder.j(12.0f, 20.0f);
                pathBuilder.d(-3.87f, 0.0f, -7.0f, -3.13f, -7.0f, -7.0f);
                pathBuilder.m(3.13f, -7.0f, 7.0f, -7.0f);
                pathBuilder.m(7.0f, 3.13f, 7.0f, 7.0f);
                pathBuilder.l(15.87f, 20.0f, 12.0f, 20.0f);
                pathBuilder.a();
                // pw1.a attaches the collected path data and the solid colour built from sj0.b to
                // the builder. b() then produces the qw1 icon object that gets cached and drawn.
                pw1.a(builder, pathBuilder.a, solidColor);
                icon = builder.b();
                // The result is stored before it is drawn, so later invocations of id 25 from any
                // instance skip straight to drawing. There is no locking around the null check and
                // the assignment.
                hv3.a = icon;
            }
            // The second argument is null here, unlike the labelled icons in invoke, and the
            // trailing constants are 48 and 12. The default branch and the decorative icon use the
            // same combination.
            hv1.a(icon, null, null, 0L, composer, 48, 12);
        } else {
            composer.S();
        }
        return yy4.a;
    }

    /**
     * Body for id 26. It draws a two-person outline icon with no label. The icon is cached in
     * d02.b0 on first use, just as the timer icon is cached in hv3.a.
     */
    private final Object peopleIcon(Object composerArg, Object flagsArg) {
        fo0 composer = (fo0) composerArg;
        int flags = ((Integer) flagsArg).intValue();
        if (composer.P(flags & 1, (flags & 3) != 2)) {
            qw1 icon = d02.b0;
            // Built once and cached
            if (icon == null) {
                pw1 builder = new pw1("Outlined.People", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int fillType = t15.a;
                od4 solidColor = new od4(sj0.b);
                la3 pathBuilder = new la3();
                // These are the fixed path coordinates for this icon. As with the timer, each run
                // of calls ends with a() and is collected from pathBuilder.a when the icon is
                // assembled.
                pathBuilder.j(9.0f, 13.75f);
                pathBuilder.d(-2.34f, 0.0f, -7.0f, 1.17f, -7.0f, 3.5f);
                pathBuilder.h(2.0f, 19.0f);
                pathBuilder.g(14.0f);
                pathBuilder.p(-1.75f);
                pathBuilder.d(0.0f, -2.33f, -4.66f, -3.5f, -7.0f, -3.5f);
                pathBuilder.a();
                pathBuilder.j(4.34f, 17.0f);
                pathBuilder.d(0.84f, -0.58f, 2.87f, -1.25f, 4.66f, -1.25f);
                pathBuilder.m(3.82f, 0.67f, 4.66f, 1.25f);
                pathBuilder.h(4.34f, 17.0f);
                pathBuilder.a();
                pathBuilder.j(9.0f, 12.0f);
                pathBuilder.d(1.93f, 0.0f, 3.5f, -1.57f, 3.5f, -3.5f);
                pathBuilder.l(10.93f, 5.0f, 9.0f, 5.0f);
                pathBuilder.l(5.5f, 6.57f, 5.5f, 8.5f);
                pathBuilder.l(7.07f, 12.0f, 9.0f, 12.0f);
                pathBuilder.a();
                pathBuilder.j(9.0f, 7.0f);
                pathBuilder.d(0.83f, 0.0f, 1.5f, 0.67f, 1.5f, 1.5f);
                pathBuilder.l(9.83f, 10.0f, 9.0f, 10.0f);
                pathBuilder.m(-1.5f, -0.67f, -1.5f, -1.5f);
                pathBuilder.l(8.17f, 7.0f, 9.0f, 7.0f);
                pathBuilder.a();
                pathBuilder.j(16.04f, 13.81f);
                pathBuilder.d(1.16f, 0.84f, 1.96f, 1.96f, 1.96f, 3.44f);
                pathBuilder.h(18.0f, 19.0f);
                pathBuilder.g(4.0f);
                pathBuilder.p(-1.75f);
                pathBuilder.d(0.0f, -2.02f, -3.5f, -3.17f, -5.96f, -3.44f);
                pathBuilder.a();
                pathBuilder.j(15.0f, 12.0f);
                pathBuilder.d(1.93f, 0.0f, 3.5f, -1.57f, 3.5f, -3.5f);
                pathBuilder.l(16.93f, 5.0f, 15.0f, 5.0f);
                pathBuilder.d(-0.54f, 0.0f, -1.04f, 0.13f, -1.5f, 0.35f);
                pathBuilder.d(0.63f, 0.89f, 1.0f, 1.98f, 1.0f, 3.15f);
                pathBuilder.m(-0.37f, 2.26f, -1.0f, 3.15f);
                pathBuilder.d(0.46f, 0.22f, 0.96f, 0.35f, 1.5f, 0.35f);
                pathBuilder.a();
                // Path data and colour are joined into the builder here, and b() returns the
                // finished qw1.
                pw1.a(builder, pathBuilder.a, solidColor);
                icon = builder.b();
                // Caching in d02.b0 means the long builder sequence above runs only while that
                // field is still null.
                d02.b0 = icon;
            }
            // It is drawn exactly like the timer icon: null second argument, zero long value, and
            // constants 48 and 12.
            hv1.a(icon, null, null, 0L, composer, 48, 12);
        } else {
            composer.S();
        }
        return yy4.a;
    }

    /**
     * Body for id 27. It is the navigation clients label, shown as plain text through the shared
     * rq4.b call shape.
     */
    private final Object clientsNavTitle(Object composerArg, Object flagsArg) {
        fo0 composer = (fo0) composerArg;
        int flags = ((Integer) flagsArg).intValue();
        if (composer.P(flags & 1, (flags & 3) != 2)) {
            rq4.b(oy3.r(R.string.nav_clients, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.S();
        }
        return yy4.a;
    }

    /**
     * Body for id 28. The icon comes from ab5.x() with no local cache check, and it is drawn with
     * a null second argument and constants 48 and 12.
     */
    private final Object decorativeIcon(Object composerArg, Object flagsArg) {
        fo0 composer = (fo0) composerArg;
        int flags = ((Integer) flagsArg).intValue();
        if (composer.P(flags & 1, (flags & 3) != 2)) {
            hv1.a(ab5.x(), null, null, 0L, composer, 48, 12);
        } else {
            composer.S();
        }
        return yy4.a;
    }

    /**
     * The second argument must be an Integer, and a different boxed type fails at the unboxing
     * cast. The first argument must be an fo0. Dispatch depends only on lambdaId, never on the
     * arguments, so the same instance always takes the same branch.
     */
    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Held once so that every inline case returns the same value the helper methods return.
        yy4 unit = yy4.a;
        // Cases 0 to 22 and the default are written inline, while 23 to 28 delegate to the private
        // helpers. Either way each case returns immediately, so there is no fall-through between
        // cases.
        switch (this.lambdaId) {
            // Id 0 is the search icon. Unlike the unlabelled icons, it passes a resolved
            // common_search string as the second argument to hv1.a, and 0 instead of 48 before the
            // final 12.
            case 0:
                fo0 composer = (fo0) composerArg;
                int flags = ((Integer) flagsArg).intValue();
                if (composer.P(flags & 1, (flags & 3) != 2)) {
                    qw1 icon = pv3.a;
                    if (icon == null) {
                        pw1 builder = new pw1("Outlined.Search", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = t15.a;
                        od4 solidColor = new od4(sj0.b);
                        la3 pathBuilder = new la3();
                        // This is fixed path data for the search shape, collected from
                        // pathBuilder.a once the last a() has run.
                        pathBuilder.j(15.5f, 14.0f);
                        pathBuilder.g(-0.79f);
                        pathBuilder.i(-0.28f, -0.27f);
                        pathBuilder.c(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f);
                        pathBuilder.c(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f);
                        pathBuilder.l(3.0f, 5.91f, 3.0f, 9.5f);
                        pathBuilder.l(5.91f, 16.0f, 9.5f, 16.0f);
                        pathBuilder.d(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f);
                        pathBuilder.i(0.27f, 0.28f);
                        pathBuilder.p(0.79f);
                        pathBuilder.i(5.0f, 4.99f);
                        pathBuilder.h(20.49f, 19.0f);
                        pathBuilder.i(-4.99f, -5.0f);
                        pathBuilder.a();
                        pathBuilder.j(9.5f, 14.0f);
                        pathBuilder.c(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f);
                        pathBuilder.l(7.01f, 5.0f, 9.5f, 5.0f);
                        pathBuilder.l(14.0f, 7.01f, 14.0f, 9.5f);
                        pathBuilder.l(11.99f, 14.0f, 9.5f, 14.0f);
                        pathBuilder.a();
                        pw1.a(builder, pathBuilder.a, solidColor);
                        icon = builder.b();
                        // The search icon is cached in pv3.a, so only the first invocation with P
                        // returning true pays for building it.
                        pv3.a = icon;
                    }
                    // This is the labelled form of the hv1.a call: a resource string, then null,
                    // then zero, then the composer, then 0 and 12.
                    hv1.a(icon, oy3.r(R.string.common_search, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.S();
                }
                return unit;
            // Id 1 is a three-dot vertical icon, cached in vn.f0, with a common_select label
            // string.
            case 1:
                fo0 composer2 = (fo0) composerArg;
                int flags2 = ((Integer) flagsArg).intValue();
                if (composer2.P(flags2 & 1, (flags2 & 3) != 2)) {
                    qw1 icon2 = vn.f0;
                    if (icon2 == null) {
                        pw1 builder2 = new pw1("Outlined.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType2 = t15.a;
                        od4 solidColor2 = new od4(sj0.b);
                        la3 pathBuilder2 = new la3();
                        // The three groups below repeat the same relative moves at three vertical
                        // anchors: 8, 10 and 16. Only the starting point of each group differs.
                        pathBuilder2.j(12.0f, 8.0f);
                        pathBuilder2.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder2.m(-0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder2.m(-2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder2.m(0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder2.a();
                        pathBuilder2.j(12.0f, 10.0f);
                        pathBuilder2.d(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder2.m(0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder2.m(2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder2.m(-0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder2.a();
                        pathBuilder2.j(12.0f, 16.0f);
                        pathBuilder2.d(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder2.m(0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder2.m(2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder2.m(-0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder2.a();
                        pw1.a(builder2, pathBuilder2.a, solidColor2);
                        icon2 = builder2.b();
                        // Once vn.f0 is set, every later id-1 render reuses this icon.
                        vn.f0 = icon2;
                    }
                    hv1.a(icon2, oy3.r(R.string.common_select, composer2), null, 0L, composer2, 0, 12);
                } else {
                    composer2.S();
                }
                return unit;
            // Ids 2 to 9 are plain text labels. They differ only in the string resource passed to
            // oy3.r.
            case 2:
                fo0 composer3 = (fo0) composerArg;
                int flags3 = ((Integer) flagsArg).intValue();
                if (composer3.P(flags3 & 1, (flags3 & 3) != 2)) {
                    rq4.b(oy3.r(R.string.clients_title, composer3), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 131070);
                } else {
                    composer3.S();
                }
                return unit;
            // Ids 3, 4 and 5 are the attachment delete title, attachment name title and attachment
            // name label.
            case 3:
                fo0 composer4 = (fo0) composerArg;
                int flags4 = ((Integer) flagsArg).intValue();
                if (composer4.P(flags4 & 1, (flags4 & 3) != 2)) {
                    rq4.b(oy3.r(R.string.client_attachment_delete_title, composer4), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 131070);
                } else {
                    composer4.S();
                }
                return unit;
            case 4:
                fo0 composer5 = (fo0) composerArg;
                int flags5 = ((Integer) flagsArg).intValue();
                if (composer5.P(flags5 & 1, (flags5 & 3) != 2)) {
                    rq4.b(oy3.r(R.string.client_attachment_name_title, composer5), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 131070);
                } else {
                    composer5.S();
                }
                return unit;
            case 5:
                fo0 composer6 = (fo0) composerArg;
                int flags6 = ((Integer) flagsArg).intValue();
                if (composer6.P(flags6 & 1, (flags6 & 3) != 2)) {
                    rq4.b(oy3.r(R.string.client_attachment_name_label, composer6), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 131070);
                } else {
                    composer6.S();
                }
                return unit;
            // Id 6 uses client_name. Id 9 below resolves the same resource, so those two ids
            // produce identical output.
            case 6:
                fo0 composer7 = (fo0) composerArg;
                int flags7 = ((Integer) flagsArg).intValue();
                if (composer7.P(flags7 & 1, (flags7 & 3) != 2)) {
                    rq4.b(oy3.r(R.string.client_name, composer7), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 131070);
                } else {
                    composer7.S();
                }
                return unit;
            // Ids 7 and 8 label the client tags and client notes fields.
            case 7:
                fo0 composer8 = (fo0) composerArg;
                int flags8 = ((Integer) flagsArg).intValue();
                if (composer8.P(flags8 & 1, (flags8 & 3) != 2)) {
                    rq4.b(oy3.r(R.string.client_tags, composer8), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 131070);
                } else {
                    composer8.S();
                }
                return unit;
            case 8:
                fo0 composer9 = (fo0) composerArg;
                int flags9 = ((Integer) flagsArg).intValue();
                if (composer9.P(flags9 & 1, (flags9 & 3) != 2)) {
                    rq4.b(oy3.r(R.string.client_notes, composer9), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 131070);
                } else {
                    composer9.S();
                }
                return unit;
            // This is the same string resource as id 6, and the code in the two branches matches
            // apart from variable names.
            case 9:
                fo0 composer10 = (fo0) composerArg;
                int flags10 = ((Integer) flagsArg).intValue();
                if (composer10.P(flags10 & 1, (flags10 & 3) != 2)) {
                    rq4.b(oy3.r(R.string.client_name, composer10), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 0, 0, 131070);
                } else {
                    composer10.S();
                }
                return unit;
            // Id 10 is a link-shaped icon cached in r12.B, labelled with nav_reports. It is one of
            // four icons that take their colour argument from the composer instead of passing
            // zero.
            case 10:
                fo0 composer11 = (fo0) composerArg;
                int flags11 = ((Integer) flagsArg).intValue();
                if (composer11.P(flags11 & 1, (flags11 & 3) != 2)) {
                    qw1 icon3 = r12.B;
                    if (icon3 == null) {
                        pw1 builder3 = new pw1("Outlined.Link", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType3 = t15.a;
                        od4 solidColor3 = new od4(sj0.b);
                        la3 pathBuilder3 = new la3();
                        // This is fixed path data for the link shape. The third closed run,
                        // starting at (8, 11), is a separate bar drawn between the two loops.
                        pathBuilder3.j(17.0f, 7.0f);
                        pathBuilder3.g(-4.0f);
                        pathBuilder3.p(2.0f);
                        pathBuilder3.g(4.0f);
                        pathBuilder3.d(1.65f, 0.0f, 3.0f, 1.35f, 3.0f, 3.0f);
                        pathBuilder3.m(-1.35f, 3.0f, -3.0f, 3.0f);
                        pathBuilder3.g(-4.0f);
                        pathBuilder3.p(2.0f);
                        pathBuilder3.g(4.0f);
                        pathBuilder3.d(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f);
                        pathBuilder3.m(-2.24f, -5.0f, -5.0f, -5.0f);
                        pathBuilder3.a();
                        pathBuilder3.j(11.0f, 15.0f);
                        pathBuilder3.h(7.0f, 15.0f);
                        pathBuilder3.d(-1.65f, 0.0f, -3.0f, -1.35f, -3.0f, -3.0f);
                        pathBuilder3.m(1.35f, -3.0f, 3.0f, -3.0f);
                        pathBuilder3.g(4.0f);
                        pathBuilder3.h(11.0f, 7.0f);
                        pathBuilder3.h(7.0f, 7.0f);
                        pathBuilder3.d(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f);
                        pathBuilder3.m(2.24f, 5.0f, 5.0f, 5.0f);
                        pathBuilder3.g(4.0f);
                        pathBuilder3.p(-2.0f);
                        pathBuilder3.a();
                        pathBuilder3.j(8.0f, 11.0f);
                        pathBuilder3.g(8.0f);
                        pathBuilder3.p(2.0f);
                        pathBuilder3.h(8.0f, 13.0f);
                        pathBuilder3.a();
                        pw1.a(builder3, pathBuilder3.a, solidColor3);
                        icon3 = builder3.b();
                        // The link icon stays cached in r12.B across all instances once it has
                        // been built.
                        r12.B = icon3;
                    }
                    // composer.j(xj0.a) is cast to wj0, and its field a fills the long slot that
                    // unlabelled icons leave at 0L. The final constant is 4 rather than 12 in
                    // every case that supplies this value.
                    hv1.a(icon3, oy3.r(R.string.nav_reports, composer11), null, ((wj0) composer11.j(xj0.a)).a, composer11, 0, 4);
                } else {
                    composer11.S();
                }
                return unit;
            // Ids 11, 12 and 13 use icons returned by hv3.i(), sk2.s() and vn.p(). They take
            // labels from the watch-import assignment title, attachment add and attachment
            // add-photo strings, and the same composer-derived colour as id 10.
            case 11:
                fo0 composer12 = (fo0) composerArg;
                int flags12 = ((Integer) flagsArg).intValue();
                if (composer12.P(flags12 & 1, (flags12 & 3) != 2)) {
                    hv1.a(hv3.i(), oy3.r(R.string.watch_import_assignment_dialog_title, composer12), null, ((wj0) composer12.j(xj0.a)).a, composer12, 0, 4);
                } else {
                    composer12.S();
                }
                return unit;
            case 12:
                fo0 composer13 = (fo0) composerArg;
                int flags13 = ((Integer) flagsArg).intValue();
                if (composer13.P(flags13 & 1, (flags13 & 3) != 2)) {
                    hv1.a(sk2.s(), oy3.r(R.string.client_attachment_add, composer13), null, ((wj0) composer13.j(xj0.a)).a, composer13, 0, 4);
                } else {
                    composer13.S();
                }
                return unit;
            case 13:
                fo0 composer14 = (fo0) composerArg;
                int flags14 = ((Integer) flagsArg).intValue();
                if (composer14.P(flags14 & 1, (flags14 & 3) != 2)) {
                    hv1.a(vn.p(), oy3.r(R.string.client_attachment_add_photo, composer14), null, ((wj0) composer14.j(xj0.a)).a, composer14, 0, 4);
                } else {
                    composer14.S();
                }
                return unit;
            // Ids 14, 15 and 16 are the text labels for the rename action, clipboard import and
            // delete confirmation, all using the shared rq4.b call shape.
            case 14:
                fo0 composer15 = (fo0) composerArg;
                int flags15 = ((Integer) flagsArg).intValue();
                if (composer15.P(flags15 & 1, (flags15 & 3) != 2)) {
                    rq4.b(oy3.r(R.string.client_rename_action, composer15), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 0, 0, 131070);
                } else {
                    composer15.S();
                }
                return unit;
            case 15:
                fo0 composer16 = (fo0) composerArg;
                int flags16 = ((Integer) flagsArg).intValue();
                if (composer16.P(flags16 & 1, (flags16 & 3) != 2)) {
                    rq4.b(oy3.r(R.string.client_clipboard_import, composer16), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 0, 0, 131070);
                } else {
                    composer16.S();
                }
                return unit;
            case 16:
                fo0 composer17 = (fo0) composerArg;
                int flags17 = ((Integer) flagsArg).intValue();
                if (composer17.P(flags17 & 1, (flags17 & 3) != 2)) {
                    rq4.b(oy3.r(R.string.client_delete_confirm, composer17), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 131070);
                } else {
                    composer17.S();
                }
                return unit;
            // Ids 17 and 18 draw icons from gw1.z() and bx4.J(), labelled clients_add and
            // common_delete. They keep the default long of 0L and the trailing 0 and 12.
            case 17:
                fo0 composer18 = (fo0) composerArg;
                int flags18 = ((Integer) flagsArg).intValue();
                if (composer18.P(flags18 & 1, (flags18 & 3) != 2)) {
                    hv1.a(gw1.z(), oy3.r(R.string.clients_add, composer18), null, 0L, composer18, 0, 12);
                } else {
                    composer18.S();
                }
                return unit;
            case 18:
                fo0 composer19 = (fo0) composerArg;
                int flags19 = ((Integer) flagsArg).intValue();
                if (composer19.P(flags19 & 1, (flags19 & 3) != 2)) {
                    hv1.a(bx4.J(), oy3.r(R.string.common_delete, composer19), null, 0L, composer19, 0, 12);
                } else {
                    composer19.S();
                }
                return unit;
            // Ids 19 to 22 are the rename title, merge title, delete title and delete message
            // text.
            case 19:
                fo0 composer20 = (fo0) composerArg;
                int flags20 = ((Integer) flagsArg).intValue();
                if (composer20.P(flags20 & 1, (flags20 & 3) != 2)) {
                    rq4.b(oy3.r(R.string.client_rename_title, composer20), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer20, 0, 0, 131070);
                } else {
                    composer20.S();
                }
                return unit;
            case 20:
                fo0 composer21 = (fo0) composerArg;
                int flags21 = ((Integer) flagsArg).intValue();
                if (composer21.P(flags21 & 1, (flags21 & 3) != 2)) {
                    rq4.b(oy3.r(R.string.client_merge_title, composer21), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 0, 0, 131070);
                } else {
                    composer21.S();
                }
                return unit;
            case 21:
                fo0 composer22 = (fo0) composerArg;
                int flags22 = ((Integer) flagsArg).intValue();
                if (composer22.P(flags22 & 1, (flags22 & 3) != 2)) {
                    rq4.b(oy3.r(R.string.client_delete_title, composer22), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 0, 0, 131070);
                } else {
                    composer22.S();
                }
                return unit;
            case 22:
                fo0 composer23 = (fo0) composerArg;
                int flags23 = ((Integer) flagsArg).intValue();
                if (composer23.P(flags23 & 1, (flags23 & 3) != 2)) {
                    rq4.b(oy3.r(R.string.client_delete_message, composer23), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 0, 0, 131070);
                } else {
                    composer23.S();
                }
                return unit;
            // Ids 23 to 28 delegate to the private helpers with the original arguments unchanged.
            // The helpers do their own casting and gating, and the value they return is passed
            // straight through.
            case 23:
                return emptyContent(composerArg, flagsArg);
            case 24:
                return watchImportPromptTitle(composerArg, flagsArg);
            case 25:
                return timerIcon(composerArg, flagsArg);
            case 26:
                return peopleIcon(composerArg, flagsArg);
            case 27:
                return clientsNavTitle(composerArg, flagsArg);
            case 28:
                return decorativeIcon(composerArg, flagsArg);
            // This branch is reached by id 29 and by every value outside 0 to 28. It draws a
            // settings-shaped icon, cached in uv3.a, with no label string.
            default:
                fo0 composer24 = (fo0) composerArg;
                int flags24 = ((Integer) flagsArg).intValue();
                if (composer24.P(flags24 & 1, (flags24 & 3) != 2)) {
                    qw1 icon4 = uv3.a;
                    if (icon4 == null) {
                        // The builder gets the name "Outlined.Settings" and the same four 24.0f
                        // sizes as the other locally built icons.
                        pw1 builder4 = new pw1("Outlined.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType4 = t15.a;
                        od4 solidColor4 = new od4(sj0.b);
                        la3 pathBuilder4 = new la3();
                        // These are three closed runs of fixed coordinates, each ending with a():
                        // the outer toothed outline, the inner toothed ring starting at (17.45,
                        // 11.27), and the centre circles from (12, 8) and (12, 14).
                        pathBuilder4.j(19.43f, 12.98f);
                        pathBuilder4.d(0.04f, -0.32f, 0.07f, -0.64f, 0.07f, -0.98f);
                        pathBuilder4.d(0.0f, -0.34f, -0.03f, -0.66f, -0.07f, -0.98f);
                        pathBuilder4.i(2.11f, -1.65f);
                        pathBuilder4.d(0.19f, -0.15f, 0.24f, -0.42f, 0.12f, -0.64f);
                        pathBuilder4.i(-2.0f, -3.46f);
                        pathBuilder4.d(-0.09f, -0.16f, -0.26f, -0.25f, -0.44f, -0.25f);
                        pathBuilder4.d(-0.06f, 0.0f, -0.12f, 0.01f, -0.17f, 0.03f);
                        pathBuilder4.i(-2.49f, 1.0f);
                        pathBuilder4.d(-0.52f, -0.4f, -1.08f, -0.73f, -1.69f, -0.98f);
                        pathBuilder4.i(-0.38f, -2.65f);
                        pathBuilder4.c(14.46f, 2.18f, 14.25f, 2.0f, 14.0f, 2.0f);
                        pathBuilder4.g(-4.0f);
                        pathBuilder4.d(-0.25f, 0.0f, -0.46f, 0.18f, -0.49f, 0.42f);
                        pathBuilder4.i(-0.38f, 2.65f);
                        pathBuilder4.d(-0.61f, 0.25f, -1.17f, 0.59f, -1.69f, 0.98f);
                        pathBuilder4.i(-2.49f, -1.0f);
                        pathBuilder4.d(-0.06f, -0.02f, -0.12f, -0.03f, -0.18f, -0.03f);
                        pathBuilder4.d(-0.17f, 0.0f, -0.34f, 0.09f, -0.43f, 0.25f);
                        pathBuilder4.i(-2.0f, 3.46f);
                        pathBuilder4.d(-0.13f, 0.22f, -0.07f, 0.49f, 0.12f, 0.64f);
                        pathBuilder4.i(2.11f, 1.65f);
                        pathBuilder4.d(-0.04f, 0.32f, -0.07f, 0.65f, -0.07f, 0.98f);
                        pathBuilder4.d(0.0f, 0.33f, 0.03f, 0.66f, 0.07f, 0.98f);
                        pathBuilder4.i(-2.11f, 1.65f);
                        pathBuilder4.d(-0.19f, 0.15f, -0.24f, 0.42f, -0.12f, 0.64f);
                        pathBuilder4.i(2.0f, 3.46f);
                        pathBuilder4.d(0.09f, 0.16f, 0.26f, 0.25f, 0.44f, 0.25f);
                        pathBuilder4.d(0.06f, 0.0f, 0.12f, -0.01f, 0.17f, -0.03f);
                        pathBuilder4.i(2.49f, -1.0f);
                        pathBuilder4.d(0.52f, 0.4f, 1.08f, 0.73f, 1.69f, 0.98f);
                        pathBuilder4.i(0.38f, 2.65f);
                        pathBuilder4.d(0.03f, 0.24f, 0.24f, 0.42f, 0.49f, 0.42f);
                        pathBuilder4.g(4.0f);
                        pathBuilder4.d(0.25f, 0.0f, 0.46f, -0.18f, 0.49f, -0.42f);
                        pathBuilder4.i(0.38f, -2.65f);
                        pathBuilder4.d(0.61f, -0.25f, 1.17f, -0.59f, 1.69f, -0.98f);
                        pathBuilder4.i(2.49f, 1.0f);
                        pathBuilder4.d(0.06f, 0.02f, 0.12f, 0.03f, 0.18f, 0.03f);
                        pathBuilder4.d(0.17f, 0.0f, 0.34f, -0.09f, 0.43f, -0.25f);
                        pathBuilder4.i(2.0f, -3.46f);
                        pathBuilder4.d(0.12f, -0.22f, 0.07f, -0.49f, -0.12f, -0.64f);
                        pathBuilder4.i(-2.11f, -1.65f);
                        pathBuilder4.a();
                        pathBuilder4.j(17.45f, 11.27f);
                        pathBuilder4.d(0.04f, 0.31f, 0.05f, 0.52f, 0.05f, 0.73f);
                        pathBuilder4.d(0.0f, 0.21f, -0.02f, 0.43f, -0.05f, 0.73f);
                        pathBuilder4.i(-0.14f, 1.13f);
                        pathBuilder4.i(0.89f, 0.7f);
                        pathBuilder4.i(1.08f, 0.84f);
                        pathBuilder4.i(-0.7f, 1.21f);
                        pathBuilder4.i(-1.27f, -0.51f);
                        pathBuilder4.i(-1.04f, -0.42f);
                        pathBuilder4.i(-0.9f, 0.68f);
                        pathBuilder4.d(-0.43f, 0.32f, -0.84f, 0.56f, -1.25f, 0.73f);
                        pathBuilder4.i(-1.06f, 0.43f);
                        pathBuilder4.i(-0.16f, 1.13f);
                        pathBuilder4.i(-0.2f, 1.35f);
                        pathBuilder4.g(-1.4f);
                        pathBuilder4.i(-0.19f, -1.35f);
                        pathBuilder4.i(-0.16f, -1.13f);
                        pathBuilder4.i(-1.06f, -0.43f);
                        pathBuilder4.d(-0.43f, -0.18f, -0.83f, -0.41f, -1.23f, -0.71f);
                        pathBuilder4.i(-0.91f, -0.7f);
                        pathBuilder4.i(-1.06f, 0.43f);
                        pathBuilder4.i(-1.27f, 0.51f);
                        pathBuilder4.i(-0.7f, -1.21f);
                        pathBuilder4.i(1.08f, -0.84f);
                        pathBuilder4.i(0.89f, -0.7f);
                        pathBuilder4.i(-0.14f, -1.13f);
                        pathBuilder4.d(-0.03f, -0.31f, -0.05f, -0.54f, -0.05f, -0.74f);
                        pathBuilder4.m(0.02f, -0.43f, 0.05f, -0.73f);
                        pathBuilder4.i(0.14f, -1.13f);
                        pathBuilder4.i(-0.89f, -0.7f);
                        pathBuilder4.i(-1.08f, -0.84f);
                        pathBuilder4.i(0.7f, -1.21f);
                        pathBuilder4.i(1.27f, 0.51f);
                        pathBuilder4.i(1.04f, 0.42f);
                        pathBuilder4.i(0.9f, -0.68f);
                        pathBuilder4.d(0.43f, -0.32f, 0.84f, -0.56f, 1.25f, -0.73f);
                        pathBuilder4.i(1.06f, -0.43f);
                        pathBuilder4.i(0.16f, -1.13f);
                        pathBuilder4.i(0.2f, -1.35f);
                        pathBuilder4.g(1.39f);
                        pathBuilder4.i(0.19f, 1.35f);
                        pathBuilder4.i(0.16f, 1.13f);
                        pathBuilder4.i(1.06f, 0.43f);
                        pathBuilder4.d(0.43f, 0.18f, 0.83f, 0.41f, 1.23f, 0.71f);
                        pathBuilder4.i(0.91f, 0.7f);
                        pathBuilder4.i(1.06f, -0.43f);
                        pathBuilder4.i(1.27f, -0.51f);
                        pathBuilder4.i(0.7f, 1.21f);
                        pathBuilder4.i(-1.07f, 0.85f);
                        pathBuilder4.i(-0.89f, 0.7f);
                        pathBuilder4.i(0.14f, 1.13f);
                        pathBuilder4.a();
                        pathBuilder4.j(12.0f, 8.0f);
                        pathBuilder4.d(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f);
                        pathBuilder4.m(1.79f, 4.0f, 4.0f, 4.0f);
                        pathBuilder4.m(4.0f, -1.79f, 4.0f, -4.0f);
                        pathBuilder4.m(-1.79f, -4.0f, -4.0f, -4.0f);
                        pathBuilder4.a();
                        pathBuilder4.j(12.0f, 14.0f);
                        pathBuilder4.d(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f);
                        pathBuilder4.m(0.9f, -2.0f, 2.0f, -2.0f);
                        pathBuilder4.m(2.0f, 0.9f, 2.0f, 2.0f);
                        pathBuilder4.m(-0.9f, 2.0f, -2.0f, 2.0f);
                        pathBuilder4.a();
                        pw1.a(builder4, pathBuilder4.a, solidColor4);
                        icon4 = builder4.b();
                        // The result is cached in uv3.a, so the long path sequence above runs only
                        // on the first render in which P returns true.
                        uv3.a = icon4;
                    }
                    // It is drawn like the other unlabelled icons: null second argument, 0L
                    // colour, and constants 48 and 12.
                    hv1.a(icon4, null, null, 0L, composer24, 48, 12);
                } else {
                    composer24.S();
                }
                return unit;
        }
    }
}
