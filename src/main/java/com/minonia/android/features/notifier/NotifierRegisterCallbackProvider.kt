/*
 * Builds the callback that routes registration responses back to the given registrar, sharing this
 * provider's logger.
 */
package com.minonia.android.features.notifier

import com.minonia.android.util.Logger
import app.config2.RegistrationCallback
import remotenotification.RegistrationResponseModel

class NotifierRegisterCallbackProvider(private val log: Logger) : NotifierCallbackFactory<RegistrationResponseModel> {
    override fun createCallback(notifierRegisterCallback: NotifierRegistrar): RegistrationCallback<RegistrationResponseModel> {
        // A new callback is created on each call; nothing is cached.
        return NotifierRegisterCallback(log, notifierRegisterCallback)
    }
}
