/*
 * A suspend lambda with two unrelated bodies, selected by kind, that share the same generic
 * fields. Kind 0 writes a report from ReportingHelper.buildSecureReport as indented JSON into a
 * user-chosen document tree. It returns a ResultUtils that wraps either the file name or a
 * Failure. Kind 1 copies the eight values of an ExportSnapshot from one state into eight other
 * MutableState holders. Callers go through invoke, which uses create to build a fresh job bound to
 * the new continuation and then runs invokeSuspend once.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;

public final class PassphraseExportJob extends SuspendLambda implements Function2 {
    /**
     * 0 selects the report export and 1 the snapshot copy; create reads it to rebuild a job of the
     * same kind.
     */
    public final int kind;
    public final Object dialogVariant1;
    public final Object dialogVariant2;
    public final Object dialogVariant3;
    public final Object dialogVariant4;
    public final Object dialogVariant5;
    public final Object dialogVariant6;
    public final Object dialogVariant7;
    public final Object dialogVariant8;
    /**
     * For kind 0, create stores the invoke scope here; for kind 1 it holds the source state whose
     * ExportSnapshot is copied.
     */
    public Object L$0;

    public PassphraseExportJob(String passphrase, Context context, Uri treeUri, ReportRecord profile, String professionText, String countryCode, String professionProfileId, List localizedEntries, Continuation continuation) {
        super(2, continuation);
        kind = 0;

        this.dialogVariant1 = passphrase;
        this.dialogVariant2 = context;
        this.dialogVariant3 = treeUri;
        this.dialogVariant4 = profile;
        this.dialogVariant5 = professionText;
        this.dialogVariant6 = countryCode;
        this.dialogVariant7 = professionProfileId;
        this.dialogVariant8 = localizedEntries;
    }

    /**
     * The fields are assigned out of order: state2 to state4 go to dialogVariant5 to 7, and state5
     * to state7 go to dialogVariant2 to 4. create and invokeSuspend use this same mapping, so a
     * change to one of the three must be matched in the other two.
     */
    public PassphraseExportJob(MutableState source, MutableState state1, MutableState state2, MutableState state3, MutableState state4, MutableState state5, MutableState state6, MutableState state7, MutableState state8, Continuation continuation) {
        super(2, continuation);
        kind = 1;

        this.L$0 = source;
        this.dialogVariant1 = state1;
        this.dialogVariant5 = state2;
        this.dialogVariant6 = state3;
        this.dialogVariant7 = state4;
        this.dialogVariant2 = state5;
        this.dialogVariant3 = state6;
        this.dialogVariant4 = state7;
        this.dialogVariant8 = state8;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                // Kind 0 copies every input into the new job and keeps the scope value in its L$0.
                PassphraseExportJob passphraseExportJob = new PassphraseExportJob((String) dialogVariant1, (Context) dialogVariant2, (Uri) dialogVariant3, (ReportRecord) dialogVariant4, (String) dialogVariant5, (String) dialogVariant6, (String) dialogVariant7, (List) dialogVariant8, continuation);
                passphraseExportJob.L$0 = value;
                return passphraseExportJob;
            default:
                // Fields are passed back in constructor order, which reverses the shuffled
                // assignment, so each state lands in its original slot.
                return new PassphraseExportJob((MutableState) L$0, (MutableState) dialogVariant1, (MutableState) dialogVariant5, (MutableState) dialogVariant6, (MutableState) dialogVariant7, (MutableState) dialogVariant2, (MutableState) dialogVariant3, (MutableState) dialogVariant4, (MutableState) dialogVariant8, continuation);
        }
    }

    @Override
    public final Object invoke(Object value, Object obj) {
        int kind = this.kind;
        VoidResult unit = VoidResult.INSTANCE;
        StateProvider scope = (StateProvider) value;
        Continuation c = (Continuation) obj;
        switch (kind) {
            case 0:
                // Kind 0 returns the body's result; kind 1 discards it and returns VoidResult.
                return ((PassphraseExportJob) create(scope, c)).invokeSuspend(unit);
            default:
                ((PassphraseExportJob) create(scope, c)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 0: {
                StateProvider stateProvider = (StateProvider) this.L$0;
                // A failed resume value is rethrown here, before the try block, so it is never
                // wrapped in a Failure.
                ResultChecks.throwOnFailure(result);
                String passphrase = (String) dialogVariant1;
                Context context = (Context) dialogVariant2;
                Uri treeUri = (Uri) dialogVariant3;
                ReportRecord profile = (ReportRecord) dialogVariant4;
                String professionText = (String) dialogVariant5;
                String countryCode = (String) dialogVariant6;
                String professionProfileId = (String) dialogVariant7;
                List localizedEntries = (List) dialogVariant8;

                Object outcome;
                try {
                    // A passphrase shorter than 8 characters, such as one with 7, aborts with
                    // IllegalArgumentException, which the outer catch turns into a Failure.
                    if (passphrase.length() < 8) {
                        throw new IllegalArgumentException("Passphrase too short");
                    }

                    String treeDocId = DocumentsContract.getTreeDocumentId(treeUri);
                    // If the tree URI also names a document, that document id is used to address
                    // the target directory; otherwise the tree root id is used.
                    String docId = DocumentsContract.isDocumentUri(context, treeUri)
                            ? DocumentsContract.getDocumentId(treeUri) : treeDocId;

                    // Get the directory reference from the tree URI
                    DocumentRef dir = new DocumentRef(14, context, DocumentsContract.buildDocumentUriUsingTree(treeUri, docId), false);
                    JSONObject root = ReportingHelper.buildSecureReport(profile, professionText, countryCode, professionProfileId, passphrase, localizedEntries);
                    // The name from buildReportFileName gets the .psxsecure suffix.
                    String fileName = ReportingHelper.buildReportFileName(profile.createdAtUtcMs, countryCode).concat(".psxsecure");
                    // This is assigned before anything is written, so a finished export returns
                    // the file name; any later throw replaces it with a Failure.
                    outcome = fileName;

                    // An existing file with the same name is deleted first; a failed delete is
                    // ignored and creation still goes ahead.
                    DocumentRef existing = dir.findFile(fileName);
                    if (existing != null) {
                        try {
                            DocumentsContract.deleteDocument(((Context) existing.context).getContentResolver(), (Uri) existing.uri);
                        } catch (Exception e) {
                        }
                    }

                    Context context2 = (Context) dir.context;
                    Uri parentUri = (Uri) dir.uri;

                    DocumentRef newRef = null;
                    Uri newUri = null;
                    try {
                        // Creation errors are swallowed and leave newUri null, which is then
                        // reported as an IllegalStateException.
                        newUri = DocumentsContract.createDocument(context2.getContentResolver(), parentUri, "application/json", fileName);
                    } catch (Exception e) {
                    }
                    if (newUri != null) {
                        newRef = new DocumentRef(14, context2, newUri, false);
                    }
                    if (newRef == null) {
                        throw new IllegalStateException("Exportdatei konnte nicht erstellt werden");
                    }

                    // The stream is opened through the original context's resolver; a null stream
                    // is also reported as an IllegalStateException.
                    OutputStream output = context.getContentResolver().openOutputStream((Uri) newRef.uri);
                    if (output == null) {
                        throw new IllegalStateException("Exportdatei konnte nicht beschrieben werden");
                    }
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), 8192);
                    try {
                        // toString(2) indents the JSON by two spaces, and it is written as UTF-8
                        // through an 8192-character buffer; if the write fails, closeFinally
                        // closes the writer with that error and the error is rethrown.
                        writer.write(root.toString(2));
                    } catch (Throwable e) {
                        Closeables.closeFinally(writer, e);
                        throw e;
                    }
                    writer.close();
                } catch (Throwable e) {
                    // Any Throwable raised inside the try, including the passphrase check, comes
                    // back as a Failure value rather than propagating.
                    outcome = new Failure(e);
                }

                return new ResultUtils(outcome);
            }
            default: {
                ResultChecks.throwOnFailure(result);

                // Reads the source state's current snapshot; when it is null nothing is copied and
                // all targets keep their values.
                ExportSnapshot exportSnapshot = (ExportSnapshot) ((MutableState) L$0).getValue();

                if (exportSnapshot != null) {
                    ((MutableState) dialogVariant1).setValue(exportSnapshot.firstValue);
                    ((MutableState) dialogVariant5).setValue(exportSnapshot.secondValue);
                    ((MutableState) dialogVariant6).setValue(exportSnapshot.thirdValue);
                    ((MutableState) dialogVariant7).setValue(exportSnapshot.fourthValue);
                    ((MutableState) dialogVariant2).setValue(exportSnapshot.fifthValue);
                    ((MutableState) dialogVariant3).setValue(exportSnapshot.sixthValue);
                    ((MutableState) dialogVariant4).setValue(exportSnapshot.seventhValue);
                    ((MutableState) dialogVariant8).setValue(exportSnapshot.eighthValue);
                }

                return VoidResult.INSTANCE;
            }
        }
    }
}
