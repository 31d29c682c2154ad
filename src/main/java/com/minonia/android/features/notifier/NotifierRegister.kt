/*
 * Abstract registrar that gets a messaging token and sender ID and sends a registration model to a
 * remote notification service, keeping the outcome as a boolean preference. Its dependencies are
 * lateinit properties that must be assigned before any method uses them, otherwise access throws.
 * retrieveNeededDataAndRegister, refreshToken and registerForNewSender each lead to
 * registerUserWithToken. That method launches the service call with a callback from
 * notifierCallbackFactory for this instance. onRegistrationSucceeded sets the flag and forwards to
 * the callback set through setRegistrationCallback; dismissNotification clears it.
 */
package com.minonia.android.features.notifier

import apiconfig.UserAgentProvider
import com.google.firebase.FirebaseApp
import com.minonia.android.util.Logger
import app.concurrency.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.inject.MessagingDispatcher
import app.config2.NotifierRegistrar as RemoteNotificationService
import preferences.PreferenceStore
import remotenotification.RegistrationCreateModel
import app.di.factory3.AndroidSystemInfo

abstract class NotifierRegister<T : Any>(contextPool: DispatcherProvider = DispatcherProvider()) :
    NotifierRegistrar, CoroutineScope {

    lateinit var remoteNotificationService: RemoteNotificationService<T>
    lateinit var notifierCallbackFactory: NotifierCallbackFactory<T>
    lateinit var log : Logger
    lateinit var client : UserAgentProvider
    lateinit var firebaseMessagingUtils: MessagingDispatcher
    lateinit var preferencesEndPoint: PreferenceStore
    lateinit var androidSystemInfo: AndroidSystemInfo
    private val dispatcher = contextPool.getDefaultDispatcher()

    override val coroutineContext: CoroutineContext get() = dispatcher

    /**
     * Holds a single callback that a later set replaces. While it is null, success only updates
     * the flag.
     */
    private var registrationCallback: RegistrationCallback? = null

    override fun dismissNotification() {
        preferencesEndPoint.putBoolean(NOTIFICATIONS_REGISTERED, false)
    }

    /**
     * The preference is written before forwarding, so a callback that reads removeNotifications
     * already sees true.
     */
    override fun onRegistrationSucceeded() {
        preferencesEndPoint.putBoolean(NOTIFICATIONS_REGISTERED, true)
        registrationCallback?.onRegistrationSucceeded()
    }

    override fun registerForNewSender(senderId: String) {
        log.d(TAG, "registerForNewSender senderId: $senderId")
        try {
            // A null token or an empty sender ID skips registration without any log.
            firebaseMessagingUtils.fetchToken()?.let { token ->
                if (senderId.isNotEmpty()) {
                    registerUserWithToken(senderId, token)
                }
            }
        } catch (e: Exception) {
            log.e(TAG, "registerForNewSender failed", e)
        }
    }

    /**
     * Returns true whenever no exception is thrown, even when the token is null or the sender ID
     * is empty and nothing is sent. It also returns before the asynchronous service call finishes,
     * so true does not mean registration succeeded; false follows only an exception.
     */
    fun retrieveNeededDataAndRegister(): Boolean {
        try {
            val success = firebaseMessagingUtils.fetchToken()?.let { token ->
                // fails early when the messaging utils were not injected
                firebaseMessagingUtils
                // A missing gcmSenderId becomes an empty string, which skips registration.
                val senderId = FirebaseApp.getInstance().options.gcmSenderId ?: ""
                log.d(TAG, "retrieveNeededDataAndRegister senderId: $senderId")
                if (senderId.isNotEmpty()) {
                    registerUserWithToken(senderId, token)
                }
                true
            } ?: true
            return success
        } catch (e: Exception) {
            log.e(TAG, "retrieveNeededDataAndRegister got exception when getting Firebase info, giving up", e)
        }
        return false
    }

    fun setRegistrationCallback(registrationCallback: RegistrationCallback) {
        this.registrationCallback = registrationCallback
    }

    /**
     * Reads NOTIFICATIONS_REGISTERED, which holds the last stored success or dismissal.
     */
    fun removeNotifications(): Boolean = preferencesEndPoint.getBoolean(NOTIFICATIONS_REGISTERED)

    /**
     * Uses the supplied token instead of fetching one. Exceptions, such as FirebaseApp.getInstance
     * throwing when Firebase is not initialized, are logged and dropped.
     */
    fun refreshToken(deviceToken: String) {
        log.d(TAG, "refreshToken")
        try {
            // fails early when the messaging utils were not injected
            firebaseMessagingUtils
            val senderId = FirebaseApp.getInstance().options.gcmSenderId ?: ""
            log.d(TAG, "refreshToken senderId: $senderId")
            if (senderId.isNotEmpty()) {
                registerUserWithToken(senderId, deviceToken)
            }
        } catch (e: Exception) {
            log.e(TAG, "refreshToken got exception when getting sender id giving up", e)
        }
    }

    /**
     * The model is built on the calling thread, so these property reads happen before the launch.
     * Only the service call runs in the coroutine, and its outcome comes back through the
     * factory-made callback, which receives this instance as the NotifierRegistrar.
     */
    private fun registerUserWithToken(senderId: String, token: String) {
        val udid = androidSystemInfo.getProperty("device_id")
        val userAgent = client.userAgent
        val model = RegistrationCreateModel(senderId, token, udid, userAgent, "0")
        launch(dispatcher) {
            log.d(
                TAG,
                "register launch I'm working in thread ${Thread.currentThread().name}"
            )
            remoteNotificationService.register(model, notifierCallbackFactory.createCallback(this@NotifierRegister))
        }
    }

    companion object {
        private const val TAG = "d"
        private const val NOTIFICATIONS_REGISTERED = "NOTIFICATIONS_REGISTERED"
    }

}
