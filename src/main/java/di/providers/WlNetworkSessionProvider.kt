/*
 * Passes through the NabCloudNetworkSession from its provider unchanged; this Factory adds no
 * construction of its own, so each get() returns what that provider gives.
 */
package di.providers

import app.network2.NabCloudNetworkSession
import app.search2.SectionLabelFormatter
import dagger.internal.Factory
import javax.inject.Provider

class WlNetworkSessionProvider(
    private val module: SectionLabelFormatter,
    private val wlNetworkSessionProvider: Provider<NabCloudNetworkSession>
) : Factory<NabCloudNetworkSession> {

    override fun get(): NabCloudNetworkSession {
        val wlNetworkSession = wlNetworkSessionProvider.get()
        return wlNetworkSession
    }
}
