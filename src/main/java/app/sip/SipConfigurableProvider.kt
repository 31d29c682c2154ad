package app.sip

import androidx.compose.ui.f_2
import n50.d_2
import q50.a_2

class SipConfigurableProvider(private val module: f_2,
                              private val sipConfigurableProvider: a_2<SipAnalyticsConfig>) : d_2<SipAnalyticsConfig> {
    /**
     * Delegates straight to the injected SipAnalyticsConfig provider.
     */
    override fun get(): SipAnalyticsConfig {
        return sipConfigurableProvider.get()
    }
}
