/*
 * Fills a UserProfileFragment from ApplicationComponentImpl. Two fields come straight from
 * component bindings, and then a UserProfilePresenter is assembled from a new
 * UserProfileInteractorImpl, the constructor's view and a profile analytics binding.
 */
package com.minonia.android.ui.application

import com.minonia.android.userprofilesdk.UserProfileServiceManager
import com.minonia.android.userprofilesdk.presenter.UserProfilePresenter
import com.minonia.android.util.Logger
import dagger.android.AndroidInjector
import com.minonia.android.userprofilesdk.presenter.UserProfileActions
import app.profile.callback.UserProfileInteractorImpl
import app.userprofile3.UserProfileServiceManagerFactory
import app.profile.network.UserProfileSession
import profile.ui.UserProfileFragment

internal class UserProfileViewMembersInjector(
    private val componentImpl: ApplicationComponentImpl,
    private val view: UserProfileFragment
) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        // The cast value gets the two fields and the presenter, but the presenter's view is the
        // constructor's view, so they match only when inject is passed that same fragment.
        val userProfileView = instance as UserProfileFragment

        userProfileView.keyboardHelper = componentImpl.keyboardHelperBinding.get()

        userProfileView.userProfileUxConfigurable = componentImpl.dialogs2DialogFactoryBinding.get()

        val log = componentImpl.utilProvider.get() as Logger
        val manager = componentImpl.cloudApiBinding.get() as UserProfileServiceManager
        // The interactor below receives manager as fetched from cloudApiBinding, not anything
        // returned by this call.
        UserProfileServiceManagerFactory.provideServiceManager(componentImpl.baseL2, manager)
        val interactor = UserProfileInteractorImpl(
            log,
            manager,
            componentImpl.userProfileSessionBinding.get()
        )
        // The presenter's view is the one this injector was created for
        userProfileView.userProfilePresentable = UserProfilePresenter(
            interactor,
            view,
            componentImpl.profileAnalyticsBinding.get()
        )
    }
}
