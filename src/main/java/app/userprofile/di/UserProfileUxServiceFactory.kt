/*
 * A Dagger factory that supplies the UserProfileLauncher. Each get call returns the provider's
 * instance as it is.
 */
package app.userprofile.di

import analytics.GeniusModule
import dagger.internal.Factory
import javax.inject.Provider
import app.userprofile.UserProfileLauncher

class UserProfileUxServiceFactory(
    private val module: GeniusModule,
    private val provider: Provider<UserProfileLauncher>,
) : Factory<UserProfileLauncher> {

    override fun get(): UserProfileLauncher {
        val instance = provider.get()
        return instance
    }
}
