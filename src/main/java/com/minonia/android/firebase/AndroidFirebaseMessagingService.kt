/*
 * Receives push messages and refreshed tokens and passes them to FirebaseMessagingUtils. Each
 * callback first runs injectAppIfNeeded to fill the injected logger and utils fields, and uses
 * them only when that succeeds. Otherwise the service stops itself and the event is dropped.
 */
package com.minonia.android.firebase

import android.annotation.SuppressLint
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.minonia.android.util.Logger
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class AndroidFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var firebaseMessagingUtils: FirebaseMessagingUtils

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (injectAppIfNeeded()) {
            log.d(logTag, "onMessageReceived() called")
            firebaseMessagingUtils.handleMessage(remoteMessage)
        }
    }


    /**
     * Forwards a refreshed token once the service has been injected.
     */
    override fun onNewToken(newToken: String) {
        if (injectAppIfNeeded()) {
            log.d(logTag, "RefreshedToken: %s", newToken)
            firebaseMessagingUtils.handleNewToken(newToken)
        }
    }

    @SuppressLint("LongLogTag")
    fun injectAppIfNeeded(): Boolean {
        // Injection needs the application to be a HasAndroidInjector. Otherwise, or if inject
        // throws, the lateinit fields stay unset, so the service stops and returns false.
        if (applicationContext is HasAndroidInjector) {
            try {
                AndroidInjection.inject(this)
                return true
            } catch (e: Exception) {
                // Uses android.util.Log because the injected logger may still be unset here.
                Log.e(logTag, "Exception in injectApp")
            }
        }
        stopForeground(true)
        stopSelf()
        return false
    }

    companion object {
        private val logTag = AndroidFirebaseMessagingService::class.simpleName
    }
}
