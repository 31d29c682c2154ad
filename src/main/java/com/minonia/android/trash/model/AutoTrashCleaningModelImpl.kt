/*
 * Keeps the auto trash cleaning opt-in flag and date in a private SharedPreferences file and
 * refreshes them from the API. refreshOptIn answers true straight from a stored true flag.
 * Otherwise it requests the status, and UserProfileCallback saves the reply and passes it to
 * onProfileLoaded. A false status there may start an enable request, depending on two
 * configuration flags, and EnableAutoTrashCallback saves its outcome.
 */
package com.minonia.android.trash.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import trashcleanup.ApiSessionInfo
import trashcan.AutoTrashCleaningApi
import app.trash.api.OptInCallback
import com.minonia.android.util.Logger
import java.util.Date

class AutoTrashCleaningModelImpl (

    private val autoTrashCleaningApi: AutoTrashCleaningApi,
    private val context: Context,
    internal val log: Logger,
    private val trashCanConfiguration: ApiSessionInfo

) : AutoTrashCleaningModel {

    /**
     * Lazy, so the preferences file is only opened on first use of prefs, not at construction.
     */
    private val prefsLazy = lazy {
        context.getSharedPreferences(
            GENERAL_PREF_FILE_NAME,
            Context.MODE_PRIVATE
        )
    }

    override fun isOptedIn(): Boolean {
        // A flag that was never saved reads as false.
        val result = prefs.getBoolean(AUTO_TRASH_EMPTY_OPT_IN, false)
        log.d(TAG, "Is AutoTrash Empty opted In : $result ")
        return result
    }

    override fun refreshOptIn(callback: OptInCallback?) {
        if (isOptedIn()) {
            callback?.onResult(true)
        } else {
            // Sends the status reply through onProfileLoaded, so a false status can still trigger
            // the enable request before the caller hears back.
            val optInCallback = object : OptInCallback {
                override fun onResult(isOptedIn: Boolean) {
                    onProfileLoaded(isOptedIn, callback)
                }
            }
            autoTrashCleaningApi.getAutoTrashCleaningStatus(
                trashCanConfiguration.userPath,
                trashCanConfiguration.userUid,
                HashMap(trashCanConfiguration.headers),
                UserProfileCallback(this, optInCallback)
            )
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun getOptedInDate(): Date? {
        // With no stored date, the function returns null without parsing.
        val result = prefs.getString(AUTO_TRASH_EMPTY_DATETIME_OPT_IN, null)
        return result?.let {
            // Turning the stored string into a Date is left to trashCanConfiguration.
            val date = trashCanConfiguration.getOptedInDate(it)
            log.d(TAG, "OptedIn Date : $date")
            date
        }
    }

    fun onProfileLoaded(optedIn: Boolean, callback: OptInCallback?) {
        if (optedIn) {
            callback?.onResult(true)
            return
        }
        // With activation on, the enable request reports the result through its callback. When
        // cleaning is off for the account, no request is made and the callback reports false.
        if (trashCanConfiguration.isAutoTrashCleaningActivationEnabled) {
            if (trashCanConfiguration.isAutoTrashCleaningEnabled) {
                autoTrashCleaningApi.enableAutoTrashCleaning(
                    trashCanConfiguration.userPath + ENABLE_AUTO_TRASH_EMPTY_API_ENDPOINT,
                    trashCanConfiguration.userUid,
                    HashMap(trashCanConfiguration.headers),
                    EnableAutoTrashCallback(this, callback)
                )
            } else {
                callback?.onResult(false)
            }
        } else {
            // Activation being off reports false from here.
            callback?.onResult(false)
        }
    }

    /**
     * Both keys are written in one edit, applied asynchronously by default. A null entitlementDate
     * removes the stored date.
     */
    internal fun savePreferences(optInStatus: Boolean, entitlementDate: String?) {
        prefs.edit {
            putString(AUTO_TRASH_EMPTY_DATETIME_OPT_IN, entitlementDate)
            putBoolean(AUTO_TRASH_EMPTY_OPT_IN, optInStatus)
        }
    }

    val prefs: SharedPreferences by prefsLazy

    companion object {
        internal const val TAG = "AutoTrashCleaningModelImpl"
        private const val ENABLE_AUTO_TRASH_EMPTY_API_ENDPOINT = "/settings"
        private const val AUTO_TRASH_EMPTY_OPT_IN: String = "AutoTrashEmpty_Is_Opted_In"
        private const val GENERAL_PREF_FILE_NAME: String = "GeneralPref"
        private const val AUTO_TRASH_EMPTY_DATETIME_OPT_IN: String = "AutoTrashEmpty_Opted_In_DateTime"
    }
}
