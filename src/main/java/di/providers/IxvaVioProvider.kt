package di.providers

import com.minonia.android.network.NetworkManager
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import dagger.internal.Factory
import input.text.TextFieldUtils
import javax.inject.Provider

class IxvaVioProvider(
    private val module: TextFieldUtils,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<IxvaVio> {

    override fun get(): IxvaVio {
        val networkManager = networkManagerProvider.get()
        // The key picks which API is built. The result must implement IxvaVio, or the cast throws
        // ClassCastException.
        val retrofitApi =
            networkManager.getOrCreateRetrofitApi(285212672) as IxvaVio
        return retrofitApi
    }
}
