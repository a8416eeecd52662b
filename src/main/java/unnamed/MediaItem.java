/*
 * A file picked on the session screen: its URI, display name, MIME type and whether it is an image,
 * an audio or a video file.
 */
package unnamed;

import android.net.Uri;

public final class MediaItem {
    public final Uri uri;
    public final String name;
    public final String mimeType;
    public final boolean isImage;
    public final boolean isAudio;
    public final boolean isVideo;

    public MediaItem(Uri uri, String name, String mimeType, boolean isImage, boolean isAudio, boolean isVideo) {
        this.uri = uri;
        this.name = name;
        this.mimeType = mimeType;
        this.isImage = isImage;
        this.isAudio = isAudio;
        this.isVideo = isVideo;
    }
}
