/*
 * Handles the list of Uris returned by a document picker. It turns each Uri into a MediaItem with
 * image, audio and video flags and picks out the audio and video items. It then fails early if
 * those need a client and none is set, or resets the progress state and starts the import. The
 * many injected state holders are only written here; MediaImportCoroutine, ImportStartTask and
 * SessionUiUtils are handed the same holders to update later.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.ixvenix.psyclock.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MediaImportHandler implements an1 {
    public final Context context;
    public final Client client;
    public final bt0 scope;
    public final AppDependencies dependencies;
    public final ju2 errorMessage;
    public final ju2 errorVisible;
    public final RequestGate requestGate;
    public final ju2 currentFileName;
    public final ProgressCounter totalCount;
    public final ju2 statusMessage;
    public final ProgressCounter processedCount;
    public final bf4 lazyValue;
    public final ju2 importState;
    public final ju2 importResult;
    public final ju2 importSummary;
    public final ImportJob importJob;
    public final ju2 permissionState;
    public final ju2 completionState;
    public final ed4 clock;
    public final ju2 importing;
    public final ju2 importFinished;
    public final ju2 progressVisible;

    /**
     * Stores the constructor arguments as they are; the handler keeps no state of its own beyond
     * these references.
     */
    public MediaImportHandler(Context context, Client client, bt0 scope, AppDependencies dependencies, ju2 errorMessage, ju2 errorVisible, RequestGate requestGate, ju2 currentFileName, ProgressCounter totalCount, ju2 statusMessage, ProgressCounter processedCount, bf4 lazyValue, ju2 importState, ju2 importResult, ju2 importSummary, ImportJob importJob, ju2 permissionState, ju2 completionState, ed4 clock, ju2 importing, ju2 importFinished, ju2 progressVisible) {
        this.context = context;
        this.client = client;
        this.scope = scope;
        this.dependencies = dependencies;
        this.errorMessage = errorMessage;
        this.errorVisible = errorVisible;
        this.requestGate = requestGate;
        this.currentFileName = currentFileName;
        this.totalCount = totalCount;
        this.statusMessage = statusMessage;
        this.processedCount = processedCount;
        this.lazyValue = lazyValue;
        this.importState = importState;
        this.importResult = importResult;
        this.importSummary = importSummary;
        this.importJob = importJob;
        this.permissionState = permissionState;
        this.completionState = completionState;
        this.clock = clock;
        this.importing = importing;
        this.importFinished = importFinished;
        this.progressVisible = progressVisible;
    }

    @Override
    public final Object invoke(Object p1) {
        // An empty list means the picker returned nothing and only the cancelled message is shown.
        List list = (List) p1;
        list.getClass();
        boolean empty = list.isEmpty();
        Context context = this.context;
        if (empty) {
            SecurePreferencesOpener.show(context, R.string.ocr_document_picker_cancelled, context, 0);
        } else {
            // Sized to the input list, or 10 when Collections2 cannot read a size.
            ArrayList arrayList = new ArrayList(Collections2.collectionSizeOrDefault(list, 10));
            for (Uri uri : (List<Uri>) list) {
                String name = BackupRestorer.readDisplayName(context, uri);
                // A missing MIME type becomes "" so the prefix checks below simply fail and the
                // file name decides.
                String str = context.getContentResolver().getType(uri);
                if (str == null) {
                    str = "";
                }
                // Locale.ROOT keeps lower-casing the same on every device locale, so extensions
                // such as ".JPG" still match.
                Locale locale = Locale.ROOT;
                String string = str.toLowerCase(locale);
                string.getClass();
                String strName = name.toLowerCase(locale);
                strName.getClass();
                // For example, "Clip.MKV" with no type gives the name "clip.mkv", so only the
                // video flag is true. A type of "image/heic" sets the image flag whatever the name
                // is. An item can match none of the three groups.
                arrayList.add(new MediaItem(uri, name, string,
                        StringConversionsKt.startsWith(string, "image/", false) || StringConversionsKt.endsWith(strName, ".jpg", false) || StringConversionsKt.endsWith(strName, ".jpeg", false)
                        || StringConversionsKt.endsWith(strName, ".png", false) || StringConversionsKt.endsWith(strName, ".heic", false),
                        StringConversionsKt.startsWith(string, "audio/", false) || StringConversionsKt.endsWith(strName, ".wav", false) || StringConversionsKt.endsWith(strName, ".ogg", false)
                        || StringConversionsKt.endsWith(strName, ".flac", false),
                        StringConversionsKt.startsWith(string, "video/", false)
                        || StringConversionsKt.endsWith(strName, ".mkv", false)));
            }
            // the audio and video files: the import counts them in its progress and transcribes them
            ArrayList arrayList2 = new ArrayList();
            // Copies items with the audio or video flag into arrayList2, keeping their order;
            // image-only items stay only in arrayList.
            int i = 0;
            for (int size = arrayList.size(); i < size; size = size) {
                Object objE = arrayList.get(i);
                MediaItem mediaItem = (MediaItem) objE;
                if (mediaItem.isAudio || mediaItem.isVideo) {
                    arrayList2.add(objE);
                }
                i++;
            }
            boolean empty1 = arrayList2.isEmpty();
            Client client = this.client;
            bt0 scope = this.scope;
            ju2 errorMessage = this.errorMessage;
            ju2 errorVisible = this.errorVisible;
            RequestGate requestGate = this.requestGate;
            // client.id is boxed into a Long, which is never null, so this branch runs exactly
            // when there are audio or video items and client is null.
            if (!empty1 && (client != null ? Long.valueOf(client.id) : null) == null) {
                errorMessage.setValue(context.getString(R.string.session_media_import_error_no_client));
                errorVisible.setValue(Boolean.TRUE);
                // Shows the error state, launches a NotificationSender task and shows the
                // client-required message; no import job is started on this path.
                CoroutineLauncher.launch(scope, null, null, new NotificationSender(requestGate, context, null, 5), 3);
                SecurePreferencesOpener.show(context, R.string.session_client_required, context, 1);
            } else {
                list.size();
                AppDependencies dependencies = this.dependencies;
                // Built before the branch because both paths hand it on: analysis when audio or
                // video exist, report generation otherwise. It receives the full item list as well
                // as the filtered list.
                MediaImportCoroutine job = new MediaImportCoroutine(arrayList, context, arrayList2, requestGate, dependencies,
                        this.currentFileName, this.totalCount, this.statusMessage, this.processedCount, client, this.lazyValue,
                        this.importState, this.importResult, this.importSummary, scope, this.importJob, this.permissionState,
                        this.completionState, this.clock, errorVisible, errorMessage, this.importing, this.importFinished,
                        this.progressVisible, null);
                // The reset below must run before the tasks start so that they begin from a
                // cleared error, zero processed and the right total.
                if (!arrayList2.isEmpty()) {
                    errorMessage.setValue(null);
                    Boolean falseValue = Boolean.FALSE;
                    errorVisible.setValue(falseValue);
                    Boolean trueValue = Boolean.TRUE;
                    this.importing.setValue(trueValue);
                    this.progressVisible.setValue(trueValue);
                    this.importFinished.setValue(falseValue);
                    this.processedCount.setIntValue(0);
                    // The total counts only audio and video items. For example, picking 2 images
                    // and 3 audio files gives 3.
                    this.totalCount.setIntValue(arrayList2.size());
                    MediaItem first = (MediaItem) ListUtils.firstOrNull(arrayList2);
                    String firstName;
                    if (first != null) {
                        firstName = first.name;
                    } else {
                        firstName = null;
                    }
                    // The first audio or video file name is shown at once, or "" if it has none.
                    this.currentFileName.setValue(firstName == null ? "" : firstName);
                    String started = context.getString(R.string.session_media_import_started, Integer.valueOf(arrayList2.size()));
                    started.getClass();
                    this.statusMessage.setValue(started);
                    // The stage is set from the status message that was just stored, so both show
                    // the same started text.
                    dependencies.setStage((String) this.statusMessage.getValue());
                    CoroutineLauncher.launch(scope, null, null, new ImportStartTask(requestGate, context, arrayList2, null, 1), 3);
                    Long clientId;
                    if (client != null) {
                        clientId = client.id;
                    } else {
                        clientId = null;
                    }
                    // Starts the analysis request with the client id and the prepared job; the
                    // ImportStartTask above is launched on the same scope.
                    SessionUiUtils.INSTANCE.requestAnalysis((oj2) this.importJob, scope, dependencies, this.permissionState, requestGate, context, clientId, job);
                } else {
                    // Reached when the selection has no audio or video, for example only images;
                    // the job goes to report generation as TaskType.GENERAL.
                    dependencies.generateReport(TaskType.GENERAL, null, job);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
