package app.collections2

import androidx.compose.animation.core.l_2
import api.CollectionManagerApi
import com.minonia.android.network.NetworkManager
import dagger.internal.Factory
import javax.inject.Provider

class CollectionManagerProvider(
    private val module: l_2,
    private val networkManagerProvider: Provider<NetworkManager>
): Factory<CollectionManagerApi> {

    override fun get(): CollectionManagerApi {
        // The network manager hands out the collection manager API for this id.
        return networkManagerProvider.get().getOrCreateRetrofitApi(285540352) as CollectionManagerApi
    }
}
