/*
 * Suspend block with two jobs chosen by kind. Kind 0 decides whether a prompt state should be
 * raised or dropped from network availability, the text, a busy flag, a shown flag, a list and a
 * handled marker. Kind 1 builds a report JSON with the passphrase, writes it into the app cache
 * and returns a content Uri for it inside a BoxedResult, with any error turned into a Failure.
 * Both kinds run through invoke, which builds a fresh copy via create and runs invokeSuspend on
 * it.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;

public final class ExportSecureFileCoroutine extends SuspendLambda implements BiFunction {
    public final int kind;
    public final String text;
    /**
     * For kind 0 this carries the Client; for kind 1, create replaces it with the incoming scope.
     */
    public Object receiver;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final Object sixthArg;

    public ExportSecureFileCoroutine(String str, Client client, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.text = str;
        this.receiver = client;
        this.firstArg = mutableState;
        this.secondArg = mutableState2;
        this.thirdArg = mutableState3;
        this.fourthArg = mutableState4;
        this.fifthArg = mutableState5;
        this.sixthArg = mutableState6;
    }

    public ExportSecureFileCoroutine(String str, ReportRecord reportRecord, String str2, String str3, String str4, List list, Context context, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.text = str;
        this.firstArg = reportRecord;
        this.secondArg = str2;
        this.thirdArg = str3;
        this.fourthArg = str4;
        this.fifthArg = list;
        this.sixthArg = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new ExportSecureFileCoroutine(this.text, (Client) this.receiver, (MutableState) this.firstArg, (MutableState) this.secondArg, (MutableState) this.thirdArg, (MutableState) this.fourthArg, (MutableState) this.fifthArg, (MutableState) this.sixthArg, continuation);
            default: {
                ExportSecureFileCoroutine exportSecureFileCoroutine = new ExportSecureFileCoroutine(this.text, (ReportRecord) this.firstArg, (String) this.secondArg, (String) this.thirdArg, (String) this.fourthArg, (List) this.fifthArg, (Context) this.sixthArg, continuation);
                // Only kind 1 records the receiver; kind 0 keeps the Client in that slot.
                exportSecureFileCoroutine.receiver = obj;
                return exportSecureFileCoroutine;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = Unit.INSTANCE;
        StateProvider stateProvider = (StateProvider) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.kind) {
            // Kind 0 discards what invokeSuspend returns and always reports Unit, while kind 1
            // passes the BoxedResult back to the caller.
            case 0:
                ((ExportSecureFileCoroutine) create(stateProvider, continuation)).invokeSuspend(unit);
                return unit;
            default:
                return ((ExportSecureFileCoroutine) create(stateProvider, continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                MutableState promptState = (MutableState) this.thirdArg;
                MutableState handledState = (MutableState) this.fifthArg;
                MutableState busyState = (MutableState) this.secondArg;
                MutableState shownState = (MutableState) this.fourthArg;
                // Rethrows if the coroutine resumed with a failure, before any state is touched.
                KotlinHelpers.throwOnFailure(obj);
                boolean available = ((NetworkState) ((MutableState) this.firstArg).getValue()).isAvailable();
                String value = this.text;
                // Prompting needs both a network and non-blank text; either one missing falls
                // through to the reset branch.
                if (available && !StringUtils.isBlank(value)) {
                    // The prompt is raised only if it is not already shown, nothing is busy, the
                    // list has entries, a Client exists and this text has not been handled yet;
                    // otherwise nothing changes.
                    if (!(Boolean) shownState.getValue() && !ComposeUtilsKt.getBooleanState(busyState)
                            && !((List) ((MutableState) this.sixthArg).getValue()).isEmpty()
                            && (Client) this.receiver != null && !IdMatcher.areEqual((String) handledState.getValue(), value)) {
                        ComposeUtilsKt.setBooleanState(promptState, true);
                    }
                } else {
                    // While busy, the prompt and shown flags are left untouched.
                    if (!ComposeUtilsKt.getBooleanState(busyState)) {
                        ComposeUtilsKt.setBooleanState(promptState, false);
                        ComposeUtilsKt.updateBooleanState(shownState, false);
                    }
                    // Blank text also clears the handled value, so a later non-blank text never
                    // matches a stale one.
                    if (StringUtils.isBlank(value)) {
                        handledState.setValue(null);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                StateProvider stateProvider = (StateProvider) this.receiver;
                KotlinHelpers.throwOnFailure(obj);
                String passphrase = this.text;
                ReportRecord reportRecord = (ReportRecord) this.firstArg;
                String str = (String) this.secondArg;
                String str2 = (String) this.thirdArg;
                String str3 = (String) this.fourthArg;
                List list = (List) this.fifthArg;
                Context context = (Context) this.sixthArg;
                Object outcome;
                try {
                    // Example: a 7-character passphrase throws here and ends as a Failure in the
                    // result; 8 characters pass.
                    if (passphrase.length() < 8) {
                        throw new IllegalArgumentException("Passphrase too short");
                    }
                    JSONObject buildSecureReport = ReportingHelper.buildSecureReport(reportRecord, str, str2, str3, passphrase, list);
                    String buildReportFileName = ReportingHelper.buildReportFileName(reportRecord.createdAtUtcMs, str2);
                    // Exports go into an exports folder under the cache directory; mkdirs does
                    // nothing harmful if it already exists.
                    File file = new File(context.getCacheDir(), "exports");
                    file.mkdirs();
                    File[] listFiles = file.listFiles();
                    if (listFiles != null) {
                        int length = listFiles.length;
                        int i2 = 0;
                        // Every existing entry is deleted before writing so earlier exports do not
                        // pile up; a throwing delete is swallowed and the loop goes on.
                        while (i2 < length) {
                            File file2 = listFiles[i2];
                            try {
                                file2.delete();
                            } catch (Throwable ignored) {
                            }
                            i2++;
                        }
                    }
                    // The name comes from the report's creation time and the third string, with a
                    // .psxsecure suffix.
                    File file3 = new File(file, buildReportFileName + ".psxsecure");
                    // Serialized with two-space indentation and written as UTF-8.
                    String jSONObject = buildSecureReport.toString(2);
                    jSONObject.getClass();
                    Charset charset = StandardCharsets.UTF_8;
                    charset.getClass();
                    FileOutputStream fileOutputStream = new FileOutputStream(file3);
                    try {
                        StreamUtils.writeText(fileOutputStream, jSONObject, charset);
                    } catch (Throwable th) {
                        // On a write error the stream is closed with the error attached and the
                        // error is rethrown, reaching the outer catch.
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            ComposeUtilsKt.closeWithSuppressed(fileOutputStream, th);
                            throw th2;
                        }
                    }
                    fileOutputStream.close();
                    // The authority is the package name plus .fileprovider, which must match a
                    // declared FileProvider or getUriForFile throws and the result becomes a
                    // Failure.
                    outcome = CollectionUtils.listOf(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file3));
                } catch (Throwable th3) {
                    // Catches everything, including the short-passphrase check, so callers get a
                    // result value rather than an exception.
                    outcome = new Failure(th3);
                }
                return new BoxedResult(outcome);
            }
        }
    }
}
