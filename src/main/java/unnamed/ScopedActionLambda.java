/*
 * Bundles ten unrelated zero-argument actions behind one Action0 type. Each constructor records a
 * kind and up to four captured objects, and invoke() switches on kind, casts those objects back
 * and runs the matching action. The meaning of the slots first through fourth differs per kind, so
 * each constructor must place values where its case reads them. Most cases update Compose
 * MutableState holders and return Unit.INSTANCE. Kind 5 (the ICD-11 prompt context) gives an empty
 * context, and kind 2 and any unlisted kind (library blocks) fail; their bodies wait outside the
 * build in ScopedActionLambdaLibrary.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;

public class ScopedActionLambda implements Action0 {
    /**
     * Selects the branch in invoke(): values 0 through 9 have their own cases, and every other
     * value falls to the default, which fails.
     */
    public final int kind;
    /**
     * The captured slots are untyped and invoke() casts them per kind, so if a constructor and a
     * kind do not match, the error only shows as a ClassCastException when invoke() runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Always uses kind 8, and case 8 reads the four states back in argument order.
     */
    public ScopedActionLambda(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.kind = 8;
        this.first = mutableState;
        this.second = mutableState2;
        this.third = mutableState3;
        this.fourth = mutableState4;
    }

    /**
     * Always uses kind 5, and stores the arguments out of order: context goes to fourth and locale
     * to first, which matches what case 5 reads.
     */
    public ScopedActionLambda(Context context, String extraContext, String transcript, String locale) {
        this.kind = 5;
        this.fourth = context;
        this.second = extraContext;
        this.third = transcript;
        this.first = locale;
    }

    /**
     * The caller chooses the kind; the leading value goes to second and the three states fill
     * first, third and fourth in order.
     */
    public ScopedActionLambda(Object value, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.second = value;
        this.first = mutableState;
        this.third = mutableState2;
        this.fourth = mutableState3;
    }

    /**
     * The caller chooses the kind, and the context always lands in fourth, where cases 0, 4 and
     * the default read a Context.
     */
    public ScopedActionLambda(Object value, MutableState mutableState, Context context, Object other, int i) {
        this.kind = i;
        this.second = value;
        this.first = mutableState;
        this.fourth = context;
        this.third = other;
    }

    /**
     * A generic slot layout: value goes to second, other to third, extra to first and last to
     * fourth.
     */
    public ScopedActionLambda(Object value, Object other, Object extra, Object last, int i) {
        this.kind = i;
        this.second = value;
        this.third = other;
        this.first = extra;
        this.fourth = last;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        // Stays null unless case 9 finds a non-null clipboard object.
        String text = null;
        switch (i) {
            case 0: {
                MutableState micPermissionPrompt$delegate = (MutableState) this.first;
                ResultLauncher permissionLauncher = (ResultLauncher) this.second;
                StateProvider onPermissionRequest = (StateProvider) this.third;
                Context context = (Context) this.fourth;
                // If the mic flag is already true, speech recognition starts directly; otherwise
                // RECORD_AUDIO is requested through the launcher.
                if (((Boolean) micPermissionPrompt$delegate.getValue()).booleanValue()) {
                    ComposeHelpers.startSpeechRecognition(context, onPermissionRequest);
                } else {
                    permissionLauncher.launch("android.permission.RECORD_AUDIO");
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ConnectionIssue connectionIssue = (ConnectionIssue) this.second;
                MutableState emailError$delegate = (MutableState) this.first;
                MutableState emailSent$delegate = (MutableState) this.third;
                MutableState isSending$delegate = (MutableState) this.fourth;
                // Sending is cleared to FALSE; a null issue sets the sent flag, and a non-null
                // issue sets the error flag.
                isSending$delegate.setValue(Boolean.FALSE);
                if (connectionIssue == null) {
                    EmailFormState.setEmailSent(emailSent$delegate, true);
                } else {
                    EmailFormState.setEmailError(emailError$delegate, true);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Compose InfiniteTransition's updateValues: a library part kept out of the build
                // in ScopedActionLambdaLibrary; nothing here constructs this kind.
                throw new IllegalStateException("no action of kind 2");
            }
            case 3: {
                String message = (String) this.second;
                MutableState connectionDetailsMessage$delegate = (MutableState) this.first;
                MutableState isConnectionTesting$delegate = (MutableState) this.third;
                MutableState isConnectionSuccess$delegate = (MutableState) this.fourth;
                // A blank message is stored as null, and both the testing flag and the success
                // flag are cleared to FALSE.
                connectionDetailsMessage$delegate.setValue(!StringUtils.isBlank(message) ? message : null);
                Boolean bool = Boolean.FALSE;
                isConnectionTesting$delegate.setValue(bool);
                isConnectionSuccess$delegate.setValue(bool);
                return Unit.INSTANCE;
            }
            case 4: {
                ReportFormat reportFormat = (ReportFormat) this.second;
                MutableState selectedReportFormat$delegate = (MutableState) this.first;
                Context context = (Context) this.fourth;
                MutableState reportPreviewContent$delegate = (MutableState) this.third;
                // The selection is stored before loading, so it changes even when reading the
                // asset fails.
                selectedReportFormat$delegate.setValue(reportFormat);
                Object preview;
                // Any throwable from reading the asset becomes a Failure, so the next step can
                // turn it into an empty preview.
                try {
                    preview = AppUtils.loadText(context, reportFormat.assetName);
                } catch (Throwable th) {
                    preview = new Failure(th);
                }
                // preview holds either the loaded String or a Failure; a failure gives "", so the
                // cast only ever sees a String.
                reportPreviewContent$delegate.setValue((String) (ResultUtils.exceptionOrNull(preview) != null ? "" : preview));
                return Unit.INSTANCE;
            }
            case 5: {
                // The ICD-11-MMS context needs a diagnosis index of another version than the built
                // DiagnosisSearchIndex (its body waits in ScopedActionLambdaLibrary): no ICD-11
                // context is given, as when no entry matches.
                return "";
            }
            case 6: {
                AppDependencies viewModel = (AppDependencies) this.second;
                MutableState codeInput$delegate = (MutableState) this.first;
                MutableState isSending$delegate = (MutableState) this.third;
                MutableState statusMessage$delegate = (MutableState) this.fourth;
                String code = StringUtils.trim((String) codeInput$delegate.getValue()).toString();
                // isSending is cleared before the pairing call runs, not after it.
                isSending$delegate.setValue(Boolean.FALSE);
                // startPairing gives either a value or a Failure. Success sets a fixed status
                // text; failure shows the error's message, or a fixed fallback text when the
                // message is null.
                Object pairingResult = viewModel.reportRepository.pairFromQrCode(code);
                if (!(pairingResult instanceof Failure)) {
                    statusMessage$delegate.setValue("TLS-Verbindung gestartet.");
                }
                Throwable error = ResultUtils.exceptionOrNull(pairingResult);
                if (error != null) {
                    String message = error.getMessage();
                    if (message == null) {
                        message = "Ungültiger Kopplungscode.";
                    }
                    statusMessage$delegate.setValue(message);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                ReportRecord report = (ReportRecord) this.second;
                TaskScope commandDispatcher = (TaskScope) this.third;
                MutableState deleteConfirmRecordId$delegate = (MutableState) this.first;
                AppDependencies deps = (AppDependencies) this.fourth;
                long id = report.id;
                // The confirm-dialog state is cleared first, then ReportActionTask for this
                // record's id is launched on the IO dispatcher within the given scope.
                deleteConfirmRecordId$delegate.setValue(null);
                CoroutineLauncher.launch(commandDispatcher, DefaultDispatchers.io, null, new ReportActionTask(deps, id, null, 1), 2);
                return Unit.INSTANCE;
            }
            case 8: {
                MutableState importInProgress$delegate = (MutableState) this.first;
                MutableState transcribeRequestId$delegate = (MutableState) this.second;
                MutableState transcribeDecisionPending$delegate = (MutableState) this.third;
                MutableState showPaywall$delegate = (MutableState) this.fourth;
                // When import is in progress, the request state is set to TRUE; otherwise the
                // paywall state is cleared to null. The pending flag is cleared in both cases,
                // between the two reads of importInProgress.
                if (((Boolean) importInProgress$delegate.getValue()).booleanValue()) {
                    transcribeRequestId$delegate.setValue(Boolean.TRUE);
                }
                transcribeDecisionPending$delegate.setValue(Boolean.FALSE);
                if (!((Boolean) importInProgress$delegate.getValue()).booleanValue()) {
                    showPaywall$delegate.setValue(null);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Action0 selectReferenceWikiContent = (Action0) this.second;
                ClipData.Item clipboard = (ClipData.Item) this.third;
                MutableState clipboardSelectedMessage$delegate = (MutableState) this.first;
                MutableState showClipboardDialog$delegate = (MutableState) this.fourth;
                // Runs the selection callback before copying the clipboard text. A null clipboard
                // or null text is stored as "", and then the dialog is shown.
                selectReferenceWikiContent.invoke();
                if (clipboard != null) {
                    text = clipboard.getText() != null ? clipboard.getText().toString() : null;
                }
                clipboardSelectedMessage$delegate.setValue(text != null ? text : "");
                showClipboardDialog$delegate.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                // WorkManager's setForegroundAsync block (in ScopedActionLambdaLibrary): the real
                // WorkManager does this work.
                throw new IllegalStateException("no action of kind " + i);
            }
        }
    }
}
