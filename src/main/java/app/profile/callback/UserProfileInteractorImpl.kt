/*
 * Carries out UserProfileInteractor over CloudApi. Create and update pass the names to the service
 * with a callback that turns completion and progress into presenter calls. Fetch passes the
 * session token along with lambdas that unwrap the nullable results.
 */
package app.profile.callback

import com.minonia.android.util.Logger
import app.cloud3.CloudApi
import app.cloud3.Callback2
import app.profile.network.UserProfileSession
import com.minonia.android.userprofilesdk.presenter.UserProfileActions
import app.profile.model.UserProfileData

class UserProfileInteractorImpl(
    private var log: Logger,
    private val service: CloudApi,
    private val userProfileServiceConfiguration: UserProfileSession): UserProfileInteractor {

    override fun createProfile(userProfilePresentable: UserProfileActions, firstName: String, lastName: String) {
        log.d("UserProfileLogTag","Create Profile Network Call")
        service.renameItem(firstName, lastName, CreateProfileCallback(userProfilePresentable))
    }


    override fun updateProfile(
        userProfilePresentable: UserProfileActions,
        firstName: String,
        lastName: String,
        profileCode: String
    ) {
        service.moveItem(firstName, lastName, profileCode, UpdateProfileCallback(userProfilePresentable))
    }

    override fun fetchProfile(onProfile: (UserProfileData) -> Unit, onFailure: (Long) -> Unit) {
        // Both results are forced non-null, so a null profile or failure value from the service
        // throws NullPointerException before the caller's lambda runs.
        service.listItemsPaged(false, userProfileServiceConfiguration.getToken(), { onProfile(it!!) }, { onFailure(it!!) })
    }

    private class CreateProfileCallback(private val userProfilePresentable: UserProfileActions): Callback2 {

        /**
         * Completion of a create closes the presenter via cancel(), whereas an update completion
         * calls finishWithResult().
         */
        override fun onDone() {
            userProfilePresentable.cancel()
        }
        /**
         * Any progress value, including null, is passed on to showError.
         */
        override fun onProgress(progress: Long?) {
            userProfilePresentable.showError(progress)
        }
    }

    private class UpdateProfileCallback(private val userProfilePresentable: UserProfileActions): Callback2 {
        override fun onDone() {
            userProfilePresentable.finishWithResult()
        }
        override fun onProgress(progress: Long?) {
            userProfilePresentable.showError(progress)
        }
    }
}
