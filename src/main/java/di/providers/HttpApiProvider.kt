/*
 * Hands out the HttpApi that NetworkManager returns for its own fixed key.
 */
package di.providers

import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi
import com.minonia.android.network.NetworkManager
import dagger.internal.Factory
import input.text.TextFieldUtils
import javax.inject.Provider

class HttpApiProvider(
    private val module: TextFieldUtils,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<HttpApi> {

    override fun get(): HttpApi {
        val networkManager = networkManagerProvider.get()
        // The NetworkManager is fetched from its provider on every get(), and the returned object
        // is cast to HttpApi, throwing ClassCastException on a mismatch.
        val retrofitApi =
            networkManager.getOrCreateRetrofitApi(285214464) as HttpApi
        return retrofitApi
    }
}
