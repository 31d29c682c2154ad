/*
 * Opens the profile-management screen with an intent for the AuthController's
 * actionProfileManagement action. The intent carries the caller's action string and a
 * create_profile flag set to true. Only two action values start anything: the add-to-family-share
 * variant starts for result with request code 8888, so the calling activity's onActivityResult
 * receives the outcome, and the family-share variant starts without a result. Any other action
 * builds the intent and drops it.
 */
package app.userprofile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.feature.BundleFactory
import app.producers.IntentFactory
import app.cloud3.CachedItemsSource as UserProfileServiceProvider
import dialogs2.ActivityMessenger as ProfileEventHandler
import dialogs2.DialogFactory as UserProfileUxConfigurable
import com.minonia.android.util.Logger
import offlinemode.auth.AuthController

class UserProfileLauncher(
    private val intentFactory: IntentFactory,
    private val bundleFactory: BundleFactory,
    private val log: Logger,
    private val intentActivityManager: AuthController,
    private val userProfileUxConfigurable: UserProfileUxConfigurable,
    private val userProfileServiceProvider: UserProfileServiceProvider
) : ProfileEventHandler {

    override fun showActivityMessage(activity: Activity, action: String) {
        log.d("e", "Launching profile screen from : $activity  with $action and userProfileAction: create_profile")
        Intent(intentActivityManager.actionProfileManagement).apply {
            Bundle().apply {
                putString("user_profile_view_action", action)
                putBoolean("create_profile", true)
            }.also {
                putExtras(it)
            }
        }.also {
            if (action == "create_profile_from_add_to_family_share") {
                activity.startActivityForResult(it, 8888)
            } else if (action == "create_profile_from_family_share") {
                activity.startActivity(it)
            }
        }
    }
}
