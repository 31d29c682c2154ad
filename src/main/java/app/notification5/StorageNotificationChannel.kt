/*
 * Specialises TransferNotificationBuilder so that its notification channel gets the storage
 * channel name, a group id taken from the storage description string, and vibration turned on.
 * Intent and notification creation stay with the inherited code. buildChannel only configures the
 * builder it is handed and then returns that builder's own build result.
 */
package app.notification5

import android.content.Context
import app.feature.VersionChecks
import app.notification.TransferNotificationBuilder
import app.notification.channel.Channel
import app.notification3.NotificationChannelBuilder
import com.minonia.pcloud.android.syncdrive.R
import notifications.NotificationFactory
import app.producers.IntentFactory

class StorageNotificationChannel(
	context: Context,
	ipcc: IntentFactory,
	notificationFactory: NotificationFactory,
	versionChecks: VersionChecks,
) : TransferNotificationBuilder(context, ipcc, notificationFactory, versionChecks) {

	override fun buildChannel(builder: NotificationChannelBuilder): Channel {
		builder.setChannelName(context.getString(R.string.channel_name_storage))
		builder.setGroupId(context.getString(R.string.channel_desc_storage))
		builder.enableVibration()
		return builder.build()
	}
}
