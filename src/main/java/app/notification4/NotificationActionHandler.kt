package app.notification4

import android.content.Context
import android.content.Intent
import app.notification.DefaultActionService
import com.minonia.android.features.notifier.NotifierActions

class NotificationActionHandler(context: Context, private val notifierHandler: NotifierActions) : DefaultActionService(context) {

    /**
     * Only action 7349762, the delete intent set by ObtaZoNotification, is handled; other
     * actions are ignored.
     */
    override fun onAction(which: Int, intent: Intent?) {
        if (which == 7349762) {
            notifierHandler.onNotificationDismissed()
        }

    }
}
