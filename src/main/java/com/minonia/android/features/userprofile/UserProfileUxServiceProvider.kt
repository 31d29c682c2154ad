/*
 * Checks whether the user has a profile and sends them on from the calling activity.
 * showObtaZoIfProfileExist shows a verification dialog, stores it in the shared field and asks the
 * fetcher for the profile. A loaded profile goes to handleProfileLoaded, which opens the profile
 * home and closes the caller. An error code goes to handleProfileCheckResult, which launches the
 * create-profile screen or shows an edit or creation prompt. Each handler dismisses the stored
 * dialog before moving on.
 */
package com.minonia.android.features.userprofile

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import com.bridato.syncdrive.android.model.configuration.intents.IntentActivityManager
import com.minonia.android.userprofilesdk.service.UserProfileFetcher
import com.minonia.android.userprofilesdk.model.data.UserProfile
import com.minonia.android.util.Logger
import com.minonia.android.userprofileux.api.UserProfileUxConfigurable
import com.minonia.android.userprofileux.api.UserProfileUxService
import core.mobile.common.android.intent.IntentFactory
import core.mobile.common.android.navigation.ActivityNavigator

class UserProfileUxServiceProvider(
    private val intentFactory: IntentFactory,
    private val bundleFactory: ActivityNavigator,
    private val log: Logger,
    private val intentActivityManager: IntentActivityManager,
    private val userProfileUxConfigurable: UserProfileUxConfigurable,
    private val userProfileServiceProvider: UserProfileFetcher
) : UserProfileUxService {

    /**
     * Set only by showObtaZoIfProfileExist. dismissVerificationDialog reads it, so calling
     * the handlers before that method throws UninitializedPropertyAccessException.
     */
    lateinit var profileVerificationDialog: Dialog

    override fun showObtaZoIfProfileExist(
        activity: Activity,
        lcid: String,
        isHomeActivity: Boolean
    ) {
        // The dialog is shown while the fetch is outstanding and kept in the field so the result
        // handlers can dismiss it later.
        profileVerificationDialog = userProfileUxConfigurable.createVerificationDialog(activity,
                true, "", null)
        profileVerificationDialog.show()
        // The first callback passes the loaded profile on and the second passes an error code, and
        // both reuse the same activity and flag.
        userProfileServiceProvider.fetchProfile(lcid,
                { userProfile ->
                    handleProfileLoaded(userProfile, activity, isHomeActivity)
                },{ errorCode ->
                    handleProfileCheckResult(errorCode,activity,isHomeActivity)
                })
    }

    override fun launchProfileScreen(
        activity: Activity,
        userProfileAction: String,
        userProfileViewAction: String
    ) {
        log.d(logTag, "Launching profile screen from : $activity  " +
                "with $userProfileViewAction and userProfileAction: $userProfileAction")
        val intent = Intent(intentActivityManager.getCreateProfileAction())
        val bundle = Bundle()
        bundle.putString("user_profile_view_action", userProfileViewAction)
        // userProfileAction is used as a key, not a value, so passing "create_profile" stores
        // create_profile=true next to the view action.
        bundle.putBoolean(userProfileAction,true)
        intent.putExtras(bundle)
        // Only these two view actions start anything, and any other value builds the intent and
        // drops it. The second returns its result to the activity's onActivityResult under request
        // code 8888.
        when(userProfileViewAction) {
            "create_profile_from_family_share" -> activity.startActivity(intent)
            "create_profile_from_add_to_family_share" -> activity.startActivityForResult(intent,8888)
        }
    }

    fun dismissVerificationDialog() {
        // The guard skips a dialog that is already closed.
        if(profileVerificationDialog.isShowing) {
            profileVerificationDialog.dismiss()
        }
    }

    fun handleProfileCheckResult(errorCode: Long?, activity: Activity, isHomeActivity: Boolean) {
        dismissVerificationDialog()
        // Any other code, or null, leaves only the dismissal. For 1100, launchProfileScreen gets
        // the view action create_profile_from_family_share, so it takes the startActivity branch,
        // and then the caller is closed.
        when (errorCode){
            1100L ->  {
                launchProfileScreen(activity, "create_profile", "create_profile_from_family_share")
                // The home activity goes through onBackPressed, so its own back handling runs, and
                // any other activity is finished directly.
                if(isHomeActivity) { activity.onBackPressed() }else{ activity.finish() }
            }
            1L -> {
                // Unlike 1100, the activity stays open here, and the prompt gets a callback built
                // from the same activity and flag.
                userProfileUxConfigurable.showProfileEditPrompt(activity,
                        ProfileActionCallback(isHomeActivity, activity))
            }
            0L -> {
                userProfileUxConfigurable.showProfileCreationPrompt(activity,
                        ProfileActionCallback(isHomeActivity, activity))
            }
        }
    }


    fun handleProfileLoaded(
        userProfile: UserProfile?,
        activity: Activity,
        isHomeActivity: Boolean
    ) {
        // Acts only on a non-null profile. It dismisses the dialog, starts the profile home and
        // closes the caller the same way as the 1100 case.
        if (userProfile != null) {
            dismissVerificationDialog()
            activity.startActivity(Intent(intentActivityManager.getProfileHomeAction()))
            if(isHomeActivity) { activity.onBackPressed() }else{ activity.finish() }
        }
    }

    companion object {
        private val logTag = UserProfileUxServiceProvider::class.java.simpleName
    }
}
