/*
 * Creates fresh notification builders bound to the stored Context: a compat builder with no
 * channel id, and a platform Notification.Builder from its context-only constructor.
 */
package app.notification6;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;
public final class NotificationBuilders {
    private final Context context;

    public NotificationBuilders(Context context) {
        this.context = context;
    }

    public NotificationCompat.Builder getCompatBuilder() {
        return new NotificationCompat.Builder(this.context, (String) null);
    }

    public Notification.Builder getBuilder() {
        return new Notification.Builder(this.context);
    }
}
