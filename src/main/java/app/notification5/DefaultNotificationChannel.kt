/*
 * Subclasses DefaultActionService with no changes, handing the given Context straight to its
 * constructor.
 */
package app.notification5

import android.content.Context
import app.notification.DefaultActionService

class DefaultNotificationChannel(
	context: Context,
) : DefaultActionService(context)
