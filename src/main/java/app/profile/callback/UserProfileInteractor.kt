/*
 * Declares profile operations: create and update report to a UserProfileActions presenter, while
 * fetch hands its data or a Long failure value to two lambdas.
 */
package app.profile.callback

import com.minonia.android.userprofilesdk.presenter.UserProfileActions
import app.profile.model.UserProfileData

interface UserProfileInteractor {
    fun createProfile(userProfilePresentable: UserProfileActions, firstName: String, lastName: String)
    fun updateProfile(userProfilePresentable: UserProfileActions, firstName: String, lastName: String, profileCode: String)
    fun fetchProfile(onProfile: (UserProfileData) -> Unit, onFailure: (Long) -> Unit)
}
