/*
 * Keeps channels in memory keyed by numeric id and mirrors each channel's blocked flag into
 * BlockedChannelsPrefs. A channel is blocked if it arrives blocked or if its id is already stored
 * as blocked. Blocking and unblocking move the channel to the end of the iteration order.
 * deleteChannel clears the stored flag, but deleteAllChannels leaves it.
 */
package app.notification.channel;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.notification6.NotificationHelper;

/**
 * {@link ChannelStore} implementation that works on Android devices with API lower than 26
 * <p>
 * Channels are kept in app's memory, blocked channel ids are persisted in SharedPreferences.
 */

public final class InMemoryChannelStore implements ChannelStore {
    /**
     * Iteration follows insertion order. Putting an existing key again keeps that key's position.
     */
    private final LinkedHashMap<Integer, Channel> channels = new LinkedHashMap<>();

    private final BlockedChannelsPrefs preferences;

    public InMemoryChannelStore(@NonNull final NotificationHelper settings) {
        this.preferences = settings.getChannelHelper();
    }

    @Override
    public void createChannel(final Channel channel) {
        if (channel != null) {
            final int channelId = channel.getNumericId();
            final List<Integer> blockedChannelList = preferences.getBlockedChannelIds();
            // A stored block takes priority over an unblocked channel. For example, with "5"
            // stored, a new channel 5 at default importance becomes blocked.
            if (blockedChannelList.contains(channelId)) {
                channel.setBlocked(true);
            }
            // A second channel with the same numeric id replaces the first one and keeps its
            // original position.
            channels.put(channel.getNumericId(), channel);
            // Saves the resulting flag, so a channel that arrives already blocked is added to the
            // stored list.
            persistBlockedState(channel.getNumericId(), channel.isBlocked());
        }
    }

    @Override
    public void deleteChannel(final int channelId) {
        final Channel channelWrapper = findChannel(channelId);
        if (channelWrapper != null) {
            channels.remove(channelId);
            // Clearing the stored flag means a channel re-created with this id starts unblocked
            // unless it arrives blocked.
            persistBlockedState(channelId, false);
        }
    }

    @Override
    public void unblockChannel(int channelId) {
        setBlockedState(channelId, false);
    }

    @Override
    public void blockChannel(int channelId) {
        setBlockedState(channelId, true);
    }

    @Override
    public boolean isChannelBlocked(int channelId) {
        final Channel channelWrapper = findChannel(channelId);
        // An unknown id counts as not blocked.
        return channelWrapper != null && channelWrapper.isBlocked();
    }

    @NonNull
    @Override
    public List<Channel> getChannels() {
        // Returns a copy, so changes the caller makes to the list do not reach the map.
        return new ArrayList<>(channels.values());
    }

    @Override
    public Channel findChannel(int channelId) {
        return channels.get(channelId);
    }

    @Override
    public void deleteAllChannels() {
        // Stored blocked ids are kept, so channels re-created after this call become blocked
        // again.
        channels.clear();
    }

    private void setBlockedState(final int channelId, final boolean blocked) {
        final Channel channel = channels.get(channelId);
        if (channel != null) {
            // If the channel is already in the requested state, nothing is written and the order
            // is unchanged.
            if (blocked != channel.isBlocked()) {
                channel.setBlocked(blocked);
                // Removing the entry and putting it back moves it to the end of the order. A plain
                // put would leave it in place.
                channels.remove(channelId);
                channels.put(channelId, channel);
                persistBlockedState(channelId, blocked);
            }
        }
    }

    /**
     * Writes only when the stored list actually changes. For example, with [3] stored, (7, true)
     * saves "3;7" and (3, false) then saves "7".
     */
    private void persistBlockedState(final int channelId, final boolean blocked) {
        final List<Integer> intBlockedList = preferences.getBlockedChannelIds();
        if (blocked && !intBlockedList.contains(channelId)) {
            intBlockedList.add(channelId);
            preferences.saveBlockedChannelIds(intBlockedList);
        } else if (!blocked && intBlockedList.contains(channelId)) {
            // Boxing the id makes this call List.remove(Object), which removes the value;
            // remove(int) would treat it as an index.
            intBlockedList.remove(Integer.valueOf(channelId));
            preferences.saveBlockedChannelIds(intBlockedList);
        }
    }
}
