/*
 * Checks the static report-text helpers and the report type registry on fixed German inputs.
 * ReportValidator turns a report and a template id into a list of warning strings.
 * ReportTextCleaner tidies model output and builds sections. ReportTypeRegistry serves the bundled
 * types from the app context and publishes the full list through reportTypesState.
 */
package com.ixvenix.psyclock.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ReportTextCleaner;
import unnamed.ReportType;
import unnamed.ReportTypeRegistry;
import unnamed.ReportValidator;
import unnamed.RequiredTier;

/** Report text checks (validator, cleaner) and the report type registry. */
@RunWith(RobolectricTestRunner.class)
public class ReportChecksTest {

    @Test
    public void validatorFlagsMissingSectionsPlaceholdersAndInformalAddress() {
        // Sections 1 to 3 are present: section 2 uses informal address, section 3 holds "Nicht
        // berichtet.", and later sections such as 6 are absent.
        String report = "1. Relevante soziodemographische Daten\n"
                + "Die Patientin ist 34 Jahre alt und arbeitet als Lehrerin.\n"
                + "2. Symptomatik und psychischer Befund\n"
                + "Du fühlst dich seit Monaten erschöpft.\n"
                + "3. Somatischer Befund/ Konsiliarbericht\n"
                + "Nicht berichtet.\n";
        List<String> warnings = ReportValidator.checkReport("erstantrag_ptv3_de", report, Collections.emptyList());

        assertTrue(warnings.contains("Du-Form oder informelle Patientenansprache erkannt: 2. Symptomatik und psychischer Befund"));
        assertTrue(warnings.contains("Veralteter Platzhalter im Abschnitt: 3. Somatischer Befund/ Konsiliarbericht"));
        assertTrue(warnings.contains("Abschnitt fehlt oder ist nicht klar erkennbar: 6. Behandlungsplan und Prognose"));
        // A section that is present gets no missing-section warning.
        assertFalse(warnings.toString().contains("Abschnitt fehlt oder ist nicht klar erkennbar: 1."));
        // Whitespace and line breaks alone count as empty, and that then is the only warning.
        assertEquals(Collections.singletonList("Bericht ist leer"), ReportValidator.checkReport("de_ptv3_gutachterbericht", " \r\n ", Collections.emptyList()));
        // An unknown template id gives no warnings, even for an empty report.
        assertTrue(ReportValidator.checkReport("unknown_template", "", Collections.emptyList()).isEmpty());
    }

    @Test
    public void cleanerRemovesFencesMarkersAttributionsAndBoilerplate() {
        String raw = "```\r\n## Befund\nDer Befund ist unauffällig.[[SECTION_COMPLETE]]\n```";
        // The code fences, the heading marks and the section marker are removed, and the CRLF
        // becomes a plain line break.
        assertEquals("Befund\nDer Befund ist unauffällig.", ReportTextCleaner.cleanText(raw));

        // The attribution prefix is dropped and the space before the final period is closed up.
        assertEquals("Er schläft schlecht.", ReportTextCleaner.stripTranscriptReferences("Laut Transkript: Er schläft schlecht ."));
        // A region suffix still selects the German text.
        assertEquals("Keine Angabe", ReportTextCleaner.localizedNoEntry("de-DE"));
        assertTrue(ReportTextCleaner.isNoEntryText("Keine Angabe."));
        // A text whose first line is an instruction counts as a meta line.
        assertTrue(ReportTextCleaner.isMetaLine("Task: write the report\nDer Patient schläft."));
        // A sentence ending in a conjunction counts as a fragment.
        assertTrue(ReportTextCleaner.isFragment("Der Patient berichtet von Schlafproblemen und"));

        String sections = ReportTextCleaner.extractSections("Anamnese:\nSchlafstörungen seit drei Monaten\nPlan:\nStatus: offen",
                "Keine Angabe", java.util.Arrays.asList("Anamnese", "Plan", "Befund"));
        // Sections come out in list order, each as its name and then its text. The Anamnese text
        // gains a period. The "Status: offen" line is not kept, so Plan gets the no-entry text,
        // and the absent Befund gets it too.
        assertEquals("Anamnese\nSchlafstörungen seit drei Monaten.\n\nPlan\nKeine Angabe\n\nBefund\nKeine Angabe", sections);
    }

    @Test
    public void registryLoadsBundledTypesAndKeepsTheirTiers() {
        Context context = RuntimeEnvironment.getApplication();
        // The key progress_note resolves to the type whose id is soap_de.
        ReportType soap = ReportTypeRegistry.findReportType(context, "progress_note");
        assertNotNull(soap);
        assertEquals("soap_de", soap.id);
        assertTrue(soap.system);
        assertTrue(soap.jsonSpec.contains("\"report\""));
        assertSame(RequiredTier.FREE, soap.requiredTier);

        ReportType ptv3 = ReportTypeRegistry.findReportType(context, "erstantrag_ptv3_de");
        assertNotNull(ptv3);
        assertSame(RequiredTier.PRO, ptv3.requiredTier);
        // both built-in types are published in their sort order; a first start stores no active ids
        List<ReportType> all = (List<ReportType>) ReportTypeRegistry.reportTypesState.getValue();
        assertEquals(java.util.Arrays.asList("soap_de", "de_ptv3_gutachterbericht"), java.util.Arrays.asList(all.get(0).id, all.get(1).id));
        assertFalse(ReportTypeRegistry.isActiveTypeId("soap_de"));
    }
}
