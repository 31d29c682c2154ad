/*
 * Factory for notification collaborators that share one Context, VersionChecks and Logger. Each
 * call builds a new NotificationWrapper, NotificationChannelBuilder or ChannelController and wires
 * in a fresh NotificationBuilders, ClampUtils or NotificationHelper as needed. Nothing is cached,
 * so repeated calls return distinct objects.
 */
package app.notification6;

import android.app.NotificationManager;
import android.content.Context;

import app.feature.VersionChecks;
import app.notification.channel.ChannelController;
import app.notification3.NotificationChannelBuilder;
import app.notification3.NotificationWrapper;
import com.minonia.android.util.Logger;
import util.ClampUtils;

public final class NotificationComponent {
    private final Context context;
    private final Logger logger;
    private final VersionChecks versionChecks;

    public NotificationComponent(Context context, VersionChecks versionChecks, Logger logger) {
        this.context = context;
        this.versionChecks = versionChecks;
        this.logger = logger;
    }

    public NotificationWrapper createSyncHandler() {
        return new NotificationWrapper(this.versionChecks, new NotificationBuilders(this.context));
    }

    public NotificationChannelBuilder createItemHandler(int type) {
        return new NotificationChannelBuilder(type, this.versionChecks, new ClampUtils());
    }

    /**
     * The caller supplies the NotificationManager, and building the NotificationHelper also resets
     * that class's shared static logger.
     */
    public ChannelController createNotifier(NotificationManager nm) {
        return new ChannelController(this.versionChecks, nm, new NotificationHelper(this.context, this.logger));
    }
}
