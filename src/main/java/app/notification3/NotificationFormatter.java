/*
 * Contract for filling a notification builder by id and creating its channel.
 */
package app.notification3;

import app.notification.channel.Channel;

public interface NotificationFormatter {
    NotificationWrapper buildNotification(NotificationWrapper builder, int notificationId, Object... customParams);

    Channel buildChannel(NotificationChannelBuilder builder);
}
