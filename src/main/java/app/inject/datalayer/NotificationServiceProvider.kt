/*
 * Supplies foreground-service info built by the notification facade. A new notification is built
 * on each access to service.
 */
package app.inject.datalayer

import app.ixvavio.ServiceProvider
import app.notification.NotificationFacade
import com.minonia.android.common.service.ForegroundInfo

class NotificationServiceProvider(
    private val notificationManager: NotificationFacade
) : ServiceProvider {

    override val service: ForegroundInfo
        get() = notificationManager.buildForegroundNotification(6568192)

}
