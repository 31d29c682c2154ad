/*
 * Declares reading, refreshing and dating the account's auto trash cleaning opt-in state.
 */
package com.minonia.android.trash.model

import app.trash.api.OptInCallback
import java.util.Date

interface AutoTrashCleaningModel {

    fun isOptedIn(): Boolean
    fun refreshOptIn(callback: OptInCallback?)
    fun getOptedInDate(): Date?
}
