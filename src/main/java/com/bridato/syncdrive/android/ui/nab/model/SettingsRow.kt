/*
 * Holds one settings list entry as an id and display title, plus the integer ids for each settings
 * row and a bundle key for passing an index.
 */
package com.bridato.syncdrive.android.ui.nab.model

data class SettingsRow(val id: Int, val title: String) {
    companion object {
        /**
         * This is a key name, not a row id; the constants after it are row ids.
         */
        const val INDEX = "index"
        const val MESSAGE_CENTER = 0
        const val CHANGE_PLAN_IDX = 1
        const val DATACLASSES_IDX = 2
        const val NETWORK_IDX = 3
        const val INTERVAL_IDX = 4
        const val MY_ACCOUNT_IDX = 5
        const val MANAGE_MY_STORAGE_IDX = 6
        const val MY_PLAN_IDX = 7
        const val NOTIFICATION_MANAGER_IDX = 8
        const val TAG_AND_SEARCH_IDX = 9
        const val SHARED_STORAGE_IDX = 10
        const val APPS_USING_CLOUD_IDX = 11
        const val TOOLS_IDX = 12
        const val MERGE_ACCOUNT_IDX = 13
        const val VZT_LOGIN_IDX = 14
        const val APP_CONFIGURATION_SETTING = 15
        const val HELP_IDX = 16
        const val ABOUT_IDX = 17
        const val UI_PREFERENCES = 18
        const val LOGOUT_IDX = 19
        const val SEND_LOG_IDX = 20
        const val INVALIDATE_NAB_TOKEN_IDX = 21
        const val INVALIDATE_ACCESS_TOKEN_IDX = 22
        const val INVALIDATE_REFRESH_TOKEN_IDX = 23
        const val REBUILD_NETWORK = 24
        const val TOGGLE_PROFILE_COMPLETION = 25
        /**
         * Ids from here skip past the contiguous 0 to 25 block and are grouped by hundreds (101 to
         * 105, then 401), so each must be matched by its own value.
         */
        const val TERMS_OF_SERVICE_IDX = 101
        const val PRIVACY_POLICY_IDX = 102
        const val LICENSES_IDX = 103
        const val APP_VERSION_IDX = 104
        const val APP_CCPA_IDX = 105
        const val DELETE_MY_ACCOUNT_IDX = 401
    }
}
