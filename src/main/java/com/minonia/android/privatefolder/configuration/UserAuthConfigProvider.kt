/*
 * Supplies the private folder user and session settings. The user pairs the stored user uid with
 * an id read from shared preferences, while the retry count and enabled flag come straight from
 * ApiConfigManager. Every property is recomputed on each access.
 */
package com.minonia.android.privatefolder.configuration

import android.content.Context
import app.config8.ConfigProvider
import app.privatefolder.PrivateFolderUser
import apiconfig.ApiConfigManager
import com.bridato.syncdrive.android.model.util.AuthenticationStorage

public class UserAuthConfigProvider(
    private val applicationContext: Context,
    private val apiConfigManager: ApiConfigManager,
    private val authenticationStorage: AuthenticationStorage
) : ConfigProvider {
    override val config: PrivateFolderUser get() {
        val dbUserId = authenticationStorage.dvUserUid
        // Reads the private "ch_prefs" file on every access and falls back to the empty default
        // when the id is absent.
        val ottGuid = applicationContext.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE)
            .getString("cloud_for_life_user_id", "")
        return PrivateFolderUser(dbUserId, ottGuid)
    }

    override val retryCount: Int get() {
        // The retry count is taken from sessionExpirySeconds as is.
        return apiConfigManager.sessionExpirySeconds
    }

    override val isEnabled: Boolean get() = apiConfigManager.isId3Authorized

    private companion object {
        private const val PREFS_KEY = "ch_prefs"
    }
}
