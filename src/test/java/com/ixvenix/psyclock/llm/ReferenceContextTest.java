/*
 * Checks the reference text that DocumentContextBuilder assembles from a bundled JSON asset for a
 * subject and question. Each test makes a SearchConfig with source, runs it through build, then
 * inspects the returned string: the intro line, the "###" entry header, the category and path
 * lines, and which codes are left out. The ICF case also shows that an empty string comes back
 * when the question holds no keyword or the asset file does not exist.
 */
package com.ixvenix.psyclock.llm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DocumentContextBuilder;
import unnamed.SearchConfig;

/** Reference context (ICD-10, ICF) built from the bundled sources for a query. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceContextTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // Shaped like ReferenceContextBuilder's source settings.
    private static SearchConfig source(String id, String asset, String intro, Set<String> keywords, int maxMatches, int maxChars, int minScore) {
        // The same map is passed twice to SearchConfig, so both intro-map arguments get a German
        // entry ending in " (de)" and a plain English one. The ICD test's expected start
        // "ICD-10-GM CONTEXT (de)" shows that the language "de-DE" picked the German entry.
        LinkedHashMap<String, String> intros = new LinkedHashMap<>();
        intros.put("de", intro + " (de)");
        intros.put("en", intro);
        return new SearchConfig(id, List.of(asset), intros, intros, keywords, maxMatches, maxChars, minScore);
    }

    private String build(SearchConfig config, String subject, String question, String language) {
        // A new builder is made on every call from the Robolectric application, and the same
        // config is handed again to buildContext.
        return DocumentContextBuilder.Companion.create(context, config).buildContext(subject, question, language, config);
    }

    @Test
    public void icd10ContextForACodeInTheTranscript() {
        SearchConfig icd10 = source("icd10", "reference/icd10_gm.json", "ICD-10-GM CONTEXT", Set.of("icd10", "diagnose"), 5, 4000, 7);

        String text = build(icd10, "Befundbericht", "Die Klientin berichtet seit März gedrückte Stimmung. Verdacht auf F32.1.", "de-DE");

        assertTrue(text, text.startsWith("ICD-10-GM CONTEXT (de)\n\n### icd10 F32.1 Mittelgradige depressive Episode\n"));
        assertTrue(text, text.contains("Kategorie: Diagnose\nPfad: Kapitel V > F30-F39 Affektive Störungen > F32"));
        // Only the code named in the question, F32.1, may appear; the sibling F32.0 and the other
        // code F41.1 must not be pulled in.
        assertFalse(text, text.contains("F32.0") || text.contains("F41.1"));
    }

    @Test
    public void icfContextNeedsATriggerAndFallsBackToOtherLanguages() {
        SearchConfig icf = source("icf", "reference/icf.json", "ICF CONTEXT", Set.of("icf", "teilhabe", "participation"), 4, 3800, 5);

        String text = build(icf, null, "ICF: participation limited, she cannot keep her daily routine.", "de");
        // Although "de" is asked for, the d230 entry comes out with English text, which is the
        // language fallback the test is named for.
        assertTrue(text, text.contains("### icf d230 Carrying out daily routine\nKategorie: Activities and participation"));

        // The same sentence without "ICF" or "participation" gives "", so a match needs one of the
        // config's keywords in the question.
        assertEquals("", build(icf, null, "She cannot keep her daily routine.", "de"));
        SearchConfig missing = source("none", "reference/absent.json", "NONE", Set.of("icf"), 4, 3800, 5);
        assertEquals("", build(missing, null, "ICF b134", "en"));
    }
}
