/*
 * Supplies TrashCanApi through NetworkManager.getOrCreateRetrofitApi with a fixed key.
 */
package di.providers

import com.minonia.android.network.NetworkManager
import com.minonia.mobilecomponents.android.ixvavio.interfaces.trashCan.TrashCanApi
import dagger.internal.Factory
import input.text.TextFieldUtils
import javax.inject.Provider

class TrashCanApiProvider(
    private val module: TextFieldUtils,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<TrashCanApi> {

    override fun get(): TrashCanApi {
        val networkManager = networkManagerProvider.get()
        // Because the cast is unchecked, a wrongly typed result shows up here as
        // ClassCastException rather than later at the call site that uses the API.
        val retrofitApi =
            networkManager.getOrCreateRetrofitApi(285213440) as TrashCanApi
        return retrofitApi
    }
}
