/*
 * Supplies FinalizeApi by pulling a NetworkManager from its provider and casting what
 * getOrCreateRetrofitApi returns for a fixed key, which throws ClassCastException when the object
 * has another type.
 */
package di.providers

import app.recovery.finalize.FinalizeApi
import com.minonia.android.network.NetworkManager
import dagger.internal.Factory
import input.text.TextFieldUtils
import javax.inject.Provider

class RecoveryApiProvider(
    private val module: TextFieldUtils,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<FinalizeApi> {

    override fun get(): FinalizeApi {
        val networkManager = networkManagerProvider.get()
        val retrofitApi =
            networkManager.getOrCreateRetrofitApi(285213184) as FinalizeApi
        return retrofitApi
    }
}
