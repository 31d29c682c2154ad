/*
 * Delegates channel storage to NotificationManager and caches nothing. Each lookup re-reads the
 * system channel list and wraps every entry in a new NotificationChannelWrapper. Blocked status
 * comes from the channel's importance, and the block and unblock calls change nothing.
 */
package app.notification.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link ChannelStore} implementation that works for Android 8.0 (API 26) and higher devices
 */

public final class SystemChannelStore implements ChannelStore {
    private final NotificationManager manager;

    public SystemChannelStore(@NonNull final NotificationManager manager) {
        this.manager = manager;
    }

    @Override
    public void createChannel(final Channel channel) {
        if (channel != null) {
            // Requires getChannel to return a NotificationChannel, as NotificationChannelWrapper
            // does. An InMemoryChannel returns itself, and the cast throws ClassCastException.
            manager.createNotificationChannel((NotificationChannel) channel.getChannel());
        }
    }

    @Override
    public void deleteChannel(final int channelId) {
        final Channel channelWrapper = findChannel(channelId);
        if (channelWrapper != null) {
            // Deletes by the found channel's string id. An unknown numeric id leaves the system
            // untouched.
            manager.deleteNotificationChannel(channelWrapper.getId());
        }
    }

    @Override
    public void unblockChannel(int channelId) {
        // no-op for system channels
    }

    @Override
    public void blockChannel(int channelId) {
        // no-op for system channels
    }

    @Override
    public boolean isChannelBlocked(int channelId) {
        final Channel channelWrapper = findChannel(channelId);
        // An id with no matching system channel counts as not blocked.
        return channelWrapper != null && channelWrapper.isBlocked();
    }

    @Override
    @NonNull
    public List<Channel> getChannels() {
        final List<Channel> channels = new ArrayList<>();
        // Queries the system on every call, so the returned wrappers are new objects each time and
        // are not shared between calls.
        final List<NotificationChannel> systemChannels = manager.getNotificationChannels();
        for (final NotificationChannel systemChannel : systemChannels) {
            channels.add(new NotificationChannelWrapper(systemChannel));
        }
        return channels;
    }

    @Override
    public Channel findChannel(int channelId) {
        // Linear search over a fresh system query. If two string ids parse to the same number, the
        // first one in the system list is returned.
        for (Channel channel : getChannels()) {
            if (channel.getNumericId() == channelId) {
                return channel;
            }
        }
        return null;
    }

    @Override
    public void deleteAllChannels() {
        // Loops over a snapshot list, so deleting channels inside the loop does not disturb the
        // iteration.
        for (final Channel channelWrapper : getChannels()) {
            manager.deleteNotificationChannel(channelWrapper.getId());
        }
    }
}
