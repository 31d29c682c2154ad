/*
 * A Dagger factory that supplies a UserProfileApiClient. Each get call passes through the injected
 * provider's instance unchanged.
 */
package app.userprofile.di

import analytics.GeniusModule
import dagger.internal.Factory
import javax.inject.Provider
import app.userprofile.UserProfileApiClient

class UserProfileServiceConfigurationFactory(
    private val module: GeniusModule,
    private val provider: Provider<UserProfileApiClient>,
) : Factory<UserProfileApiClient> {

    override fun get(): UserProfileApiClient {
        val instance = provider.get()
        return instance
    }
}
