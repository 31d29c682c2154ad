/*
 * Handles the enable request's reply by saving the returned flag and date on the model, with a
 * null user saved as false. The caller is told only when cleaning came back enabled, so on false
 * it gets no result.
 */
package com.minonia.android.trash.model

import app.trash.api.OptInCallback
import trashcan.AutoTrashCleaningApiCallback
import com.minonia.mobilecomponents.android.ixvavio.model.dv.user.User

class EnableAutoTrashCallback(
    private val model: AutoTrashCleaningModelImpl,
    private val callback: OptInCallback?
) : AutoTrashCleaningApiCallback {

    override fun onResult(user: User?) {
        val optedIn = user?.autoTrashCleaningEnabled ?: false
        val optedInDate = user?.autoTrashCleaningDate
        model.log.d(AutoTrashCleaningModelImpl.TAG, "enableAutoTrash isOptedIn : $optedIn optedInDate: $optedInDate")
        model.savePreferences(optedIn, optedInDate)
        if (optedIn) {
            callback?.onResult(true)
        }
    }
}
