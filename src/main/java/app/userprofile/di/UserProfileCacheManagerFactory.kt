/*
 * A Dagger factory that supplies the UserProfileCacheManager. Each get call returns the injected
 * provider's instance with no extra construction.
 */
package app.userprofile.di

import analytics.GeniusModule
import dagger.internal.Factory
import javax.inject.Provider
import com.minonia.android.userprofilesdk.cache.UserProfileCacheManager

class UserProfileCacheManagerFactory(
    private val module: GeniusModule,
    private val provider: Provider<UserProfileCacheManager>,
) : Factory<UserProfileCacheManager> {

    override fun get(): UserProfileCacheManager {
        val instance = provider.get()
        return instance
    }
}
