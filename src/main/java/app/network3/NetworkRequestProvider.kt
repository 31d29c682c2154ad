package app.network3

import app.network4.HeaderedUrlApi
import app.networkmodule.NetworkRequestModule
import com.minonia.android.network.NetworkManager
import dagger.internal.Factory
import javax.inject.Provider

class NetworkRequestProvider(
    private val module: NetworkRequestModule,
    private val networkManagerProvider: Provider<NetworkManager>,
    private val requestCodeProvider: Provider<Int>
) : Factory<Any?> {
    override fun get(): Any? {
        // Each call fetches a new API for the current request code; the cast throws
        // ClassCastException unless getOrCreateRetrofitApi returns a HeaderedUrlApi.
        return networkManagerProvider.get().getOrCreateRetrofitApi(requestCodeProvider.get()) as HeaderedUrlApi
    }
}
