/*
 * Implements one two-argument function whose behaviour is fixed at construction by an integer case
 * index, so a single class can stand in for many small callbacks. Cases 0 and 1 turn an integer
 * and a layout direction into a rounded offset, and case 2 appends one display text to a
 * comma-separated accumulator. Every higher case emits one icon or one string resource into a
 * Compose composer. The composable cases share a guard that either runs their body or skips the
 * group, and three of them build a vector icon on first use and keep it in a static field so later
 * calls reuse it.
 */
package unnamed;

import com.ixvenix.psyclock.R;

/**
 * Shared two-argument lambda; {@link #caseIndex} selects which body runs
 * (layout offsets, label joining, or small composable icon/text contents).
 */
public final class ComposeActionLambda implements BiFunction {
    /**
     * Fixed for the lifetime of the instance and read once per invoke to pick a branch. Values 0
     * through 27 have their own branches. Any other value, including a negative one, falls to the
     * default branch, which renders the same label as case 23.
     */
    public final int caseIndex;

    /**
     * No validation is done here: an out-of-range index is not rejected but routed to the default
     * branch at call time.
     */
    public ComposeActionLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * The meaning of both arguments depends on caseIndex. Cases 0 and 1 take an Integer and a
     * layout direction, case 2 takes a String accumulator and the next DisplayText, and all others
     * take a Composer plus its Integer flag word. Wrong types throw ClassCastException from the
     * casts below, and a null Integer throws NullPointerException when unboxed.
     */
    @Override
    public final Object invoke(Object a1, Object a2) {
        int caseIndex = this.caseIndex;
        // Only compared by identity in cases 0 and 1; any other value, including null, takes the
        // right-to-left sign.
        ConstraintSet ltr = ConstraintSet.Ltr;
        // Composable branches return this shared singleton; only the first three branches return
        // something else.
        kotlin.Unit unit = Unit.INSTANCE;
        // Written only by cases 0 and 1, which break out of the switch; the final return autoboxes
        // it to Integer.
        int round;
        switch (caseIndex) {
            case 0: {
                // Offset of a centered-to-end position, mirrored for right-to-left layouts
                int i = (Integer) a1;
                // The factor is 2 in left-to-right and 0 otherwise, so the result is either the
                // whole of a1 or nothing. For example, a1 = 100 gives round(2 * 50) = 100 in LTR
                // and 0 in RTL. An odd a1 = 101 gives round(2 * 50.5) = 101, so nothing is lost to
                // halving. The "+ 0" has no effect.
                round = Math.round((1.0f + ((ConstraintSet) a2 == ltr ? 1.0f : -1.0f * 1.0f)) * ((i + 0) / 2.0f));
                break;
            }
            case 1: {
                // Offset of a start-aligned position, mirrored for right-to-left layouts
                int i = (Integer) a1;
                // Same formula with the sign swapped, so a1 = 100 yields 0 in LTR and 100 in RTL.
                round = Math.round((1.0f + ((ConstraintSet) a2 == ltr ? -1.0f : 1.0f)) * (i / 2.0f));
                break;
            }
            case 2: {
                String acc = (String) a1;
                DisplayText next = (DisplayText) a2;
                // These calls act only as null checks: a null accumulator or element throws
                // NullPointerException before any joining happens.
                acc.getClass();
                next.getClass();
                // An empty accumulator yields just the element's text, so no leading separator
                // appears. Folding elements X then Y from "" gives "X" and then "X, Y". A
                // non-empty accumulator is joined by string concatenation, which uses the
                // element's toString.
                return acc.length() == 0 ? next.toString() : acc + ", " + next;
            }
            case 3: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                // The guard passes the low bit of the flag word and whether the two low bits
                // differ from binary 10. For i = 2 the second argument is false; for i = 3 it is
                // true. When shouldExecute returns false, skipToGroupEnd skips this group instead
                // of emitting the icon. Every composable case below repeats this same guard.
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    ImageVector icon = KeyCodeMapper.arrowBackIcon;
                    // The arrow is built lazily once and cached in KeyCodeMapper.arrowBackIcon, so
                    // later calls find the field non-null and skip the path work. Resetting that
                    // field to null forces a rebuild on next use.
                    if (icon == null) {
                        ImageVectorBuilder iconBuilder = new ImageVectorBuilder("AutoMirrored.Outlined.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int defaultFillType = DefaultTint.defaultFillType;
                        SolidColor solidFill = new SolidColor(Color.Black);
                        PathBuilder path = new PathBuilder();
                        // Tracing the points: the bar runs from (20,11) left to (7.83,11), up to
                        // (13.42,5.41) and (12,4), then down to the tip at (4,12). It continues
                        // out to (12,20) and (13.41,18.59), back to (7.83,13), right to (20,13),
                        // then up 2 to the start. The result is a left-pointing arrow in the 24 by
                        // 24 viewport.
                        path.moveTo(20.0f, 11.0f);
                        path.horizontalLineTo(7.83f);
                        path.lineToRelative(5.59f, -5.59f);
                        path.lineTo(12.0f, 4.0f);
                        path.lineToRelative(-8.0f, 8.0f);
                        path.lineToRelative(8.0f, 8.0f);
                        path.lineToRelative(1.41f, -1.41f);
                        path.lineTo(7.83f, 13.0f);
                        path.horizontalLineTo(20.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.close();
                        ImageVectorBuilder.addPath(iconBuilder, path.nodes, solidFill);
                        icon = iconBuilder.build();
                        KeyCodeMapper.arrowBackIcon = icon;
                    }
                    // No content description is passed. The 48 flag value matches every other icon
                    // here that passes null, while the two icons with a description pass 0.
                    IconKt.Icon(icon, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    // Draws the icon returned by AbstractFragment.getIcon() without caching
                    // anything here; case 15 makes the identical call.
                    IconKt.Icon(AbstractFragment.getIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    // Each text case differs only in the string resource it resolves. The lookup
                    // goes through the composer on every execution of the body, not once at
                    // construction.
                    TextKt.Text(StringResources.stringResource(R.string.client_delete_title, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    TextKt.Text(StringResources.stringResource(R.string.client_delete_message, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    TextKt.Text(StringResources.stringResource(R.string.note_delete_title, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    TextKt.Text(StringResources.stringResource(R.string.note_delete_message, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    // Same guard; the icon comes from DeleteIcon.getIcon() and has no content
                    // description.
                    IconKt.Icon(DeleteIcon.getIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    TextKt.Text(StringResources.stringResource(R.string.ai_consent_title, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    TextKt.Text(StringResources.stringResource(R.string.session_summary_local_fallback_title, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    TextKt.Text(StringResources.stringResource(R.string.session_summary_local_fallback_message, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    TextKt.Text(StringResources.stringResource(R.string.session_full_text_title, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    // Unlike most icons here, this one carries a description from the
                    // speech_input_description resource, and its flag argument is 0 rather than
                    // 48.
                    IconKt.Icon(AddIcon.getSpeechInputIcon(), StringResources.stringResource(R.string.speech_input_description, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    IconKt.Icon(AbstractFragment.getIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    TextKt.Text(StringResources.stringResource(R.string.session_action_summarize, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    TextKt.Text(StringResources.stringResource(R.string.session_action_move, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    TextKt.Text(StringResources.stringResource(R.string.common_edit, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    TextKt.Text(StringResources.stringResource(R.string.client_delete_confirm, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 20: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    // Same lazy build-and-cache pattern as the arrow, stored in
                    // Bits.contentPasteIcon.
                    ImageVector icon = Bits.contentPasteIcon;
                    if (icon == null) {
                        ImageVectorBuilder iconBuilder = new ImageVectorBuilder("Outlined.ContentPaste", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFillType = DefaultTint.defaultFillType;
                        SolidColor solidFill = new SolidColor(Color.Black);
                        PathBuilder path = new PathBuilder();
                        // The first subpath is the board outline with its clip. It runs from
                        // (19,2) left to (14.82,2), curves over the top through (12,0) down to
                        // (9.18,2), then goes to (5,2). From there it takes a rounded corner to
                        // (3,4), drops to (3,20), rounds to (5,22), crosses to (19,22), rounds to
                        // (21,20), rises to (21,4) and rounds back to (19,2).
                        path.moveTo(19.0f, 2.0f);
                        path.horizontalLineToRelative(-4.18f);
                        path.curveTo(14.4f, 0.84f, 13.3f, 0.0f, 12.0f, 0.0f);
                        path.reflectiveCurveTo(9.6f, 0.84f, 9.18f, 2.0f);
                        path.lineTo(5.0f, 2.0f);
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        path.verticalLineToRelative(16.0f);
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        path.horizontalLineToRelative(14.0f);
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.lineTo(21.0f, 4.0f);
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        path.close();
                        // The second subpath is a small ring of radius 1 centred at (12,3), traced
                        // through (13,3), (12,4) and (11,3) back to (12,2).
                        path.moveTo(12.0f, 2.0f);
                        path.curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                        path.reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f, 1.0f);
                        path.reflectiveCurveToRelative(-1.0f, -0.45f, -1.0f, -1.0f);
                        path.reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f);
                        path.close();
                        // The third subpath is the inner panel. It runs from (19,20) to (5,20), up
                        // to (5,4), right to (7,4), down to (7,7), across to (17,7), up to (17,4),
                        // right to (19,4) and down 16 back to (19,20).
                        path.moveTo(19.0f, 20.0f);
                        path.lineTo(5.0f, 20.0f);
                        path.lineTo(5.0f, 4.0f);
                        path.horizontalLineToRelative(2.0f);
                        path.verticalLineToRelative(3.0f);
                        path.horizontalLineToRelative(10.0f);
                        path.lineTo(17.0f, 4.0f);
                        path.horizontalLineToRelative(2.0f);
                        path.verticalLineToRelative(16.0f);
                        path.close();
                        ImageVectorBuilder.addPath(iconBuilder, path.nodes, solidFill);
                        icon = iconBuilder.build();
                        Bits.contentPasteIcon = icon;
                    }
                    // Described by the client_clipboard_import string, so this icon also passes 0
                    // as its flag argument.
                    IconKt.Icon(icon, StringResources.stringResource(R.string.client_clipboard_import, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 21: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    // Cached in AddIcon.noteAddIcon behind the same null check, so the three
                    // subpaths below are built at most once while the field stays set.
                    ImageVector icon = AddIcon.noteAddIcon;
                    if (icon == null) {
                        ImageVectorBuilder iconBuilder = new ImageVectorBuilder("Outlined.NoteAdd", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultFillType = DefaultTint.defaultFillType;
                        SolidColor solidFill = new SolidColor(Color.Black);
                        PathBuilder path = new PathBuilder();
                        // The first subpath is a plus sign with arms 2 wide. From (13,11) it
                        // visits (11,11), (11,14), (8,14), (8,16), (11,16), (11,19), (13,19),
                        // (13,16), (16,16) and (16,14), then closes from (13,14) back to the
                        // start.
                        path.moveTo(13.0f, 11.0f);
                        path.horizontalLineToRelative(-2.0f);
                        path.verticalLineToRelative(3.0f);
                        path.lineTo(8.0f, 14.0f);
                        path.verticalLineToRelative(2.0f);
                        path.horizontalLineToRelative(3.0f);
                        path.verticalLineToRelative(3.0f);
                        path.horizontalLineToRelative(2.0f);
                        path.verticalLineToRelative(-3.0f);
                        path.horizontalLineToRelative(3.0f);
                        path.verticalLineToRelative(-2.0f);
                        path.horizontalLineToRelative(-3.0f);
                        path.close();
                        // The second subpath is the page outline. It runs from (14,2) to (6,2),
                        // rounds to (4,4), drops to (4,20), rounds to (5.99,22), crosses to
                        // (18,22) and rounds to (20,20). It then rises to (20,8) and runs
                        // diagonally back to (14,2), which cuts the corner.
                        path.moveTo(14.0f, 2.0f);
                        path.lineTo(6.0f, 2.0f);
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        path.verticalLineToRelative(16.0f);
                        path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 1.99f, 2.0f);
                        path.lineTo(18.0f, 22.0f);
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.lineTo(20.0f, 8.0f);
                        path.lineToRelative(-6.0f, -6.0f);
                        path.close();
                        // The third subpath is the inner page. It runs from (18,20) to (6,20), up
                        // to (6,4), right to (13,4), down to (13,9), right to (18,9) and down 11
                        // back to (18,20).
                        path.moveTo(18.0f, 20.0f);
                        path.lineTo(6.0f, 20.0f);
                        path.lineTo(6.0f, 4.0f);
                        path.horizontalLineToRelative(7.0f);
                        path.verticalLineToRelative(5.0f);
                        path.horizontalLineToRelative(5.0f);
                        path.verticalLineToRelative(11.0f);
                        path.close();
                        ImageVectorBuilder.addPath(iconBuilder, path.nodes, solidFill);
                        icon = iconBuilder.build();
                        AddIcon.noteAddIcon = icon;
                    }
                    // Same null description and flag 48 as the arrow, so only the cached vector
                    // differs between the two calls.
                    IconKt.Icon(icon, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 22: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    // Cases 22 to 27 follow the same text pattern, and only the resource id
                    // changes. Adding a label means a new case number here and a matching
                    // caseIndex passed to the constructor.
                    TextKt.Text(StringResources.stringResource(R.string.field_title, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 23: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    TextKt.Text(StringResources.stringResource(R.string.client_notes, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 24: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    TextKt.Text(StringResources.stringResource(R.string.note_move_to_client, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 25: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    TextKt.Text(StringResources.stringResource(R.string.session_client_dialog_new, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 26: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    TextKt.Text(StringResources.stringResource(R.string.client_name, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 27: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    TextKt.Text(StringResources.stringResource(R.string.client_tags, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) a1;
                int i = (Integer) a2;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    // Reached for every caseIndex without its own branch. It renders client_notes
                    // exactly like case 23, so an unexpected index still produces that label
                    // rather than failing.
                    TextKt.Text(StringResources.stringResource(R.string.client_notes, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
        // Only cases 0 and 1 reach here, since every other branch returns inside the switch.
        return round;
    }
}
