package app.notification2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.feature.VersionChecks
import app.producers.IntentFactory
import app.notification.TransferNotificationBuilder
import app.notification.channel.Channel
import app.notification3.NotificationChannelBuilder
import app.notification3.NotificationWrapper
import notifications.NotificationFactory
import clientsync.CommonUtils
import com.bridato.syncdrive.android.ui.gui.activities.MessageCenterActivity
import com.minonia.pcloud.android.syncdrive.R
import preferences.PreferenceStore

/**
 * Handles the message center notification, id 6891008, with its own launch intent and unread
 * count; all other ids fall back to the parent's content intent.
 */
class MessageCenterNotifier(context: Context, intentFactory: IntentFactory, pendingIntentFactory: NotificationFactory, preferencesEndPoint: PreferenceStore, build: VersionChecks) : TransferNotificationBuilder(context, intentFactory, pendingIntentFactory, build) {

    private val preferences = preferencesEndPoint

    override fun buildChannel(channelBuilder: NotificationChannelBuilder): Channel {
        channelBuilder.setChannelName(context.getString(R.string.channel_name_message_center))
        channelBuilder.setGroupId(context.getString(R.string.channel_desc_message_center))
        channelBuilder.setImportanceHigh()
        return channelBuilder.build()
    }

    override fun getContentIntent(cloudAppNotifyId: Int): PendingIntent {
        // 6891008 is the message center notification id
        return if (cloudAppNotifyId == 6891008) {
            val messageCenterLaunchIntent = CommonUtils.newIntent(pendingIntentFactory, context, MessageCenterActivity::class.java).apply {
                // Intents that differ in action are not equal under Intent.filterEquals, so each
                // call gets its own PendingIntent instead of reusing an earlier one.
                action = System.currentTimeMillis().toString()
                // NEW_TASK lets the activity start from a non-activity context; CLEAR_TASK empties
                // the task so the message center opens on its own.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            // Request code 6891009 is kept apart from the notification id. UPDATE_CURRENT replaces
            // the extras of a matching PendingIntent, and IMMUTABLE stops the receiver from
            // changing it.
            createPendingIntent(6891009, 1, messageCenterLaunchIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            super.getContentIntent(cloudAppNotifyId)
        }
    }

    override fun applyCustomParams(builder: NotificationWrapper, cloudAppNotifyId: Int, contentTxt: CharSequence, vararg data: Any?) {
        // Read on every call, even for ids this override leaves untouched.
        val unreadCount = preferences.getIntOrZero("message_center_unread_count")
        // Other ids get no text or number here, and the parent version is not called.
        if (cloudAppNotifyId == 6891008) {
            builder.setContentText(context.getString(R.string.message_center_notification_msg, unreadCount.toString()))
            builder.setNumber(unreadCount)
        }
    }

    override fun getSmallIconRes(cloudAppNotifyId: Int): Int {
        return when (cloudAppNotifyId) {
            6891008 -> PendingIntent.FLAG_UPDATE_CURRENT
            else -> 0
        }
    }
}
