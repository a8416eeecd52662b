/*
 * Maps an int fixed at construction to one piece of UI content. invoke casts its two arguments to
 * an fo0 and an Integer and tests them with composer.P. When that test passes, it does one of
 * three things: it hands a string resource to rq4.b, hands an image vector (with or without a
 * string) to hv1.a, or calls pj.a. When it fails, it calls composer.S instead. Three icons are
 * built from path data on first use and kept in static fields, so every instance shares them.
 */
package unnamed;

import com.ixvenix.psyclock.R;

/**
 * Composable content bodies, picked by {@code kind}: text labels and icons.
 */
public final class IconActionContent implements on1 {
    /**
     * Read once per invoke and never changed after construction. Values 0 to 28 select a case
     * label. Every other value, negatives included, reaches the code after the switch.
     */
    public final int kind;

    /**
     * No range check is made here. For example, new IconActionContent(40) and new
     * IconActionContent(29) both render the client_delete_confirm text at invoke time.
     */
    public IconActionContent(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // Only cases 17 and 24 use this value, as the first argument of xa4.i together with 27.0f.
        lr2 layoutUnits = lr2.a;
        // The single result for every path, drawn or skipped, so callers can never tell from the
        // return value which branch ran.
        yy4 unit = yy4.a;
        // Every case ends in a return, so no case falls into the next one. Only a kind without a
        // label gets past the closing brace.
        switch (kind) {
            case 0: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                // composer.P receives the low bit of changed and whether its two low bits differ
                // from 2. For example, changed 2 gives (0, false), changed 3 gives (1, true) and
                // changed 0 gives (0, true). Every case below uses this same test before drawing.
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // The resource id and this composer are passed to oy3.r, and its result is the
                    // only text rq4.b receives.
                    String string = oy3.r(R.string.common_please_wait, composer);
                    // All text cases pass this exact argument list, changing only the string. The
                    // trailing 131070 and the zeros match across cases, so editing one call
                    // affects only that label.
                    rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    return unit;
                }
                // Reached only when composer.P returned false. Nothing is drawn, yet unit is still
                // returned.
                composer.S();
                return unit;
            }
            case 1: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Same shape as case 0, with R.string.session_full_text_title as the text.
                    String string = oy3.r(R.string.session_full_text_title, composer);
                    rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 2: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // ww0.h is a static field, so once any instance has stored the built vector,
                    // later invocations of every instance skip the path construction below.
                    qw1 imageVector = ww0.h;
                    // Build the icon once and keep it in the static cache.
                    if (imageVector == null) {
                        // Of the three built icons, only this one passes true as the boolean;
                        // Share and Edit pass false. The name string also differs, while the
                        // numeric arguments are the same in all three.
                        pw1 builder = new pw1("AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int fillType = t15.a;
                        // Wraps sj0.b and is handed to pw1.a together with the finished path.
                        od4 solidColor = new od4(sj0.b);
                        // A fresh la3 is used for each build. Its calls run from j(20.0f, 11.0f)
                        // to the closing a() in the order shown, and dropping or reordering one
                        // changes the recorded path.
                        la3 pathBuilder = new la3();
                        pathBuilder.j(20.0f, 11.0f);
                        pathBuilder.f(7.83f);
                        pathBuilder.i(5.59f, -5.59f);
                        pathBuilder.h(12.0f, 4.0f);
                        pathBuilder.i(-8.0f, 8.0f);
                        pathBuilder.i(8.0f, 8.0f);
                        pathBuilder.i(1.41f, -1.41f);
                        pathBuilder.h(7.83f, 13.0f);
                        pathBuilder.f(20.0f);
                        pathBuilder.p(-2.0f);
                        pathBuilder.a();
                        // pathBuilder.a is read only after the closing a() call, so pw1.a receives
                        // the complete command sequence together with solidColor.
                        pw1.a(builder, pathBuilder.a, solidColor);
                        // builder.b() produces the qw1 that is both stored and drawn. It runs only
                        // on passes where ww0.h was still null.
                        imageVector = builder.b();
                        ww0.h = imageVector;
                    }
                    // Icon-only draw: the second argument is null and the flag is 48. Case 5,
                    // which passes a text, uses 0 there instead. Cases 4 and 27 make the same
                    // call.
                    hv1.a(imageVector, null, null, 0L, composer, 48, 12);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 3: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Text for R.string.session_menu_delete. The gate and skip path are the same
                    // as in case 0.
                    String string = oy3.r(R.string.session_menu_delete, composer);
                    rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 4: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Same build-once pattern as case 2, here kept in the static field qw3.a.
                    qw1 imageVector = qw3.a;
                    // Build the icon once and keep it in the static cache.
                    if (imageVector == null) {
                        // Built under the name "Filled.Share" with false as the boolean. Its
                        // single path needs many more calls than the arrow's.
                        pw1 builder = new pw1("Filled.Share", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = t15.a;
                        od4 solidColor = new od4(sj0.b);
                        la3 pathBuilder = new la3();
                        // The whole Share outline is one path closed by a single a() call. Among
                        // the d and m calls, c appears only once, starting at 7.5f, 9.31f.
                        pathBuilder.j(18.0f, 16.08f);
                        pathBuilder.d(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f);
                        pathBuilder.h(8.91f, 12.7f);
                        pathBuilder.d(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f);
                        pathBuilder.m(-0.04f, -0.47f, -0.09f, -0.7f);
                        pathBuilder.i(7.05f, -4.11f);
                        pathBuilder.d(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f);
                        pathBuilder.d(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f);
                        pathBuilder.m(-1.34f, -3.0f, -3.0f, -3.0f);
                        pathBuilder.m(-3.0f, 1.34f, -3.0f, 3.0f);
                        pathBuilder.d(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f);
                        pathBuilder.h(8.04f, 9.81f);
                        pathBuilder.c(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f);
                        pathBuilder.d(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
                        pathBuilder.m(1.34f, 3.0f, 3.0f, 3.0f);
                        pathBuilder.d(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f);
                        pathBuilder.i(7.12f, 4.16f);
                        pathBuilder.d(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f);
                        pathBuilder.d(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f);
                        pathBuilder.d(1.61f, 0.0f, 2.92f, -1.31f, 2.92f, -2.92f);
                        pathBuilder.m(-1.31f, -2.92f, -2.92f, -2.92f);
                        pathBuilder.a();
                        // As in case 2, pw1.a sees the finished path before b() builds the vector
                        // that is stored in qw3.a.
                        pw1.a(builder, pathBuilder.a, solidColor);
                        imageVector = builder.b();
                        qw3.a = imageVector;
                    }
                    // Drawn with the same arguments as the arrow in case 2: no text, and flags 48
                    // and 12.
                    hv1.a(imageVector, null, null, 0L, composer, 48, 12);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 5: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Cached in nm3.P. This is the same class whose a and b fields case 19 reads.
                    qw1 imageVector = nm3.P;
                    // Build the icon once and keep it in the static cache.
                    if (imageVector == null) {
                        pw1 builder = new pw1("Filled.Edit", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = t15.a;
                        od4 solidColor = new od4(sj0.b);
                        la3 pathBuilder = new la3();
                        // Two sub-paths share one la3. The first runs from j(3.0f, 17.25f) to the
                        // a() after h(3.0f, 17.25f); the second starts at j(20.71f, 7.04f). One
                        // pw1.a call receives both.
                        pathBuilder.j(3.0f, 17.25f);
                        pathBuilder.o(21.0f);
                        pathBuilder.g(3.75f);
                        pathBuilder.h(17.81f, 9.94f);
                        pathBuilder.i(-3.75f, -3.75f);
                        pathBuilder.h(3.0f, 17.25f);
                        pathBuilder.a();
                        pathBuilder.j(20.71f, 7.04f);
                        pathBuilder.d(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f);
                        pathBuilder.i(-2.34f, -2.34f);
                        pathBuilder.d(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f);
                        pathBuilder.i(-1.83f, 1.83f);
                        pathBuilder.i(3.75f, 3.75f);
                        pathBuilder.i(1.83f, -1.83f);
                        pathBuilder.a();
                        pw1.a(builder, pathBuilder.a, solidColor);
                        imageVector = builder.b();
                        nm3.P = imageVector;
                    }
                    // The text is looked up after the cache check, so oy3.r runs on every drawing
                    // pass even when the vector is already cached.
                    String string = oy3.r(R.string.common_edit, composer);
                    // This is the only cached icon drawn with a text. It passes 0 where the
                    // icon-only draws pass 48.
                    hv1.a(imageVector, string, null, 0L, composer, 0, 12);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 6: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Text for R.string.session_menu_regenerate, drawn like every other label
                    // case.
                    String string = oy3.r(R.string.session_menu_regenerate, composer);
                    rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 7: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Cases 7 to 11 differ only in the id: field_title, field_summary,
                    // field_report, field_soap and field_dap.
                    String string = oy3.r(R.string.field_title, composer);
                    rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 8: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    String string = oy3.r(R.string.field_summary, composer);
                    rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 9: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    String string = oy3.r(R.string.field_report, composer);
                    rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 10: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    String string = oy3.r(R.string.field_soap, composer);
                    rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 11: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    String string = oy3.r(R.string.field_dap, composer);
                    rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 12: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Shows R.string.app_name through the same rq4.b call as the other labels.
                    String string = oy3.r(R.string.app_name, composer);
                    rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 13: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Cases 13 and 14 draw the disable_watch title and message resources
                    // respectively.
                    String string = oy3.r(R.string.disable_watch_title, composer);
                    rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 14: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    String string = oy3.r(R.string.disable_watch_message, composer);
                    rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 15: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Text for R.string.ai_consent_title.
                    String string = oy3.r(R.string.ai_consent_title, composer);
                    rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 16: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Text for R.string.session_client_dialog_title. Case 18 draws
                    // session_client_dialog_new in the same way.
                    String string = oy3.r(R.string.session_client_dialog_title, composer);
                    rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 17: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // sk2.s() is called on every drawing pass. Unlike cases 2, 4 and 5, this
                    // method keeps no copy of the result.
                    qw1 imageVector = sk2.s();
                    String string = oy3.r(R.string.ocr_open_document, composer);
                    // The third argument is xa4.i over lr2.a with 27.0f. The fourth is field s of
                    // the wj0 that composer.j returns for xj0.a, and that cast throws if the value
                    // is another type. The flags here are 384 and 0.
                    hv1.a(imageVector, string, xa4.i(layoutUnits, 27.0f), ((wj0)composer.j(xj0.a)).s, composer, 384, 0);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 18: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    String string = oy3.r(R.string.session_client_dialog_new, composer);
                    rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 19: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Draws through pj.a rather than rq4.b or hv1.a, using nm3.a and nm3.b. A new
                    // eg1 is created on every drawing pass, and 3078 and 214 are passed unchanged.
                    pj.a(nm3.a, null, null, nm3.b, 0.0f, new eg1(), null, composer, 3078, 214);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 20: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Cases 20 and 21 show the client_rename_title and client_name labels.
                    String string = oy3.r(R.string.client_rename_title, composer);
                    rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 21: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    String string = oy3.r(R.string.client_name, composer);
                    rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 22: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Cases 22 and 23 show the client_delete title and message. The confirm text
                    // lives after the switch.
                    String string = oy3.r(R.string.client_delete_title, composer);
                    rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 23: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    String string = oy3.r(R.string.client_delete_message, composer);
                    rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 24: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Cases 24 and 25 both draw vn.p() with R.string.ocr_take_photo. This case
                    // also wraps the case-17 xa4.i value in bx4.X with 1.0f and 1, and reads the
                    // same field s as case 17.
                    qw1 imageVector = vn.p();
                    String string = oy3.r(R.string.ocr_take_photo, composer);
                    hv1.a(imageVector, string, bx4.X(xa4.i(layoutUnits, 27.0f), 1.0f, 1), ((wj0)composer.j(xj0.a)).s, composer, 384, 0);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 25: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    qw1 imageVector = vn.p();
                    String string = oy3.r(R.string.ocr_take_photo, composer);
                    // Plain draw with no third argument, 0L as the fourth, and flags 0 and 12, as
                    // in case 5.
                    hv1.a(imageVector, string, null, 0L, composer, 0, 12);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 26: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Text for R.string.session_client_add.
                    String string = oy3.r(R.string.session_client_add, composer);
                    rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 27: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // gw1.z() supplies the vector on each pass. It is drawn icon-only, as in cases
                    // 2 and 4.
                    qw1 imageVector = gw1.z();
                    hv1.a(imageVector, null, null, 0L, composer, 48, 12);
                    return unit;
                }
                composer.S();
                return unit;
            }
            case 28: {
                fo0 composer = (fo0)composerArg;
                int changed = (Integer)changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // Text for R.string.client_rename_action.
                    String string = oy3.r(R.string.client_rename_action, composer);
                    rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    return unit;
                }
                composer.S();
                return unit;
            }
        }
        // Reached for every kind without a label, for example 29 or -1. The casts and the
        // composer.P test match those inside the cases.
        fo0 composer = (fo0)composerArg;
        int changed = (Integer)changedArg;
        if (composer.P(changed & 1, (changed & 3) != 2)) {
            // Text for R.string.client_delete_confirm, drawn exactly as the labelled cases draw
            // theirs.
            String string = oy3.r(R.string.client_delete_confirm, composer);
            rq4.b(string, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
            return unit;
        }
        // The skip path for the fallthrough, which again returns unit without drawing.
        composer.S();
        return unit;
    }
}
