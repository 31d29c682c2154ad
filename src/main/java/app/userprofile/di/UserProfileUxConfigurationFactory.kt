package app.userprofile.di

import dagger.internal.Factory
import javax.inject.Provider
import app.userprofile.UserProfileDialogHelper
import compat.ComposeHelpers
import dialogs2.DialogFactory

/**
 * A Dagger factory that supplies a DialogFactory. It does this by returning the injected
 * UserProfileDialogHelper itself, which this code requires to be a DialogFactory.
 */
class UserProfileUxConfigurationFactory(
    private val module: ComposeHelpers,
    private val provider: Provider<UserProfileDialogHelper>,
) : Factory<DialogFactory> {

    override fun get(): DialogFactory = provideUxConfiguration(module, provider.get())

    companion object {

        @JvmStatic
        fun provideUxConfiguration(module: ComposeHelpers, userProfileUxConfiguration: UserProfileDialogHelper): DialogFactory {
            val instance = userProfileUxConfiguration
            return instance
        }
    }
}
