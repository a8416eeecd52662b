/*
 * Two unrelated callbacks share this class, and the constructor used sets `kind` to pick one. Kind
 * 0 takes new layout coordinates, stores them on the layout source and its layout holder, and,
 * when `flag` is set, refreshes handle visibility and sends geometry to the current input session.
 * Kind 1 scores one indexed diagnosis entry against a query. It adds points for code matches,
 * weighted term frequency, near-matching code tokens, title and synonym coverage, text containment
 * and entry attributes. It returns a `ScoredDiagnosis` when the total is positive and null
 * otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class CandidateScorer implements Consumer2 {
    /**
     * 0 when built by the layout constructor and 1 when built by the diagnosis constructor;
     * `invoke` takes the layout branch only for 0 and the scoring branch for any other value.
     */
    public final int kind;
    public final Object target;
    public final boolean flag;
    /**
     * Each of these four slots holds a different type depending on `kind`, and `invoke` casts it
     * back to the type its constructor stored.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public CandidateScorer(LayoutSource layoutSource, boolean z, StateHolder2 stateHolder2, ClipboardViewModel clipboardViewModel, TextFieldValue textFieldValue, OffsetMapper offsetMapper) {
        this.kind = 0;
        this.target = layoutSource;
        this.flag = z;
        this.first = stateHolder2;
        this.second = clipboardViewModel;
        this.third = textFieldValue;
        this.fourth = offsetMapper;
    }

    /**
     * Slot mapping for scoring: `first` holds query terms with their counts, `second` the query
     * codes, `third` the query code tokens and `fourth` the query text tested with `contains`.
     */
    public CandidateScorer(DiagnosisSearchIndex diagnosisSearchIndex, ArrayList arrayList, Map map, Set set, boolean z, Set set2, String str) {
        this.kind = 1;
        this.target = diagnosisSearchIndex;
        this.first = map;
        this.second = set;
        this.flag = z;
        this.third = set2;
        this.fourth = str;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        if (i == 0) {
            LayoutSource layoutSource = (LayoutSource) this.target;
            MutableValue flagState = layoutSource.cursorHandleState;
            StateHolder2 stateHolder2 = (StateHolder2) this.first;
            ClipboardViewModel clipboardViewModel = (ClipboardViewModel) this.second;
            TextFieldValue textFieldValue = (TextFieldValue) this.third;
            OffsetMapper offsetMapper = (OffsetMapper) this.fourth;
            // The coordinates are stored first so that `getLayoutHolder` and `updateState` below
            // work with the new values.
            NodeCoordinates coordinates = layoutSource.coordinates = (NodeCoordinates) obj;
            TextLayoutHolder d = layoutSource.getLayoutHolder();
            if (d != null) {
                d.coordinates = coordinates;
            }
            // When `flag` is false, recording the coordinates is the only effect.
            if (this.flag) {
                if (layoutSource.getHandleMode() == HandleMode.Selection) {
                    // The clipboard model is activated only when both the focus state and the
                    // holder's active state are true.
                    if (((Boolean) layoutSource.focusState.getValue()).booleanValue()
                            && ((Boolean) ((StateInternal) stateHolder2).activeState.getValue()).booleanValue()) {
                        clipboardViewModel.activate();
                    } else {
                        clipboardViewModel.deactivate();
                    }
                    boolean v = NoteUtils.isHandleVisible(clipboardViewModel, true);
                    layoutSource.startHandleState.setValue(Boolean.valueOf(v));
                    boolean v2 = NoteUtils.isHandleVisible(clipboardViewModel, false);
                    layoutSource.endHandleState.setValue(Boolean.valueOf(v2));
                    // In selection mode the cursor handle state follows whether the selection is
                    // collapsed.
                    flagState.setValue(TextRange.isCollapsed(textFieldValue.selection));
                } else if (layoutSource.getHandleMode() == HandleMode.Cursor) {
                    flagState.setValue(NoteUtils.isHandleVisible(clipboardViewModel, true));
                }
                // Runs after the handle states are set and before the session geometry is pushed.
                ComposeUtils.updateState(layoutSource, textFieldValue, offsetMapper);
                TextLayoutHolder d2 = layoutSource.getLayoutHolder();
                if (d2 != null) {
                    ObservableGuard guard = layoutSource.session;
                    // Geometry is pushed only with a session, focus, attached inner coordinates
                    // and box coordinates; if any is missing the step is silently skipped.
                    if (guard != null && layoutSource.hasFocus()) {
                        NodeCoordinates innerCoordinates = d2.coordinates;
                        if (innerCoordinates != null && innerCoordinates.isAttached()) {
                            NodeCoordinates boxCoordinates = d2.boxCoordinates;
                            if (boxCoordinates != null) {
                                TextLayoutData layout = d2.layout;
                                CancelHandler cancelHandler = new CancelHandler(innerCoordinates, 3);
                                Bounds bounds = LayoutGeometry.boundsOf(innerCoordinates);
                                // The same inner coordinates are measured twice: once by
                                // themselves and once relative to the box coordinates.
                                Bounds boxBounds = innerCoordinates.boundsIn(boxCoordinates, false);
                                // only the session that is still current may update the input geometry
                                if (LinkIconCache.areEqual((ObservableGuard) guard.owner.activeSession.get(), guard)) {
                                    guard.input.updateGeometry(textFieldValue, offsetMapper, layout, cancelHandler, bounds, boxBounds);
                                }
                            }
                        }
                    }
                }
            }
            return Unit.INSTANCE;
        }
        DiagnosisSearchIndex diagnosisSearchIndex = (DiagnosisSearchIndex) this.target;
        Map map2 = (Map) this.first;
        Set set = (Set) this.second;
        boolean booleanValue = this.flag;
        Set set2 = (Set) this.third;
        String str = (String) this.fourth;
        IndexedEntry indexed = (IndexedEntry) obj;
        CorpusStats stats = diagnosisSearchIndex.stats;
        DiagnosisEntry diagnosis = indexed.diagnosis;
        // Running score; every rule below adds to it except the obsolete penalty.
        double d3 = 0.0d;
        for (String str2 : (Set<String>) set) {
            // The entry code is uppercased with the root locale but the query codes are not, so
            // query codes must already be uppercase to match: for example "A0" against code "A01"
            // adds 120, "A01" adds 220.
            String upperCase = diagnosis.getCode().toUpperCase(Locale.ROOT);
            if (upperCase.equals(str2)) {
                d3 += 220.0d;
            } else if (StringConversionsKt.startsWith(upperCase, str2, false) || StringConversionsKt.startsWith(str2, upperCase, false)) {
                d3 += 120.0d;
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
            String str3 = (String) entry.getKey();
            int intValue = ((Number) entry.getValue()).intValue();
            Integer num = (Integer) indexed.termCounts.get(str3);
            // A term absent from the entry counts as 0 and falls through to the prefix rule.
            int intValue2 = num != null ? num.intValue() : 0;
            if (intValue2 > 0) {
                int i2 = indexed.termTotal;
                double d4 = stats.averageLength;
                Double d5 = (Double) stats.idf.get(str3);
                // Saturating frequency score times idf (the default idf when the term has none)
                // times (ln(q+1)+1), then times 18. When the average length is 0 or less, the
                // length ratio is taken as 1. Example: tf 1, length equal to the average, idf 1, q
                // 1 gives 2.2/(1.2·1+1) = 1, then 1·1.693·18 ≈ 30.5.
                d3 += (intValue2 <= 0 ? 0.0d : (2.2d * intValue2) / (((d4 <= 0.0d ? 1.0d : i2 / d4) * 0.75d + 0.25d) * 1.2d + intValue2) * (d5 != null ? d5.doubleValue() : stats.defaultIdf) * (Math.log(intValue + 1.0d) + 1.0d)) * 18.0d;
                // These field bonuses stack, so a term found in title, synonyms and other terms
                // adds 10.
                if (indexed.titleTerms.contains(str3)) {
                    d3 += 6.0d;
                }
                if (indexed.synonymTerms.contains(str3)) {
                    d3 += 2.5d;
                }
                if (indexed.otherTerms.contains(str3)) {
                    d3 += 1.5d;
                }
            } else if (str3.length() >= 4) {
                int i3 = 0;
                for (String str4 : (Iterable<String>) indexed.allTerms) {
                    if (StringConversionsKt.startsWith(str4, str3, false)) {
                        i3++;
                        // The count turns negative only after an int overflow; the helper is then
                        // called.
                        if (i3 < 0) {
                            CollectionUtils.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                if (i3 > 0) {
                    d3 += (i3 <= 2 ? i3 : 2) * 2.25d;
                }
            }
        }
        // Exact membership of a query token adds 90. Otherwise the first near-matching entry token
        // adds 60, and the `break` stops the scan so one query token earns at most 60.
        for (String str5 : (Set<String>) set2) {
            if (indexed.codeTokens.contains(str5)) {
                d3 += 90.0d;
            } else {
                Set set3 = indexed.codeTokens;
                DiagnosisSearchIndex.Companion companion = DiagnosisSearchIndex.Companion;
                if (!set3.isEmpty()) {
                    Iterator it = set3.iterator();
                    while (it.hasNext()) {
                        String str6 = (String) it.next();
                        companion.getClass();
                        if (LinkIconCache.areEqual(str5, str6)) {
                            d3 += 60.0d;
                            break;
                        } else if (str5.length() == str6.length()) {
                            String normalized = StringUtils.normalize(str5);
                            String normalized2 = StringUtils.normalize(str6);
                            if (LinkIconCache.areEqual(normalized, normalized2)) {
                                Iterator it2 = new IntStepRange(0, str5.length() - 1, 1).iterator();
                                int i4 = 0;
                                while (((IntStepIterator) it2).hasNext) {
                                    int nextInt = ((IntStepIterator) it2).nextInt();
                                    if (str5.charAt(nextInt) != str6.charAt(nextInt)) {
                                        i4++;
                                    }
                                    if (i4 > 2) {
                                        break;
                                    }
                                }
                                if (i4 <= 2) {
                                    // The pairs are walked up to the first mismatch, so `size` is
                                    // the length of the shared prefix.
                                    int min = Math.min(str5.length(), str6.length());
                                    ArrayList arrayList = new ArrayList(min);
                                    for (int i5 = 0; i5 < min; i5++) {
                                        arrayList.add(new ClientReport(Character.valueOf(str5.charAt(i5)), Character.valueOf(str6.charAt(i5))));
                                    }
                                    ArrayList arrayList2 = new ArrayList();
                                    Iterator it3 = arrayList.iterator();
                                    while (it3.hasNext()) {
                                        ClientReport clientReport = (ClientReport) it3.next();
                                        if (((Character) clientReport.first).charValue() != ((Character) clientReport.second).charValue()) {
                                            break;
                                        }
                                        arrayList2.add(clientReport);
                                    }
                                    // Example: a 5-character token with 2 differing positions
                                    // scores 60 only if its first 2 characters agree.
                                    int size = arrayList2.size();
                                    // near match: one differing character, or two when a common prefix exists
                                    if (i4 == 1 || (str5.length() >= 4 && size >= 2 && i4 == 2)) {
                                        d3 += 60.0d;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Counts how many query terms appear among the title terms, then, in the next block, among
        // the synonym terms.
        Set keySet = map2.keySet();
        int i6 = 0;
        if (!(keySet instanceof Collection) || !keySet.isEmpty()) {
            Iterator it4 = keySet.iterator();
            while (it4.hasNext()) {
                if (indexed.titleTerms.contains((String) it4.next())) {
                    i6++;
                    if (i6 < 0) {
                        CollectionUtils.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }
        Set keySet2 = map2.keySet();
        int i7 = 0;
        if (!(keySet2 instanceof Collection) || !keySet2.isEmpty()) {
            Iterator it5 = keySet2.iterator();
            while (it5.hasNext()) {
                if (indexed.synonymTerms.contains((String) it5.next())) {
                    i7++;
                    if (i7 < 0) {
                        CollectionUtils.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }
        // Each title hit adds 2.5 and each synonym hit adds 1.2, on top of the per-term bonuses
        // above.
        if (i6 > 0) {
            d3 += i6 * 2.5d;
        }
        if (i7 > 0) {
            d3 += i7 * 1.2d;
        }
        // Adds 14 when every query term is a title term. The emptiness check stops an empty query
        // from meeting this with 0 equal to 0.
        if (!map2.keySet().isEmpty() && i6 == map2.size()) {
            d3 += 14.0d;
        }
        // Text containment: a match in the title needs at least 4 characters and adds 18, while
        // synonyms and full text need at least 6 and add 9 and 4; all three can apply.
        if (str.length() >= 4 && StringUtils.contains(indexed.normalizedTitle, str, false)) {
            d3 += 18.0d;
        }
        if (str.length() >= 6 && StringUtils.contains(indexed.normalizedSynonyms, str, false)) {
            d3 += 9.0d;
        }
        if (str.length() >= 6 && StringUtils.contains(indexed.normalizedText, str, false)) {
            d3 += 4.0d;
        }
        // When the flag is set, entries of chapter "06" get 8 extra points.
        if (booleanValue && LinkIconCache.areEqual(diagnosis.chapter, "06")) {
            d3 += 8.0d;
        }
        if (diagnosis.level.equals("category")) {
            d3 += 1.5d;
        }
        if (diagnosis.favored) {
            d3 += 1.0d;
        }
        if (diagnosis.obsolete) {
            d3 -= 6.0d;
        }
        // The negated test lets NaN through as well as positive totals; zero or negative totals
        // yield null.
        if (!(d3 <= 0.0d)) {
            return new ScoredDiagnosis(diagnosis, AddIcon.toScore(d3));
        }
        return null;
    }
}
