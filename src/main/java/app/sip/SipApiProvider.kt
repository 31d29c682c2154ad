/*
 * Dagger factory that gets the network manager from its provider on each call to get and returns
 * the Retrofit API the manager yields for a fixed numeric argument, cast to SipApi.
 */
package app.sip

import androidx.compose.ui.f_2
import app.stories.factories.SipApi
import com.minonia.android.network.NetworkManager
import dagger.internal.Factory
import javax.inject.Provider

class SipApiProvider(private val module: f_2,
                     private val networkManagerProvider: Provider<NetworkManager>
) : Factory<SipApi> {

    override fun get(): SipApi {
        return networkManagerProvider.get().getOrCreateRetrofitApi(369098752) as SipApi
    }
}
