/*
 * Runs an encrypted backup export or import as one coroutine body, and branch chooses the
 * direction. Both paths trim and validate the passphrase, then load timer preferences, reporting
 * settings and report types from the context before touching any data. Export puts the database
 * and the settings into one JSON envelope, encrypts it and writes it to the content URI. Import
 * reads that JSON back, decrypts and checks it, then restores the database and after it the
 * settings. Every failure is caught and returned inside the ResultChecker rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.ixvenix.psyclock.mobile.data.db.MobileDb;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.json.JSONObject;

public final class BackupRestoreCoroutine extends SuspendLambda implements BiFunction {
    public Object scope;
    public final String passphrase;
    public final Context context;
    public final Uri uri;
    /**
     * Zero selects export and any other value selects import; create always rebuilds copies with
     * exactly 0 or 1.
     */
    public final int branch;

    public BackupRestoreCoroutine(String passphrase, Context context, Uri uri, Continuation continuation, int branch) {
        super(2, continuation);
        this.branch = branch;
        this.passphrase = passphrase;
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Each call returns a fresh instance with the same passphrase, context, URI and direction,
        // so the lambda can be started more than once; the scope is stored but invokeSuspend never
        // reads it.
        switch (this.branch) {
            case 0: {
                BackupRestoreCoroutine exportCoroutine = new BackupRestoreCoroutine(this.passphrase, this.context, this.uri, continuation, 0);
                exportCoroutine.scope = scope;
                return exportCoroutine;
            }
            default: {
                BackupRestoreCoroutine importCoroutine = new BackupRestoreCoroutine(this.passphrase, this.context, this.uri, continuation, 1);
                importCoroutine.scope = scope;
                return importCoroutine;
            }
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (this.branch) {
            case 0: {
                // invokeSuspend has no suspension point, so invoke always returns the finished
                // ResultChecker directly.
                return ((BackupRestoreCoroutine) this.create((StateProvider) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                return ((BackupRestoreCoroutine) this.create((StateProvider) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.branch) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // Unit stands for success; the catch block replaces it with a FailureResult.
                Object outcome = Unit.INSTANCE;
                try {
                    // Both paths trim, so " pass1 " and "pass1" feed the same string to encryption
                    // and decryption.
                    String trimmedPassphrase = StringUtils.trim(this.passphrase).toString();
                    PasswordStore.Companion.getClass();
                    // The check runs before any stream is opened, so a rejected passphrase leaves
                    // the target URI untouched.
                    if(!PassphrasePolicy.isValid(trimmedPassphrase)) {
                        throw new IllegalArgumentException("Passphrase does not match security policy");
                    }
                    // reading the field forces TimerSettings to be initialized
                    PreferenceStore store = TimerSettings.preferences;
                    TimerSettings.ensureLoaded(this.context);
                    ReportingHelper.TYPE_DEFAULT.initialize(this.context);
                    ReportTypeRegistry.loadReportTypes(this.context);
                    // The plaintext is the database dump and the settings dump wrapped in one
                    // envelope object and then turned into a string.
                    String plainBackup = BackupRestorer.buildBackupEnvelope(BackupRestorer.exportDatabaseJson(MobileDb.Companion.getInstance(this.context).getOpenHelper().getWritableDatabase()), BackupRestorer.exportSettingsJson(this.context, ReportingHelper.getSettings())).toString();
                    JSONObject encryptedBackup = BackupRestorer.encryptBackup(trimmedPassphrase, plainBackup.getBytes(TextCharsets.DEFAULT));
                    // The content resolver can return null; that becomes an exception so it takes
                    // the same failure path as every other error.
                    OutputStream outputStream = this.context.getContentResolver().openOutputStream(this.uri);
                    if(outputStream == null) {
                        throw new IllegalStateException("Export file cannot be written");
                    }
                    try(outputStream) {
                        // toString(2) writes the encrypted object with two-space indentation;
                        // try-with-resources closes the stream even when write or flush throws.
                        outputStream.write(encryptedBackup.toString(2).getBytes(TextCharsets.DEFAULT));
                        outputStream.flush();
                    }
                }
                catch(Throwable throwable) {
                    // Catching Throwable means policy rejection, I/O errors and encryption errors
                    // all reach the caller as data.
                    outcome = new FailureResult(throwable);
                }
                return new ResultChecker(outcome);
            }
            default: {
                ResultKt.throwOnFailure(result);
                Object outcome = Unit.INSTANCE;
                try {
                    String trimmedPassphrase = StringUtils.trim(this.passphrase).toString();
                    PasswordStore.Companion.getClass();
                    if(!PassphrasePolicy.isValid(trimmedPassphrase)) {
                        throw new IllegalArgumentException("Passphrase does not match security policy");
                    }
                    // reading the field forces TimerSettings to be initialized
                    PreferenceStore store = TimerSettings.preferences;
                    TimerSettings.ensureLoaded(this.context);
                    ReportingHelper.TYPE_DEFAULT.initialize(this.context);
                    ReportTypeRegistry.loadReportTypes(this.context);
                    InputStream inputStream = this.context.getContentResolver().openInputStream(this.uri);
                    if(inputStream == null) {
                        throw new IllegalStateException("Import file cannot be read");
                    }
                    String fileText;
                    // The text is decoded with the same TextCharsets.DEFAULT used by export,
                    // through an 8192-character buffer.
                    try(BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, TextCharsets.DEFAULT), 0x2000)) {
                        fileText = ShareIcons.readText(reader);
                    }
                    // The whole file must parse as one JSON object. Anything that JSON parsing or
                    // decryptBackup rejects throws into the catch block.
                    byte[] decryptedBackup = BackupRestorer.decryptBackup(new JSONObject(fileText), trimmedPassphrase);
                    JSONObject backupJson = new JSONObject(new String(decryptedBackup, TextCharsets.DEFAULT));
                    // checkBackup runs before the sections are read; getJSONObject then throws if
                    // "database" or "settings" is missing.
                    BackupRestorer.checkBackup(backupJson);
                    JSONObject databaseJson = backupJson.getJSONObject("database");
                    JSONObject settingsJson = backupJson.getJSONObject("settings");
                    androidx.sqlite.db.SupportSQLiteDatabase database = MobileDb.Companion.getInstance(this.context).getOpenHelper().getWritableDatabase();
                    databaseJson.getClass();
                    // The database is restored before the settings, so if the database restore
                    // throws, the settings stay unchanged.
                    BackupRestorer.restoreDatabaseJson(database, databaseJson);
                    LlmSettingsRepository settingsRepository = ReportingHelper.getSettings();
                    settingsJson.getClass();
                    BackupRestorer.applySettingsJson(this.context, settingsRepository, settingsJson);
                }
                catch(Throwable throwable) {
                    outcome = new FailureResult(throwable);
                }
                return new ResultChecker(outcome);
            }
        }
    }
}
