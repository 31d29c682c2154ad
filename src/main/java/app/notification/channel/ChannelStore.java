package app.notification.channel;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Minimal interface for working with a store for notification channels.
 * <p>
 * Channel configuration is represented by {@link Channel},
 * <code>Channel</code> instance can be created from SDK's <code>NotificationChannel</code>
 * on Android devices with API &#8805; <b>API 26</b> or from simple in-memory data objects.
 */

public interface ChannelStore {

    /**
     * Adds new channel configuration to the store or
     * updates existing channel configuration (if appropriate).
     * @param configuration the channel configuration
     */
    void createChannel(final Channel configuration);

    /**
     * Deletes channel configuration from the store (if exists).
     * @param channelId numeric id of the channel
     */
    void deleteChannel(final int channelId);

    /**
     * Unblocks a notification channel with the given channel id.
     * @param channelId numeric id of the channel
     */
    void unblockChannel(final int channelId);

    /**
     * Blocks a notification channel with the given channel id.
     * @param channelId numeric id of the channel
     */
    void blockChannel(final int channelId);

    /**
     * @param channelId numeric id of the channel
     * @return true if given channel is blocked
     */
    boolean isChannelBlocked(final int channelId);

    /**
     * @return list of channels at the store (empty list possible)
     */
    @NonNull
    List<Channel> getChannels();

    /**
     * Finds and returns a channel wrapper with the given channel id.
     * @param channelId numeric id of the channel
     */
    Channel findChannel(final int channelId);

    /**
     * Deletes all channels from the store at once.
     */
    void deleteAllChannels();
}
