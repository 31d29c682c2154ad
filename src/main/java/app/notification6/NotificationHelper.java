/*
 * Wraps a Context to report whether the app may post notifications and to create
 * BlockedChannelsPrefs, and offers a static parser for numeric channel ids.
 */
package app.notification6;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;
import app.notification.channel.BlockedChannelsPrefs;
import com.minonia.android.util.Logger;

public final class NotificationHelper {
    private static Logger logger;
    private final Context context;

    public NotificationHelper(Context context, Logger logger) {
        this.context = context;
        // The logger is static and is overwritten by every construction; parseChannelId() logs
        // through it, so an instance must exist before a malformed id is parsed.
        NotificationHelper.logger = logger;
    }

    public static int parseChannelId(String channelId) {
        // Takes the third underscore-separated part as the number: "a_b_7" gives 7, while "a_b" or
        // "a_b_x" gives 0.
        String[] parts = channelId.split("_");
        if (2 < parts.length) {
            try {
                return Integer.parseInt(parts[2]);
            } catch (NumberFormatException e) {
                logger.e("b", "getAppNotifyChannelId() NumberFormatException %s", e, new Object[0]);
            }
        }
        return 0;
    }

    public BlockedChannelsPrefs getChannelHelper() {
        return new BlockedChannelsPrefs(this.context);
    }

    public boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(this.context).areNotificationsEnabled();
    }
}
