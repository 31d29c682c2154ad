/*
 * Handles the status request's reply by saving the returned flag and date on the model, with a
 * null user treated as not opted in. It then forwards the flag to the caller, whether true or
 * false.
 */
package com.minonia.android.trash.model

import app.trash.api.OptInCallback
import trashcan.AutoTrashCleaningApiCallback
import com.minonia.mobilecomponents.android.ixvavio.model.dv.user.User

class UserProfileCallback(
    private val model: AutoTrashCleaningModelImpl,
    private val callback: OptInCallback?
) : AutoTrashCleaningApiCallback {

    override fun onResult(user: User?) {
        val optedIn = user?.autoTrashCleaningEnabled ?: false
        val optedInDate = user?.autoTrashCleaningDate
        model.log.d(AutoTrashCleaningModelImpl.TAG, "getUserProfile isOptedIn : $optedIn optedInDate: $optedInDate")
        model.savePreferences(optedIn, optedInDate)
        callback?.onResult(optedIn)
    }
}
