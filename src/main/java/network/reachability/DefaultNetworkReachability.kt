/*
 * Follows the system default network: construction reads the current type once, then registers for
 * later changes, which ReachabilityNetworkCallback handles.
 */
package network.reachability

import android.net.ConnectivityManager
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher
import com.minonia.android.networkmanager.reachability.utils.ReachabilityHelper
import com.minonia.android.util.Logger

class DefaultNetworkReachability(
    manager: ConnectivityManager,
    private val log: Logger,
    publisher: ReachabilityEventPublisher,
    reachabilityHelper: ReachabilityHelper
) :

    ReachabilityNetworkCallback(
        manager, publisher, reachabilityHelper) {
    companion object {
        private val TAG: String? = DefaultNetworkReachability::class.java.simpleName
    }

    init {
        // Runs before registration; with a network active, this first read already notifies the
        // publisher, as the stored type starts as None.
        updateNetworkStatus()
        try {
            // If registering throws SecurityException it is logged, and only the type read above
            // stays known.
            manager.registerDefaultNetworkCallback(this)
        } catch (exception: SecurityException) {
            log.e(
                TAG,
                "registerDefaultNetworkCallback results in exception ",
                exception
            )
        }
    }
}
