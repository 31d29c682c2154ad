/*
 * Drives the profile management screen through a SessionListener that must be a
 * ProfileManagementActivity. handleIntent reads the create_profile and edit_profile intent extras,
 * logs the matching analytics screen, and starts or stops the session. openProfileScreen shows the
 * picker on that activity, and notifyProfileShown registers the notifier.
 */
package app.userprofile2

import android.app.Activity
import app.session3.SessionListener
import com.minonia.android.features.obtazo.ObtaZoSelectionController
import com.minonia.android.features.notifier.NotifierActions
import com.minonia.android.features.userprofile.view.ProfileManagementActivity
import com.minonia.android.userprofilesdk.ProfileAnalytics

class ProfileManagementPresenter(
        private var view: SessionListener,
        private val obtaZoManager: ObtaZoSelectionController,
        private var notifier: NotifierActions,
        private val userProfileSdk: ProfileAnalytics) : ProfileManagementContract {

    override fun notifyProfileShown() {
        notifier.register()
    }

    override fun handleIntent() {
        // If both extras are true, only the create branch runs; if neither is set, nothing is
        // logged and the session is neither started nor stopped.
        val isUserProfileShown = getActivity(view).intent.getBooleanExtra("create_profile", false)
        val isUserEditShown = getActivity(view).intent.getBooleanExtra("edit_profile", false)

        if (isUserProfileShown) {
            userProfileSdk.logAvatarCreationScreen()
            view.onSessionStart()
        } else if (isUserEditShown) {
            userProfileSdk.logAvatarEditScreen()
            view.onSessionStop()
        }
    }

    override fun openProfileScreen() {
        obtaZoManager.showPicker(getActivity(view))
    }

    /**
     * Casts without a check, so a view that is not a ProfileManagementActivity throws
     * ClassCastException in handleIntent and openProfileScreen.
     */
    fun getActivity(view: SessionListener): Activity {
        return view as ProfileManagementActivity
    }
}
