/*
 * Base class that ties push-notification registration to incoming messages; subclasses supply the
 * enabled check and payload handling. On construction it sets itself as the register's
 * registration callback. It also adds itself to the messaging dispatcher if the stored registered
 * flag, read through NotifierRegister.removeNotifications, is already true. register launches
 * retrieveNeededDataAndRegister on the default dispatcher and then adds the messaging callback.
 * onNewToken and onRegisterNeeded act only when isEnabled returns true.
 */
package com.minonia.android.features.notifier

import android.content.Intent
import com.minonia.android.util.Logger
import app.concurrency.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.inject.MessagingDispatcher
import app.inject.MessagingCallback
import javax.inject.Provider

abstract class NotifierHandler<T : Any>(
    private val log: Logger,
    private val notifierRegister: NotifierRegister<T>,
    private val firebaseMessagingUtils: MessagingDispatcher,
    private val notifierUrlProvider: Provider<String>,
    contextPool: DispatcherProvider
) : RegistrationCallback, MessagingCallback, NotifierActions, CoroutineScope {

    private val dispatcher = contextPool.getDefaultDispatcher()

    override val coroutineContext: CoroutineContext get() = dispatcher

    /**
     * Setting the callback here lets onRegistrationSucceeded from the register reach this handler.
     * When not yet registered, the messaging callback is added later by register.
     */
    init {
        log.d(
            "NotifierHandler",
            "init ${notifierRegister.removeNotifications()}"
        )
        notifierRegister.setRegistrationCallback(this)
        if (notifierRegister.removeNotifications()) {
            firebaseMessagingUtils.addCallback(this)
        }
    }

    /**
     * A refreshed token is passed on only while enabled; otherwise it is dropped.
     */
    override fun onNewToken(newToken: String) {
        log.d(
            "NotifierHandler",
            "refreshToken ${isEnabled()}"
        )
        if (isEnabled()) {
            notifierRegister.refreshToken(newToken)
        }
    }

    override fun onRegisterNeeded() {
        log.d(
            "NotifierHandler",
            "registerNotifierNeeded"
        )
        if (isEnabled()) {
            register()
        }
    }

    /**
     * Returns true only when enabled, the intent has non-empty extras and they hold a
     * "notification" string, which then goes to handleNotification. Every other case returns
     * false.
     */
    override fun handleMessage(data: Intent): Boolean {
        if (isEnabled()) {
            data.extras?.takeUnless { it.isEmpty }?.let {
                it.getString("notification")?.let { payload ->
                    log.d(
                        "NotifierHandler",
                        "Message data payload notification: $payload"
                    )
                    handleNotification(payload)
                    return true
                } ?: log.d(
                    "NotifierHandler",
                    "The notification is coming empty"
                )
            }
        }
        return false
    }

    /**
     * An empty URL from the provider stops registration, and the stored registered flag stops a
     * repeat. That flag turns true only in onRegistrationSucceeded, so two calls made before
     * success both launch.
     */
    override fun register() {
        val url = notifierUrlProvider.get()
        if (url.isNotEmpty()) {
            if (!notifierRegister.removeNotifications()) {
                launch(dispatcher) {
                    // launch{} is always executed in a specified thread in a CoroutineDispatcher.
                    log.d(
                        TAG,
                        "register I'm working in thread ${Thread.currentThread().name}"
                    )
                    notifierRegister.retrieveNeededDataAndRegister()
                    // Runs after retrieveNeededDataAndRegister returns, in the same coroutine. Its
                    // Boolean result is not checked, so the callback is added even when it
                    // returned false.
                    firebaseMessagingUtils.addCallback(this@NotifierHandler)
                    log.d(
                        "NotifierHandler",
                        "register called"
                    )
                }
            } else {
                log.d(
                    "NotifierHandler",
                    "Notifier already registered"
                )
            }
        } else {
            log.d(
                "NotifierHandler",
                "Notifier registration failed empty url"
            )
        }
    }

    override fun dismissNotification() {
        log.d(
            "NotifierHandler",
            "dismissNotification"
        )
    }

    abstract fun isEnabled(): Boolean

    abstract fun handleNotification(payload: String)

    override fun onNotificationDismissed() {
        log.d(
            "NotifierHandler",
            "notificationDismissed"
        )
    }

    /**
     * The registered state comes from the register's stored preference, not from this handler.
     */
    override fun isRegistered(): Boolean = notifierRegister.removeNotifications()

    companion object {
        private const val TAG = "NotifierHandler"
    }

    override fun onRegistrationSucceeded() {
        log.d(
            "NotifierHandler",
            "registrationSuccessfulCallback"
        )
    }
}
