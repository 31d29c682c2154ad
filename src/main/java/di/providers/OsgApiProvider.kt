/*
 * Returns the ClientInfo built by NetworkManager for a fixed integer key; the manager is requested
 * from its provider on each get(), and a mismatched result fails the cast with ClassCastException.
 */
package di.providers

import com.minonia.android.network.NetworkManager
import dagger.internal.Factory
import input.text.TextFieldUtils
import javax.inject.Provider
import client.ClientInfo

class OsgApiProvider(
    private val module: TextFieldUtils,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<ClientInfo> {

    override fun get(): ClientInfo {
        val networkManager = networkManagerProvider.get()
        val retrofitApi =
            networkManager.getOrCreateRetrofitApi(285213952) as ClientInfo
        return retrofitApi
    }
}
