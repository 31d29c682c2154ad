/*
 * Provides SncApi: on each get() the NetworkManager is taken from its provider and asked for the
 * API under one fixed key, then cast, which throws on a type mismatch.
 */
package di.providers

import app.snc.SncApi
import com.minonia.android.network.NetworkManager
import dagger.internal.Factory
import input.text.TextFieldUtils
import javax.inject.Provider

class SncConfigApiProvider(
    private val module: TextFieldUtils,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<SncApi> {

    override fun get(): SncApi {
        val networkManager = networkManagerProvider.get()
        val retrofitApi =
            networkManager.getOrCreateRetrofitApi(268435456) as SncApi
        return retrofitApi
    }
}
