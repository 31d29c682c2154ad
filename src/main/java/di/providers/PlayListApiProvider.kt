/*
 * Gives Dagger a PlayListApi each time get() runs.
 */
package di.providers

import com.minonia.android.network.NetworkManager
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv_ext.PlayListApi
import dagger.internal.Factory
import input.text.TextFieldUtils
import javax.inject.Provider

class PlayListApiProvider(
    private val module: TextFieldUtils,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<PlayListApi> {

    override fun get(): PlayListApi {
        val networkManager = networkManagerProvider.get()
        // The API comes from NetworkManager under a key of its own; if the returned object is not
        // a PlayListApi, the cast throws ClassCastException.
        val retrofitApi =
            networkManager.getOrCreateRetrofitApi(285212928) as PlayListApi
        return retrofitApi
    }
}
