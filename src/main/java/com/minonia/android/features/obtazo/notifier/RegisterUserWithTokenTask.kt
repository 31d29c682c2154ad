/*
 * Registers a user and token with the notifier service and records the result on the shared
 * NotifierRegister and in its preferences.
 */
package com.minonia.android.features.obtazo.notifier

import com.bridato.syncdrive.android.network.model.notifier.NotifierRegisterData
import com.minonia.android.firebase.RemoteMessageHandler

class RegisterUserWithTokenTask(private val notifierRegister: NotifierRegister,
                                private val userUri: String,
                                private val userId: String,
                                private val bodyRequestData: NotifierRegisterData,
                                private val callback: RemoteMessageHandler?
) {

    /**
     * If registerUser throws, the exception propagates and neither isRegistered nor the stored
     * flag is updated.
     */
    suspend fun run() {
        // Inside apply, names such as api, preferences and isRegistered resolve against
        // notifierRegister.
        notifierRegister.apply {
           logger.d(
                tag,
                "register launch I'm working in thread " + Thread.currentThread().name
            )
            isRegistered = api.registerUser(userUri, userId, bodyRequestData)
            logger.d(tag, "register done $isRegistered")
            // On success, the listener is told and the optional callback is added to the
            // registrar; on failure, only the flag is stored as false.
            if (isRegistered) {
                preferences.putBoolean("NOTIFICATIONS_REGISTERED", true)
                tokenRefreshListener?.onRegistered()
                callback?.let { notifierRegistrar.addCallback(it) }
            } else {
                preferences.putBoolean("NOTIFICATIONS_REGISTERED", false)
            }
        }
    }
}
