/*
 * Collects channel settings through chainable setters. build creates a channel of the type that
 * fits the OS version, applies the collected name, importance and sound, and switches off lights,
 * vibration and Do Not Disturb bypass. Each build makes a new channel from the current state, so
 * one builder can build several channels.
 */
package app.notification3;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.widget.r_2;

import app.feature.VersionChecks;

import app.notification.channel.Channel;
import app.notification.channel.InMemoryChannel;
import app.notification.channel.NotificationChannelWrapper;

import util.ClampUtils;

/**
 * Builder that creates a notification channel with default settings. The {@link #channelId} is derived from the given id.
 * If the version is lower than O, then a dummy, in memory channel is used.
 */
public final class NotificationChannelBuilder {
    private final VersionChecks featureFlags;
    private final ClampUtils sdkProvider;
    private final String channelId;
    /**
     * Defaults until a setter changes them: a placeholder name, low importance and the system
     * default notification sound.
     */
    private String channelName = "DefaultNotificationChannel";
    private String groupId;
    private int importance = NotificationManager.IMPORTANCE_LOW;
    private Uri sound = Settings.System.DEFAULT_NOTIFICATION_URI;
    private boolean vibrationEnabled = false;

    @SuppressLint("NewApi")
    private AudioAttributes audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;

    public NotificationChannelBuilder(int notificationChannelId, VersionChecks featureFlags, ClampUtils sdkProvider) {
        this.featureFlags = featureFlags;
        this.sdkProvider = sdkProvider;
        // The channel id is fixed here from the numeric id; no setter changes it.
        channelId = r_2.a("notification_channel_", notificationChannelId);
    }

    public final NotificationChannelBuilder setChannelName(String name) {
        channelName = name;
        return this;
    }

    public final Channel build() {
        final Channel channel;
        if (featureFlags.isOreoOrLater()) {
            channel = new NotificationChannelWrapper(channelId, channelName, importance);
        } else {
            channel = new InMemoryChannel(channelId, channelName, importance);
        }
        channel.setDescription(groupId);
        // These calls run whatever the builder state is, so lights, a vibration pattern and DND
        // bypass cannot be enabled through this builder.
        channel.disableLights();
        channel.resetLightColor();
        channel.disableVibration();
        channel.clearVibrationPattern();
        channel.disableBypassDnd();
        // After withoutSound both arguments are null; otherwise they are the default notification
        // sound with the default audio attributes.
        channel.setSound(sound, audioAttributes);
        channel.setShowBadge(vibrationEnabled);
        channel.setLockscreenVisibility();
        return channel;
    }

    public final NotificationChannelBuilder withoutSound() {
        // Sound and attributes are cleared together, so build passes null for both.
        sound = null;
        audioAttributes = null;
        return this;
    }

    public final NotificationChannelBuilder setGroupId(String id) {
        groupId = id;
        return this;
    }

    /**
     * IMPORTANCE_HIGH replaces the IMPORTANCE_LOW default, and no setter on this builder restores
     * low.
     */
    public final NotificationChannelBuilder setImportanceHigh() {
        importance = NotificationManager.IMPORTANCE_HIGH;
        return this;
    }

    public final NotificationChannelBuilder enableVibration() {
        vibrationEnabled = true;
        return this;
    }
}
