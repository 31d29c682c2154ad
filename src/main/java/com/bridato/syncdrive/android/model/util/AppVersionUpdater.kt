/*
 * Reads the app's version code and name from the info provider and saves both as strings in
 * preferences under two fixed keys.
 */
package com.bridato.syncdrive.android.model.util

class AppVersionUpdater(
    private val preferenceManager: AppPreferences,
    private val packageNameHelper: AppInfoProvider
) {
    fun saveAppVersion() {
        val appVersionCode = packageNameHelper.appVersionCode
        val appVersionName = packageNameHelper.getAppVersionName2()
        preferenceManager.saveString("previous_app_version_name", appVersionName)
        preferenceManager.saveString(
            "client_config_app_version", appVersionCode.toString()
        )
    }
}
