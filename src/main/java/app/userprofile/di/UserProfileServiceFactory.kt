/*
 * A Dagger factory that builds a UserProfileRepository from a UserProfileSession and a Logger,
 * both taken from their providers.
 */
package app.userprofile.di

import analytics.GeniusModule
import dagger.internal.Factory
import javax.inject.Provider
import app.profile.network.UserProfileRepository
import app.profile.network.UserProfileSession
import com.minonia.android.util.Logger

class UserProfileServiceFactory(
    private val module: GeniusModule,
    private val configurableProvider: Provider<UserProfileSession>,
    private val logProvider: Provider<Logger>,
) : Factory<UserProfileRepository> {

    override fun get(): UserProfileRepository {
        // Both providers are queried on every call, and a new repository is constructed each time.
        // Two get calls therefore never return the same repository object.
        val configurable = configurableProvider.get()
        val log = logProvider.get()
        val instance = UserProfileRepository(configurable, log)
        return instance
    }
}
