/*
 * Supplies notification settings on top of TransferNotificationBuilder. buildChannel fills the
 * channel builder with a name, a group id, vibration and high importance. getDefaultIntent and
 * applyCustomParams act only for id 7349760. That id gets a tap intent that opens ObtaZoActivity
 * in a new task, fixed text, auto-cancel and a delete intent. Other ids get no tap intent and no
 * custom values here.
 */
package app.notification4

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import clientsync.CommonUtils
import app.feature.VersionChecks
import app.producers.IntentFactory
import app.notification.TransferNotificationBuilder
import app.notification.channel.Channel
import app.notification3.NotificationChannelBuilder
import app.notification3.NotificationWrapper
import notifications.NotificationFactory
import com.minonia.android.features.obtazo.ui.ObtaZoActivity
import com.minonia.pcloud.android.syncdrive.R

class ObtaZoNotification constructor(
    context: Context,
    intentFactory: IntentFactory,
    pendingIntentFactory: NotificationFactory,
    build: VersionChecks
) : TransferNotificationBuilder(context, intentFactory, pendingIntentFactory, build) {

    @SuppressLint("InlinedApi")
    override fun buildChannel(builder: NotificationChannelBuilder): Channel {
        // The group id is taken from the channel description string.
        builder.setChannelName(context.getString(R.string.channel_name_family_share))
        builder.setGroupId(context.getString(R.string.channel_desc_family_share))
        builder.enableVibration()
        builder.setImportanceHigh()
        return builder.build()
    }

    /**
     * Only notification id 7349760 gets a tap intent; every other id gets null.
     */
    override fun getDefaultIntent(id: Int): PendingIntent? {
        if (id == 7349760) {
            val intent = CommonUtils.newIntent(pendingIntentFactory, context, ObtaZoActivity::class.java).apply {
                // A fresh timestamp action makes each built intent differ from the one before
                // under Intent.filterEquals.
                action = System.currentTimeMillis().toString()
                // Clears any existing task so ObtaZoActivity starts as the root of a fresh
                // one.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            return createPendingIntent(
                7349761,
                1, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        return null
    }

    /**
     * Ignores contentTxt and args; only id 7349760 is filled, with fixed text.
     */
    override fun applyCustomParams(notification: NotificationWrapper, id: Int, contentTxt: CharSequence, vararg args: Any?) {
        if (id == 7349760) {
            notification.setContentText(context.getString(R.string.family_share_notification_text))
            // Tapping the notification removes it.
            notification.setAutoCancel(true)
            notification.setHighPriority()
            // Swiping the notification away sends action 7349762 to NotificationActionHandler.
            notification.setDeleteIntent(createActionIntent(7349762, null, true))
        }
    }
}
