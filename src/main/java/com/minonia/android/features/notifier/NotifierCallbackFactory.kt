package com.minonia.android.features.notifier

import app.config2.RegistrationCallback as RemoteNotificationCallback

/**
 * Factory to deliver a new instance of [RemoteNotificationCallback] to [NotifierRegister]
 */
interface NotifierCallbackFactory<T : Any> {
    /**
     * The registrar passed in receives the outcome of the registration.
     */
    fun createCallback(notifierRegistrar: NotifierRegistrar): RemoteNotificationCallback<T>
}
