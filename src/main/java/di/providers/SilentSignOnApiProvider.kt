/*
 * Yields SilentSignOnApi from NetworkManager under a fixed key.
 */
package di.providers

import com.minonia.android.network.NetworkManager
import dagger.internal.Factory
import input.text.TextFieldUtils
import javax.inject.Provider
import sso.SilentSignOnApi

class SilentSignOnApiProvider(
    private val module: TextFieldUtils,
    private val networkManagerProvider: Provider<NetworkManager>
) : Factory<SilentSignOnApi> {

    override fun get(): SilentSignOnApi {
        val networkManager = networkManagerProvider.get()
        // Casting the returned object throws ClassCastException if getOrCreateRetrofitApi gives
        // anything other than a SilentSignOnApi for this key.
        val retrofitApi =
            networkManager.getOrCreateRetrofitApi(301993984) as SilentSignOnApi
        return retrofitApi
    }
}
