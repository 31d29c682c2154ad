/*
 * Handles a notification action intent in a transparent activity. It reads the action id, cancels
 * the notification if the intent asks for it, and passes the id and intent to the service chosen
 * by the id's upper bits. This runs on the default dispatcher under a lock kept in the companion
 * object, so actions from every instance run one at a time. The activity finishes after each
 * action. Injection must succeed in onCreate before any intent is handled.
 */
package com.minonia.android.notification.actionservice

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.concurrency.DispatcherProvider
import app.notification.NotificationFacade
import com.minonia.pcloud.android.syncdrive.R
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotificationActionActivity : AppCompatActivity() {
    companion object {
        private val lock = Object()
    }

    lateinit var notificationActionServices: NotificationActionServices
    lateinit var notificationManager: NotificationFacade
    lateinit var coroutineContextProvider: DispatcherProvider

    private fun notificationAction(intent: Intent) {
        val appNotifyActionId = notificationManager.getNotifyActionId(intent)

        // An id of zero or less carries no action, so the activity only closes.
        if (appNotifyActionId > 0) {
            CoroutineScope(coroutineContextProvider.defaultDispatcher).launch {
                synchronized(lock) {
                    if (intent.getBooleanExtra("extra_post_action_notification_cancel", false)) {
                        notificationManager.cancelNotification(appNotifyActionId)
                    }
                    // the upper 16 bits of the action id select the service
                    notificationActionServices
                        .getService(notificationManager.run { appNotifyActionId.shr(16) })
                        .onAction(appNotifyActionId, intent)
                    finish()
                }
            }
        } else {
            finish()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notification_transparent_activity)
        // Without an injector-capable application the lateinit fields would stay unset, so the
        // activity closes before it reads them.
        if (applicationContext is HasAndroidInjector) {
            try {
                AndroidInjection.inject(this)
            } catch (e: Exception) {
                finish()
                return
            }
        } else {
            finish()
            return
        }

        intent.run(::notificationAction)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused instance receives later actions here instead of through onCreate.
        notificationAction(intent)
    }
}
