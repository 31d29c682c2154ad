package di.providers

import app.layout.CompatUtils
import com.minonia.android.network.NetworkManager
import dagger.internal.Factory
import javax.inject.Provider
import fentanor.FentaNor

class NabRestApiProvider(
    private val module: CompatUtils,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<FentaNor> {

    override fun get(): FentaNor {
        val networkManager = networkManagerProvider.get()
        // The key picks which API is built. The result must implement FentaNor, or the cast throws
        // ClassCastException.
        val retrofitApi =
            networkManager.getOrCreateRetrofitApi(286261248) as FentaNor
        return retrofitApi
    }
}
