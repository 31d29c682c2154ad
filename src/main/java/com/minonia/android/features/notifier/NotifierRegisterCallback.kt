/*
 * Turns the result of a registration call into a call on NotifierRegistrar. A SUCCESS status leads
 * to onRegistrationSucceeded. A blacklisted sender with a non-empty replacement sender id leads to
 * registerForNewSender. Every other outcome dismisses the notification.
 */
package com.minonia.android.features.notifier

import com.minonia.android.remotenotificationapi.RegistrationStatus
import com.minonia.android.util.Logger
import app.config2.RegistrationCallback
import remotenotification.RegistrationResponseModel

/**
 * Catches the response on the registration with the Notifier service.
 */
class NotifierRegisterCallback(private val log: Logger, private val notifierRegisterCallback: NotifierRegistrar) : RegistrationCallback<RegistrationResponseModel> {

    override fun onError(result: RegistrationResponseModel?, e: Throwable?) {
        log.d("f", "notifier register onFailure()", e)
        if (result?.status == RegistrationStatus.SENDER_ID_BLACKLISTED) {
            // A null or empty newSenderId skips the let block, and the elvis branch dismisses
            // instead.
            result.newSenderId?.takeIf { it.isNotEmpty() }?.let {
                notifierRegisterCallback.registerForNewSender(it)
            } ?: notifierRegisterCallback.dismissNotification()
        } else {
            notifierRegisterCallback.dismissNotification()
        }
    }

    override fun onSuccess(result: RegistrationResponseModel) {
        log.d("f", "notifier register onSuccess(): $result")
        // A call that completes without error but has a status other than SUCCESS is handled like
        // a failure.
        if (result?.status == RegistrationStatus.SUCCESS) {
            notifierRegisterCallback.onRegistrationSucceeded()
        } else {
            notifierRegisterCallback.dismissNotification()
        }
    }
}
