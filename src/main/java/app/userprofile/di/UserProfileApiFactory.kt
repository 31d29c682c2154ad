/*
 * A Dagger factory that obtains the UserProfileApi from NetworkManager.getOrCreateRetrofitApi,
 * keyed by a fixed Int.
 */
package app.userprofile.di

import analytics.GeniusModule
import dagger.internal.Factory
import javax.inject.Provider
import app.profile.network.UserProfileApi
import com.minonia.android.network.NetworkManager

class UserProfileApiFactory(
    private val module: GeniusModule,
    private val provider: Provider<NetworkManager>,
) : Factory<UserProfileApi> {

    override fun get(): UserProfileApi {
        // The as cast throws ClassCastException if the returned object is not a UserProfileApi.
        val instance = provider.get().getOrCreateRetrofitApi(352321536) as UserProfileApi
        return instance
    }
}
