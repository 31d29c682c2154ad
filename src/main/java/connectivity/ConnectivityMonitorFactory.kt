/*
 * A Dagger factory that builds a DefaultNetworkReachability on each get(). It pulls a logger,
 * event publisher and connection-type helper from their providers. It looks up the system
 * ConnectivityManager through the application context, so the manager is not tied to whatever
 * Context was injected.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import app.contacts.UriFileUtils
import com.bridato.syncdrive.android.ui.util.AndroidClassesProvider
import com.minonia.android.networkmanager.reachability.utils.ReachabilityHelper
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher
import com.minonia.android.util.Logger
import dagger.internal.Factory
import javax.inject.Provider
import network.reachability.DefaultNetworkReachability

class ConnectivityMonitorFactory(
    private val module: UriFileUtils,
    private val contextProvider: Provider<Context>,
    private val logProvider: Provider<Logger>,
    private val publisherProvider: Provider<ReachabilityEventPublisher>,
    private val connectionTypeExtractorProvider: Provider<ReachabilityHelper>,
    private val androidClassesProvider: Provider<AndroidClassesProvider>
) : Factory<DefaultNetworkReachability> {
    /**
     * Each call resolves every provider again and returns a new instance; it does no caching of
     * its own.
     */
    override fun get(): DefaultNetworkReachability {
        val context = contextProvider.get()
        val log = logProvider.get()
        val publisher = publisherProvider.get()
        val connectionTypeExtractor = connectionTypeExtractorProvider.get()
        // The AndroidClassesProvider is resolved, but its value is not passed on.
        androidClassesProvider.get()
        // A null system service makes the cast throw.
        val manager = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return DefaultNetworkReachability(manager, log, publisher, connectionTypeExtractor)
    }
}
