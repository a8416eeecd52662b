/*
 * Exports one transcript entry as plain text and reads the written file back to check its layout
 * and its redaction. exportText builds a stored entry, hands the exporter a second set of values
 * and invokes the job directly. It then finds the resulting file in the cache's exports folder by
 * the URI's last path segment. Both tests go through exportText and differ only in the
 * ExportOptions they pass. The FileProvider root cache is cleared before and after each test, so
 * URIs resolve against the current test's cache folder.
 */
package com.ixvenix.psyclock.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CoroutineScope;
import unnamed.ExportFormat;
import unnamed.ExportOptions;
import unnamed.ReportExporter;
import unnamed.TranscriptEntry;
import unnamed.ba3;

// A session's notes exported as a text file, read back section by section, with redaction.
@RunWith(RobolectricTestRunner.class)
public class ReportExportTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A scope whose only member returns null; the job is run by calling its invoke directly, not
     * by launching it.
     */
    private final CoroutineScope scope = () -> null;

    // FileProvider keeps each authority's roots in a static map for the life of the process, while
    // Robolectric gives every test a new cache folder: forget the roots before and after these tests.
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field, so it is reached by reflection. This method runs both
        // before and after each test, so a test neither inherits stale roots nor leaves its own
        // behind.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Returns the exported file's text. Along the way it asserts that the URI belongs to the app's
     * file provider and that the file name carries the session id s1 and the .txt extension.
     */
    private String exportText(ExportOptions options) throws Exception {
        // The stored entry supplies the id s1, the duration 45 and the format key soap_dap_de.
        // These surface as "Duration: 45 min" and "Format: SOAP/DAP (German)" in the header. Its
        // "old title" must not appear, because the title comes from the value passed next.
        TranscriptEntry stored = new TranscriptEntry("s1", 0L, 45, "old title", "old soap", "", "", "",
                "soap_dap_de", Collections.emptyList(), false, Collections.emptyList());
        // The states hold what the screen shows now; the export takes them over the stored entry.
        ReportExporter job = new ReportExporter(context, stored, ExportFormat.TEXT, options,
                new ba3("Sitzung 3"), new ba3("Patientin berichtet besseren Schlaf."),
                new ba3("S: schläft besser, Mail anna@example.org"), new ba3("   "),
                new ba3("Verlauf stabil; Frau Müller kommt wieder."), new ba3("soap_dap_de"),
                new ba3(Arrays.asList(" Medikation ")), new ba3(Boolean.FALSE), null);
        // The second argument is null and the result is cast straight to Uri, so the export must
        // complete within this call.
        Uri uri = (Uri) job.invoke(scope, null);
        assertEquals("com.ixvenix.psyclock.fileprovider", uri.getAuthority());
        // The file is located by joining the cache's exports folder with the URI's last segment.
        // This only works while the provider serves that folder under the file's own name.
        File file = new File(new File(context.getCacheDir(), "exports"), uri.getLastPathSegment());
        assertTrue(file.getName().startsWith("psyclock_s1_") && file.getName().endsWith(".txt"));
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void textExportHasHeaderAndNonBlankSections() throws Exception {
        // All flags are off and no term list is given, so the text keeps every word, the e-mail
        // address included.
        String text = exportText(new ExportOptions(false, false, false, false, null));
        assertTrue(text, text.startsWith("Title: Sitzung 3\nCreated: "));
        assertTrue(text, text.contains("\nDuration: 45 min\nFormat: SOAP/DAP (German)\n\n"));
        // The list entry " Medikation " is written trimmed, as "- Medikation".
        assertTrue(text, text.contains("Missing information\n- Medikation\n\n"));
        assertTrue(text, text.contains("Report\nVerlauf stabil; Frau Müller kommt wieder.\n\n"));
        assertTrue(text, text.contains("Summary\nPatientin berichtet besseren Schlaf.\n\n"));
        assertTrue(text, text.contains("SOAP\nS: schläft besser, Mail anna@example.org\n\n"));
        // The DAP text is blank, so it has no section.
        assertFalse(text, text.contains("DAP\n"));
    }

    @Test
    public void redactionHidesEmailsAndCustomTermsCaseInsensitively() throws Exception {
        // The term list "müller, ,Sitzung" is split on commas. Lowercase "müller" must still hit
        // "Müller" in the report text, and "Sitzung" must hit the title.
        String text = exportText(new ExportOptions(true, false, false, false, "müller, ,Sitzung"));
        assertTrue(text, text.contains("Mail [REDACTED_EMAIL]"));
        assertTrue(text, text.contains("Frau [REDACTED] kommt"));
        // The title line is redacted too, so the header is not exempt from custom terms.
        assertTrue(text, text.startsWith("Title: [REDACTED] 3\n"));
        // No "@" is left anywhere, so the whole e-mail address is replaced, not just part of it.
        assertFalse(text, text.contains("@"));
    }
}
