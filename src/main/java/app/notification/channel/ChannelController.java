package app.notification.channel;

import android.app.NotificationManager;

import java.util.List;

import app.feature.VersionChecks;
import app.notification6.NotificationHelper;

public final class ChannelController {
    private final ChannelStore store;
    private final NotificationHelper settings;

    public ChannelController(VersionChecks versionChecks, NotificationManager manager, NotificationHelper settings) {
        this.settings = settings;
        // The store is chosen once. Oreo and later use system channels, while older devices keep
        // channels in memory and blocked ids in prefs.
        this.store = versionChecks.isOreoOrLater()  ? new SystemChannelStore(manager) : new InMemoryChannelStore(settings);
    }

    /**
     * Method to check notifications are allowed at application level or not
     *
     * @return boolean variable , true , if notifications are allowed, else false
     * at the app level
     */
    public boolean areNotificationsEnabled() {
        return settings.areNotificationsEnabled();
    }

    /**
     * Method will be used to check to which channel it belongs to and
     * it will decide if that notification should be displayed or not
     *
     * @return boolean variable , true , if notifications are disabled at the app level
     * or the Channel's notifications are blocked,
     * false otherwise
     */
    public boolean isChannelAllowed(int channelId) {
        // An unknown channel id counts as not blocked, so the result then depends only on the
        // app-level switch.
        return !areNotificationsEnabled() || store.isChannelBlocked(channelId);
    }

    public void addChannel(final Channel channel) {
        store.createChannel(channel);
    }

    public void deleteAllChannels() {
        store.deleteAllChannels();
    }

    public void deleteChannel(int channelId) {
        store.deleteChannel(channelId);
    }


    /**
     * On Oreo and later this does nothing, because users block channels in system settings.
     */
    public void blockChannel(int channelId) {
        store.blockChannel(channelId);
    }

    public void unblockChannel(int channelId) {
        store.unblockChannel(channelId);
    }

    public Channel findChannel(int channelId) { return store.findChannel(channelId); }

    public List<Channel> getChannels() { return store.getChannels(); }
}
