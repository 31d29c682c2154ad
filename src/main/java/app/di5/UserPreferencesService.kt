/*
 * Produces user preferences from locally stored settings and notifies an injected configurable
 * when configuration is done. fetchUserPreferences reads an account-level flag. When a fetch was
 * already attempted, it builds preferences through the settings helper and runs the synchronized
 * apply step. Otherwise it wraps the completion in a callback. Both paths, like
 * onPreferencesResult, end in the configurable's onConfigured. markFetchAttempted sets the flag
 * that selects the first path, and isUpdatePending reads a separate pending-update flag from the
 * same preferences store.
 */
package app.di5

import android.content.Context
import app.concurrency.DispatcherProvider
import preferences2.SyncOption
import preferences2.UserPreferences
import app.settings2.SettingsHelper
import com.google.gson.Gson
import com.bridato.syncdrive.android.model.util.AppPreferences
import com.minonia.android.network.NetworkManager
import com.minonia.android.util.Logger

class UserPreferencesService(
        private val log: Logger,
        private val context: Context,
        private val gson: Gson,
        private val userPreferencesConfigurable: UserPreferencesConfigurable,
        private val coroutineContextProvider: DispatcherProvider,
        private val preferenceManager: AppPreferences,
        private val networkManager: NetworkManager) {
    class UserPreferencesCallback(private val userPreferencesService: UserPreferencesService, private val completion: PreferencesCompletion?) : PreferencesResult {
    }

    /**
     * Each of the seven sync keys is marked selected only when its stored integer is exactly 1, so
     * 0 and 2 both leave it unselected. Wi-Fi-only follows the same rule.
     */
    private fun buildUserPreferences(): UserPreferences {
        val context = context
        val userPreferences = UserPreferences()
        var syncOption: SyncOption?
        var valueToSet: Int?
        for (key in arrayOf(
                "contacts.sync", "photos.sync", "videos.sync",
                "music.sync", "document.sync", "messages.sync",
                "calllogs.sync")) {
            syncOption = userPreferences.dataClasses.getSettingFor(key)
            valueToSet = SettingsHelper.getIntValue(key, context)
            syncOption.selected = valueToSet == 1
        }
        userPreferences.settings.setWifiOnly(SettingsHelper.getIntValue("is.wifi.on", context) == 1)
        return userPreferences
    }

    /**
     * Locks on the service instance, so concurrent apply calls run one at a time.
     */
    @Synchronized
    private fun applyPreferences(userPreferences: UserPreferences, completion: PreferencesCompletion?) {
        initConfigurable()
    }

    fun fetchUserPreferences(completion: PreferencesCompletion?) {
        if (preferenceManager.getAccountBoolean("get_user_preferences_attempted_key")) {
            applyPreferences(buildUserPreferences(), completion)
            return
        }

        val result = UserPreferencesCallback(this, completion)

        initConfigurable()
    }

    private fun initConfigurable() {
        userPreferencesConfigurable.onConfigured()
    }

    fun onPreferencesResult(result: PreferencesResult?) {
        initConfigurable()
    }

    fun isUpdatePending(): Boolean {
        return preferenceManager.getAccountBoolean("update_user_preferences_pending_key")
    }

    fun markFetchAttempted() {
        preferenceManager.saveAccountBoolean("get_user_preferences_attempted_key", true)
    }
}
