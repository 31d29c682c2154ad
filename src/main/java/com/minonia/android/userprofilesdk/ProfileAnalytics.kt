/*
 * Maps profile and avatar screen actions onto one injected AnalyticsService: the menu choice and
 * app errors are logged as events with string attributes, and the avatar screens are logged as
 * screen views.
 */
package com.minonia.android.userprofilesdk

import app.analytics5.AnalyticsService
import com.minonia.pcloud.android.syncdrive.R

class ProfileAnalytics(private val analyticsService: AnalyticsService) {

    fun logEditProfileMenu() {
        val eventAttributes: HashMap<String, String> = HashMap()
        eventAttributes["Menu Option"] = "Edit Profile"
        analyticsService.logEvent(R.string.event_shared_folder_contents_menu, eventAttributes)
    }

    fun logAvatarCreationScreen() {
        analyticsService.logScreen(R.string.screen_shared_folder_avatar_creation_screen)
    }

    fun logAvatarEditScreen() {
        analyticsService.logScreen(R.string.screen_shared_folder_avatar_edit_screen)
    }

    fun logAppError(id: String?, message: String?) {
        // The service builds the error attributes, with a fixed 0 as the third argument for every
        // error logged here.
        val attributes = analyticsService.buildErrorAttributes(id, message, 0)
        analyticsService.logEvent(R.string.event_app_error, attributes)
    }
}
