/*
 * On each resumption, saves the resumed value and sets the sign bit of `state`, then calls
 * `transcribeRecording` again with this object. The other fields are left for that function to use
 * when it continues.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class ContentUriContinuation extends ContinuationImpl {
    public Context context;
    public Object result;
    public int state;
    public final BackupRestorer repository;
    public Uri uri;

    public ContentUriContinuation(BackupRestorer backupRestorer, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = backupRestorer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as a resumption of the suspended function
        this.state |= Integer.MIN_VALUE;
        // The null arguments come with this continuation, so the call picks up from `state` and
        // `result`.
        return this.repository.transcribeRecording(null, null, this);
    }

    public String path;
}
