package app.sip

import androidx.compose.ui.f_2
import app.stories.factories.SipApi
import com.minonia.android.network.NetworkManager
import n50.d_2
import q50.a_2

class SipApiProvider(private val module: f_2,
                     private val networkManagerProvider: a_2<NetworkManager>
) : d_2<SipApi> {

    /**
     * Builds or reuses the Retrofit API registered under this fixed key, then casts it.
     */
    override fun get(): SipApi {
        return networkManagerProvider.get().getOrCreateRetrofitApi(369098752) as SipApi
    }
}
