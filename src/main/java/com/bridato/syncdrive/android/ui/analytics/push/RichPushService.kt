/*
 * Shows a push notification, with an optional downloaded image, from a short-lived foreground
 * service. handleCommand passes the intent extras to PushIntentHandler and enters the foreground
 * with a text-only notification. It then posts the final notification either at once or after
 * ThumbnailLoader returns the attachment bitmap. Both paths post under one notification id, detach
 * the foreground notification and stop the service. Title and message always come from the handler
 * state parsed at the start of the command.
 */
package com.bridato.syncdrive.android.ui.analytics.push

import app.analytics5.PushIntentHandler
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.os.IBinder
import apiconfig.ApiConfigManager
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader
import com.minonia.android.common.service.ForegroundService
import com.minonia.android.util.Logger
import com.minonia.salt.Thumbnail
import javax.inject.Inject
import app.notification.NotificationFacade

class RichPushService : ForegroundService() {

    companion object {
        private const val TAG = "RichPushService"
        private const val ANDROID_NOTIFICATION_ID = 6566675
    }

    @Inject
    lateinit var apiConfigManager: ApiConfigManager
    @Inject
    lateinit var log: Logger
    @Inject
    lateinit var pushIntentHandler: PushIntentHandler
    @Inject
    lateinit var notificationManager: NotificationFacade
    @Inject
    lateinit var thumbnailLoader: ThumbnailLoader

    /**
     * {@inheritDoc}
     */
    override fun onBind(intent: Intent?): IBinder? {
        // The service is only started, never bound, so binding yields no binder.
        return null
    }

    /**
     * Used to show a bitmap from the push notification
     *
     * @param bitmap
     */
    private fun showBitmap(bitmap: Bitmap?) {
        // Reads title and message from the handler's last parseExtras call, so it must run after
        // parsing; a null bitmap gives a text-only notification.
        notificationManager.showNotification(
            ANDROID_NOTIFICATION_ID, pushIntentHandler.title,
            pushIntentHandler.message, bitmap
        )
    }

    override fun handleCommand(intent: Intent?): Int {
        // A null intent skips parsing, the foreground call and any notification, and only returns
        // the start mode.
        intent?.let {
            pushIntentHandler.parseExtras(it.extras)
            // The foreground notification carries the title and message but never an image. The
            // content notification shares its id and replaces it, and is detached before the
            // service stops, so the push stays shown.
            startForegroundCompatible(
                notificationManager.buildForegroundNotification(
                    ANDROID_NOTIFICATION_ID,
                    pushIntentHandler.title,
                    pushIntentHandler.message, null
                )
            )
            // A null or empty attachment means no download: the text notification is posted and
            // the service ends immediately.
            if (pushIntentHandler.attachmentUrl.isNullOrEmpty()) {
                showBitmap(null)
                stopForeground(Service.STOP_FOREGROUND_DETACH)
                stopSelf()
            } else {
                // The requested bitmap size comes from the remote config; Thumbnail takes height
                // before width.
                val height = apiConfigManager.recipeHeight
                val width = apiConfigManager.recipeWidth
                val thumbnail = Thumbnail(height, width)
                // The callback posts the notification whether or not a bitmap arrived; the logging
                // only tells success, error and empty result apart.
                thumbnailLoader.loadByUid(pushIntentHandler.attachmentUrl, thumbnail) { bitmap, exception ->
                    showBitmap(bitmap)
                    if (bitmap != null) {
                        log.d(TAG, "received bitmap")
                    } else if (exception != null) {
                        log.e(TAG, "error of completion", exception)
                    } else {
                        log.e(TAG, "received no bitmap")
                    }
                    // Stopping happens inside the callback, so the service stays up until the load
                    // completes.
                    stopForeground(Service.STOP_FOREGROUND_DETACH)
                    stopSelf()
                }
            }
        }
        // The system does not recreate the service if it is killed mid-load.
        return Service.START_NOT_STICKY
    }

}
