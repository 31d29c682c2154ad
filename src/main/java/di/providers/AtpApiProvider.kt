/*
 * Produces a TokenRefreshService for Dagger: each get() pulls the NetworkManager from its provider
 * and returns what getOrCreateRetrofitApi yields for one fixed key.
 */
package di.providers

import app.auth6.TokenRefreshService
import com.minonia.android.network.NetworkManager
import dagger.internal.Factory
import input.text.TextFieldUtils
import javax.inject.Provider

class AtpApiProvider(
    private val module: TextFieldUtils,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<TokenRefreshService> {

    override fun get(): TokenRefreshService {
        val networkManager = networkManagerProvider.get()
        // If that object is not a TokenRefreshService, the cast fails with ClassCastException.
        val retrofitApi =
            networkManager.getOrCreateRetrofitApi(301989888) as TokenRefreshService
        return retrofitApi
    }
}
