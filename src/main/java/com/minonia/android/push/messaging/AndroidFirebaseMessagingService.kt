/*
 * Receives Firebase push callbacks and forwards them to an injected MessagingDispatcher: incoming
 * messages go to dispatch and refreshed tokens go to onTokenRefreshed. Each callback first calls
 * injectApp, which fills the lateinit fields through Dagger. If injection fails, the service stops
 * itself and the callback returns before reading the fields, since reading an unset lateinit field
 * throws.
 */
package com.minonia.android.push.messaging

import android.annotation.SuppressLint
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.minonia.android.util.Logger
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import app.inject.MessagingDispatcher
import javax.inject.Inject

class AndroidFirebaseMessagingService : FirebaseMessagingService() {
  @Inject
  lateinit var log: Logger
  @Inject
  lateinit var firebaseMessagingUtils: MessagingDispatcher

  /**
   * injectApp runs on every callback, not once per service instance, so injection is repeated for
   * each message.
   */
  override fun onMessageReceived(message: RemoteMessage) {
    if (!injectApp()) {
      return
    }

    log.d(LOG_TAG, "onMessageReceived() called")
    firebaseMessagingUtils.dispatch(message)
  }

  override fun onNewToken(newToken: String) {
    if (!injectApp()) {
      return
    }

    log.d(LOG_TAG, "RefreshedToken: %s", newToken)
    firebaseMessagingUtils.onTokenRefreshed(newToken)
  }

  @SuppressLint("LongLogTag", "AndroidUtilLog")
  fun injectApp(): Boolean {
    val application = getApplicationContext()
    // Injection is only tried when the application context is a HasAndroidInjector. Otherwise the service stops
    // itself without injecting.
    if (application is HasAndroidInjector) {
      try {
        AndroidInjection.inject(this)
        // True is returned only after inject has finished without throwing.
        return true
      } catch (ex : Exception) {
        Log.e(LOG_TAG, "Exception in injectApp", ex)
      }
    }
    // Reached both when the context is not a HasAndroidInjector and when injection throws.
    stopForeground(true)
    stopSelf()
    return false
  }

  companion object {
    private val LOG_TAG = AndroidFirebaseMessagingService::class.simpleName
  }
}
