package notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Makes the pending intents that notifications and alarms fire. It stands between the callers and
 * the static PendingIntent factory methods, so that one object is handed to every notification
 * builder.
 */
public class NotificationFactory {

    public NotificationFactory() {
    }

    /**
     * A pending intent that sends the intent as a broadcast; the request code and flags are those
     * of {@link PendingIntent#getBroadcast}.
     */
    public PendingIntent getBroadcast(final Context context, final int requestCode, final Intent intent,
                                      final int flags) {
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }
}
