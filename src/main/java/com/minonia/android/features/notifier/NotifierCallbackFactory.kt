package com.minonia.android.features.notifier

import notificationservice.RemoteNotificationCallback

/**
 * Factory to deliver a new instance of [RemoteNotificationCallback] to [NotifierRegister]
 */
interface NotifierCallbackFactory<T : Any> {
    /**
     * The registrar passed in may be null.
     */
    fun createCallback(notifierRegistrar: NotifierRegistrar?): RemoteNotificationCallback<T>
}
