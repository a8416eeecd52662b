// Stands in for androidx.core.app.NotificationCompat.Builder with the fields the recording service
// sets directly: title, text and tap intent, and a Notification whose icon and flags are taken over.
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class NotificationBuilder extends NotificationCompat.Builder {
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    public static CharSequence prepareText(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    @Override
    public Notification build() {
        setContentTitle(contentTitle);
        setContentText(contentText);
        setContentIntent(contentIntent);
        setSmallIcon(notification.icon);
        Notification built = super.build();
        built.flags |= notification.flags;
        return built;
    }
}
