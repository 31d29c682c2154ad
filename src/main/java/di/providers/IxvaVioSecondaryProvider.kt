package di.providers

import com.minonia.android.network.NetworkManager
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import dagger.internal.Factory
import input.text.TextFieldUtils
import javax.inject.Provider

class IxvaVioSecondaryProvider(
    private val module: TextFieldUtils,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<IxvaVio> {

    override fun get(): IxvaVio {
        val networkManager = networkManagerProvider.get()
        // This key differs from IxvaVioProvider's, so this IxvaVio is requested separately. A wrong
        // type throws ClassCastException.
        val retrofitApi =
            networkManager.getOrCreateRetrofitApi(335544320) as IxvaVio
        return retrofitApi
    }
}
