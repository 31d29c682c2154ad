/*
 * Wires a UserProfileFragment. It sets the UI injector helper and the user profile helper, then
 * registers the service manager with the service bindings. After that it builds a use case from
 * the logger, that manager and the internet status, and hands the fragment a presenter built over
 * the use case.
 */
package com.minonia.android.ui.application

import com.minonia.android.userprofilesdk.UserProfileServiceManager
import com.minonia.android.userprofilesdk.presenter.UserProfilePresenter
import com.minonia.android.util.Logger
import connectivity.InternetStatus
import dagger.android.AndroidInjector
import injection.UiInjectorHelper
import profile.ui.UserProfileFragment
import userprofilemodule.UserProfileServiceBindings
import userprofileusecase.UserProfileUseCase

internal class UserProfileInjector(private val mComponent: ApplicationComponent,
                          private val mUserProfileView: UserProfileFragment): AndroidInjector<Any> {
	override fun inject(`object`: Any) {
		val fragment = `object` as UserProfileFragment
		fragment.uiInjectorHelper = mComponent.uiInjectorHelperProvider.get() as UiInjectorHelper
		// Built by a static method on the component class, with this component passed in.
		fragment.userProfileHelper = ApplicationComponent.createUserProfileHelper(mComponent)
		val logger = mComponent.logProvider.get() as Logger
		val userProfileServiceHelper = mComponent.userProfileServiceModule
		val sycProfileServiceManager = mComponent.userProfileServiceManagerProvider.get() as UserProfileServiceManager
		// Runs before the use case is built, with the same manager object the use case then
		// receives.
		UserProfileServiceBindings.provideUserProfileServiceManager(userProfileServiceHelper, sycProfileServiceManager)
		val internetStatus = mComponent.internetStatusProvider.get() as InternetStatus
		val useCase = UserProfileUseCase(logger, sycProfileServiceManager, internetStatus)
		val mv = mUserProfileView
		val profileAnalytics = ApplicationComponent.profileAnalytics(mComponent)
		// The presenter's view is the fragment given to the constructor, while the presenter is
		// stored on the injected object.
		val presenter = UserProfilePresenter(useCase, mv, profileAnalytics)
		fragment.presenter = presenter

	}
}
