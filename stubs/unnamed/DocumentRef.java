/*
 * Stands in for androidx.documentfile's TreeDocumentFile (R8-merged under this name): a document in a
 * tree the user granted; findFile hands on to the real DocumentFile.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

public final class DocumentRef {
    public final int kind;
    public final Object context;
    public final Object uri;

    public DocumentRef(int kind, Context context, Uri uri, boolean virtual) {
        this.kind = kind;
        this.context = context;
        this.uri = uri;
    }

    public DocumentRef findFile(String displayName) {
        Context context = (Context) this.context;
        DocumentFile dir = DocumentFile.fromTreeUri(context, (Uri) uri);
        DocumentFile found = dir != null ? dir.findFile(displayName) : null;
        return found != null ? new DocumentRef(kind, context, found.getUri(), false) : null;
    }
}
