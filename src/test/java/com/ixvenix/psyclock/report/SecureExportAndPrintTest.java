/*
 * Covers two report outputs: a passphrase-encrypted export and a print adapter that copies a
 * bundled PDF. export runs ExportSecureFileCoroutine directly and unwraps its boxed result, which
 * is a list of URIs on success or a Failure on refusal. decrypt rebuilds the key from the JSON
 * envelope and opens the AES-GCM ciphertext. It binds format, expiry, iteration count and key
 * epoch as associated data, so a wrong passphrase or an altered field fails authentication. The
 * print test records onWrite's outcome through a callback and compares the output byte for byte
 * with the asset.
 */
package com.ixvenix.psyclock.report;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.util.Base64;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AssetPdfPrintAdapter;
import unnamed.BoxedResult;
import unnamed.ExportSecureFileCoroutine;
import unnamed.Failure;
import unnamed.ReportRecord;
import unnamed.StateProvider;

// The passphrase-protected export of a report, and printing the bundled PDF.
@RunWith(RobolectricTestRunner.class)
public class SecureExportAndPrintTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final StateProvider scope = () -> null;

    /**
     * The client name, title and body are fixed here, so the tests vary only the passphrase and
     * the record.
     */
    private Object export(String passphrase, ReportRecord record) {
        ExportSecureFileCoroutine job = new ExportSecureFileCoroutine(passphrase, record, "Frau M.",
                "Verlaufsbericht März", "Stimmung stabil, Schlaf gebessert.", Collections.emptyList(), context, null);
        return ((BoxedResult) job.invoke(scope, null)).value;
    }

    /**
     * Salt, IV, ciphertext and tag are all Base64 without line wrapping. The key is 256 bits of
     * PBKDF2-HMAC-SHA256 over the passphrase, using the envelope's own salt and iteration count.
     */
    private static byte[] decrypt(JSONObject envelope, String passphrase) throws Exception {
        byte[] salt = Base64.decode(envelope.getString("saltB64"), Base64.NO_WRAP);
        byte[] iv = Base64.decode(envelope.getString("ivB64"), Base64.NO_WRAP);
        byte[] cipherText = Base64.decode(envelope.getString("ciphertextB64"), Base64.NO_WRAP);
        byte[] tag = Base64.decode(envelope.getString("authTagB64"), Base64.NO_WRAP);
        int iterations = envelope.getInt("iterations");
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(passphrase.toCharArray(), salt, iterations, 256)).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        // The associated data is format, expiry, iterations and key epoch joined by "|". It must
        // match the exporter's bytes exactly. A different order, separator or value makes doFinal
        // throw AEADBadTagException, just as a wrong key does.
        cipher.updateAAD((envelope.getString("format") + "|" + envelope.getLong("expiresAtUtcMs") + "|" + iterations
                + "|" + envelope.getInt("keyEpoch")).getBytes(StandardCharsets.UTF_8));
        // Java's GCM decryption expects the 128-bit tag appended to the ciphertext, while the
        // envelope stores the two apart, so they are concatenated here first.
        byte[] sealed = new byte[cipherText.length + tag.length];
        System.arraycopy(cipherText, 0, sealed, 0, cipherText.length);
        System.arraycopy(tag, 0, sealed, cipherText.length, tag.length);
        return cipher.doFinal(sealed);
    }

    @Test
    public void secureExportDecryptsOnlyWithItsPassphrase() throws Exception {
        ReportRecord record = new ReportRecord(42L, "progress_report_de", "Verlaufsbericht", "raw", 1_700_000_000_000L);
        Object outcome = export("lange-geheime-phrase", record);

        Uri uri = (Uri) ((List<?>) outcome).get(0);
        assertEquals("com.ixvenix.psyclock.fileprovider", uri.getAuthority());
        // The exported file is named with the .psxsecure extension.
        assertTrue(uri.getLastPathSegment(), uri.getLastPathSegment().endsWith(".psxsecure"));
        String json;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONObject envelope = new JSONObject(json);
        assertEquals("psyclock-secure-report-v3", envelope.getString("format"));
        // The body's word "Stimmung" must not occur anywhere in the envelope JSON, so the body
        // exists only inside the ciphertext.
        assertTrue(!json.contains("Stimmung"));

        JSONObject payload = new JSONObject(new String(decrypt(envelope, "lange-geheime-phrase"), StandardCharsets.UTF_8));
        assertEquals(42L, payload.getLong("reportId"));
        assertEquals("Frau M.", payload.getString("clientName"));
        assertEquals("Stimmung stabil, Schlaf gebessert.", payload.getString("body"));
        // A different passphrase derives a different key, so GCM tag verification rejects the data
        // instead of returning garbage.
        assertThrows(AEADBadTagException.class, () -> decrypt(envelope, "falsche-geheime-phrase"));

        // A passphrase under eight characters is refused.
        Object refused = export("kurz", record);
        // A four-character passphrase comes back as a Failure value holding an
        // IllegalArgumentException, not as a thrown exception.
        assertTrue(((Failure) refused).exception instanceof IllegalArgumentException);
    }

    @Test
    public void printAdapterWritesTheBundledPdf() throws Exception {
        File out = new File(context.getCacheDir(), "printed.pdf");
        // One-element arrays let the anonymous callback store its results, since a lambda or inner
        // class can only capture effectively final locals.
        PageRange[][] written = new PageRange[1][];
        String[] failed = new String[1];
        PrintDocumentAdapter.WriteResultCallback callback = new PrintDocumentAdapter.WriteResultCallback() {
            @Override
            public void onWriteFinished(PageRange[] pages) {
                written[0] = pages;
            }

            @Override
            public void onWriteFailed(CharSequence error) {
                failed[0] = String.valueOf(error);
            }
        };
        try (ParcelFileDescriptor destination = ParcelFileDescriptor.open(out,
                ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE)) {
            // The cancellation signal is null. The assertions read the callback's results right
            // after onWrite returns, so the write must complete before it returns.
            new AssetPdfPrintAdapter(context, "ai-consent.pdf").onWrite(new PageRange[]{PageRange.ALL_PAGES}, destination, null, callback);
        }
        assertNull(failed[0]);
        // The callback reports the same ALL_PAGES range it was asked for.
        assertArrayEquals(new PageRange[]{PageRange.ALL_PAGES}, written[0]);
        byte[] asset;
        try (InputStream in = context.getAssets().open("ai-consent.pdf")) {
            asset = in.readAllBytes();
        }
        // The printed file must be a byte-identical copy of the asset.
        assertArrayEquals(asset, Files.readAllBytes(out.toPath()));
        try (PDDocument printed = Loader.loadPDF(out)) {
            assertEquals(1, printed.getNumberOfPages());
        }

        // A missing asset reports a failure and leaves no temporary file behind.
        try (ParcelFileDescriptor destination = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE)) {
            new AssetPdfPrintAdapter(context, "missing.pdf").onWrite(new PageRange[]{PageRange.ALL_PAGES}, destination, null, callback);
        }
        // Only failed is checked here, because written still holds the value from the first,
        // successful write.
        assertTrue(failed[0] != null);
        // printed.pdf does not start with "ai-consent", so any matching cache entry must be a
        // leftover from the adapter.
        assertEquals(0, context.getCacheDir().listFiles((dir, name) -> name.startsWith("ai-consent")).length);
    }
}
