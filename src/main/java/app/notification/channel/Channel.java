/*
 * Notification channel abstraction that lets store code treat a platform-backed channel and an
 * in-memory one alike. getChannel exposes whatever object backs the channel.
 */
package app.notification.channel;

import android.media.AudioAttributes;
import android.net.Uri;

public interface Channel {
    void setBlocked(boolean block);
    boolean isBlocked();
    void disableVibration();
    void resetLightColor();
    void disableLights();
    void disableBypassDnd();
    int getNumericId();
    void setDescription(String description);
    String getDescription();
    String getId();
    CharSequence getName();
    void setSound(Uri uri, AudioAttributes audioAttributes);
    void setShowBadge(boolean showBadge);
    void setLockscreenVisibility();
    void clearVibrationPattern();
    Object getChannel();
}
