package app.analytics.privatefolder

import android.content.SharedPreferences
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R

class PrivateFolderDropOffRateAnalytics constructor(
    private val sharedPreferences: SharedPreferences,
    private val analytics: PrivateFolderAnalytics,
    private val log: Logger
) {
    /**
     * Stores that the OTT profile was already created for the user landing on the private folder's
     * setup page.
     */
    fun tagOttProfileAlreadyCreated() {
        log.d("PrivateFolderDropOffRateAnalytics", "addOttProfileAlreadyCreatedTag()")
        sharedPreferences.edit().putBoolean(
            "pref_key_ott_already_registered", true
        ).apply()
    }

    /**
     * Stores that the OTT profile was created upon request for the user landing on the private folder's
     * setup page.
     */
    fun tagOttProfileCreatedUponRequest() {
        log.d("PrivateFolderDropOffRateAnalytics", "addOttProfileCreatedUponRequestTag()")
        sharedPreferences.edit().putBoolean(
            "pref_key_ott_registered_upon_request", true
        ).apply()
    }


    /**
     * Stores that the user entered the private folder.
     */
    fun tagPrivateFolderEntry() {
        log.d("PrivateFolderDropOffRateAnalytics", "addPrivateFolderEntryTag()")
        sharedPreferences.edit().putBoolean(
            "pref_key_private_folder_entry", true
        ).apply()
    }

    /**
     * Stores that the private folder setup was completed.
     */
    fun tagPrivateFolderSetupCompleted() {
        log.d("PrivateFolderDropOffRateAnalytics", "addPrivateFolderSetUpCompeltedTag()")
        sharedPreferences.edit().putBoolean(
            "pref_key_private_folder_setup_completed", true
        ).apply()
    }

    /**
     * Resets the private folder entry tag.
     * */
    fun removePrivateFolderEntryTag2() {
        log.d("PrivateFolderDropOffRateAnalytics", "removePrivateFolderEntryTag()")
        // This writes false instead of removing the key. reportEvents reads a missing key as
        // false, so it treats both cases the same way.
        sharedPreferences.edit().putBoolean(
            "pref_key_private_folder_entry", false
        ).apply()
    }

    /**
     * If the private folder entry was tagged, reports the stored tags as events and
     * then removes all of them from the preferences.
     * */
    fun reportEvents() {
        log.d("PrivateFolderDropOffRateAnalytics", "tagEvents() ")
        // Nothing is reported or cleared unless the entry flag is true. Flags set without an entry
        // stay stored and are reported with a later entry.
        if (sharedPreferences.getBoolean("pref_key_private_folder_entry", false)) {
            analytics.trackSimpleEvent(R.string.event_private_folder_entry_point)
            // The upon-request flag wins, so at most one OTT event is sent per report, even when
            // both flags are set.
            if (sharedPreferences.getBoolean("pref_key_ott_registered_upon_request", false)) {
                analytics.trackSimpleEvent(R.string.event_ott_profile_on_request)
            } else if (sharedPreferences.getBoolean("pref_key_ott_already_registered", false)) {
                analytics.trackSimpleEvent(R.string.event_ott_profile_already_completed)
            }
            if (sharedPreferences.getBoolean("pref_key_private_folder_setup_completed", false)) {
                analytics.trackSimpleEvent(R.string.event_private_folder_setup_completed)
            }
            log.d("PrivateFolderDropOffRateAnalytics", "clear()")
            // All four flags are cleared after reporting, so each entry is reported only once.
            // Each removal is applied in its own edit.
            sharedPreferences.edit().remove("pref_key_private_folder_entry").apply()
            sharedPreferences.edit().remove("pref_key_ott_already_registered").apply()
            sharedPreferences.edit().remove("pref_key_ott_registered_upon_request").apply()
            sharedPreferences.edit().remove("pref_key_private_folder_setup_completed").apply()
        }
    }
}
