package com.minonia.android.features.notifier

/**
 * This interface will deliver the callback/response to the unregister and register requests
 *
 */
interface NotifierRegistrar {

    /**
     * NotifierRegister implements these calls to update its stored registration flag.
     */
    fun onRegistrationSucceeded()
    fun registerForNewSender(senderId: String)
    fun dismissNotification()
}
