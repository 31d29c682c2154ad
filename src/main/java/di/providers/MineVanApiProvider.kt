/*
 * Obtains MessagesApi from NetworkManager.getOrCreateRetrofitApi with a fixed key and casts it.
 */
package di.providers

import com.minonia.android.network.NetworkManager
import com.minonia.mobilecomponents.android.minevan.MessagesApi
import dagger.internal.Factory
import input.text.TextFieldUtils
import javax.inject.Provider

class MineVanApiProvider(
    private val module: TextFieldUtils,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<MessagesApi> {

    override fun get(): MessagesApi {
        val networkManager = networkManagerProvider.get()
        // This key differs from each other key used in these providers; a result that is not a
        // MessagesApi throws ClassCastException.
        val retrofitApi =
            networkManager.getOrCreateRetrofitApi(285214208) as MessagesApi
        return retrofitApi
    }
}
