/*
 * Dagger factory that passes through whatever instance the injected SipAnalyticsConfig provider
 * returns, without building or scoping anything itself.
 */
package app.sip

import androidx.compose.ui.f_2
import dagger.internal.Factory
import javax.inject.Provider

class SipConfigurableProvider(private val module: f_2,
                              private val sipConfigurableProvider: Provider<SipAnalyticsConfig>) : Factory<SipAnalyticsConfig> {
    override fun get(): SipAnalyticsConfig {
        return sipConfigurableProvider.get()
    }
}
