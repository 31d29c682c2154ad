/*
 * Keeps id, name, description and importance in plain fields. Blocked status is derived only from
 * importance, and the sound, light, vibration, badge and lockscreen calls have no effect.
 */
package app.notification.channel;

import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.provider.Settings;

import app.notification6.NotificationHelper;

/**
 * Representation of notification channel that can be used in apps with API lower than <b>API 26</b>.
 */

 public final class InMemoryChannel implements Channel {
    private final String id;
    private CharSequence name;
    private String description;
    /**
     * Only isBlocked reads this value, and setBlocked overwrites it.
     */
    private int importance;

     public InMemoryChannel(String id, CharSequence name, int importance) {
        this.id = id;
        this.name = name;
        this.importance = importance;
        Uri ringtoneUri = Settings.System.DEFAULT_NOTIFICATION_URI;
    }

     @Override
     public void setBlocked(boolean block) {
         // Unblocking sets importance to LOW instead of restoring the constructor's value. For
         // example, a channel created at HIGH that is blocked and then unblocked ends up at LOW.
         this.importance = block ? NotificationManager.IMPORTANCE_NONE : NotificationManager.IMPORTANCE_LOW;
     }

     @Override
     public boolean isBlocked() {
         return importance == NotificationManager.IMPORTANCE_NONE;
     }

     /**
      * None of these settings are stored in memory, so this override and the similar empty ones
      * below do nothing.
      */
     @Override
     public void disableVibration() {

     }

     @Override
     public void resetLightColor() {

     }

     @Override
     public void disableLights() {

     }

     @Override
     public void disableBypassDnd() {

     }

     @Override
     public int getNumericId() {
        // The id is parsed again on every call, so store lookups by number depend on how
        // parseChannelId maps this string.
        return NotificationHelper.parseChannelId(id);
    }

     @Override
     public void setDescription(String description) {
        this.description = description;
    }

     @Override
     public String getDescription() {
        return description;
    }

     @Override
     public String getId() {
        return id;
    }

     @Override
     public CharSequence getName() {
        return name;
    }

    @Override
    public void setSound(Uri uri, AudioAttributes audioAttributes) {

    }

    @Override
    public void setShowBadge(boolean showBadge) {

    }

    @Override
    public void setLockscreenVisibility() {

    }

    @Override
    public void clearVibrationPattern() {

    }

    @Override
    public Object getChannel() {
        // There is no platform channel behind this object, so it returns itself.
        return this;
    }
}
