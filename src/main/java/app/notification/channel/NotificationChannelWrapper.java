/*
 * Adapts a platform NotificationChannel to Channel by forwarding each call to the matching
 * NotificationChannel getter or setter. Blocked status is read from importance and cannot be
 * changed here. Setter calls change only the wrapped object until SystemChannelStore passes it to
 * NotificationManager.createNotificationChannel.
 */
package app.notification.channel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;

import app.notification6.NotificationHelper;

public final class NotificationChannelWrapper implements Channel {
    /**
     * Assigned only in the constructors.
     */
    private NotificationChannel channel;

    /**
     * Creates a new platform channel, which requires API 26 or higher.
     */
    public NotificationChannelWrapper(String channelId, CharSequence channelName, int channelImportance) {
        this.channel = new NotificationChannel(channelId, channelName, channelImportance);
    }

    /**
     * Wraps an existing channel, for example one returned by
     * NotificationManager.getNotificationChannels.
     */
    public NotificationChannelWrapper(final NotificationChannel channel) {
        this.channel = channel;
    }

    @Override
    public void setBlocked(boolean block) {
         // no-op for system channels
    }

    @Override
    public boolean isBlocked() {
        // Uses the same rule as InMemoryChannel: importance NONE means blocked.
        return channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
    }

    @Override
    public void disableVibration() {
        channel.enableVibration(false);
    }

    @Override
    public void resetLightColor() {
        channel.setLightColor(0);
    }

    @Override
    public void disableLights() {
        channel.enableLights(false);
    }

    @Override
    public void disableBypassDnd() {
        channel.setBypassDnd(false);
    }

    @Override
    public int getNumericId() {
        // SystemChannelStore matches numeric ids through this value, so its lookups depend on how
        // parseChannelId maps the string id.
        return NotificationHelper.parseChannelId(channel.getId());
    }

    @Override
    public void setDescription(String description) {
        channel.setDescription(description);
    }

    @Override
    public String getDescription() {
        return channel.getDescription();
    }

    @Override
    public String getId() {
        return channel.getId();
    }

    @Override
    public CharSequence getName() {
        return channel.getName();
    }

    @Override
    public void setSound(Uri uri, AudioAttributes audioAttributes) {
        channel.setSound(uri, audioAttributes);
    }

    @Override
    public void setShowBadge(boolean showBadge) {
        channel.setShowBadge(showBadge);
    }

    @Override
    public void setLockscreenVisibility() {
        // Always sets public visibility, because the method takes no argument.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    @Override
    public void clearVibrationPattern() {
        // A null pattern removes any custom vibration pattern from the channel.
        channel.setVibrationPattern(null);
    }

    @Override
    public Object getChannel() {
        // Returns the platform object, which SystemChannelStore casts to NotificationChannel.
        return channel;
    }
}
