/*
 * Keeps the current network type as one of the strings None, Cellular or WiFi and tells the
 * publisher whenever it changes. updateNetworkStatus polls the ConnectivityManager, while
 * onCapabilitiesChanged and onLost update the type from system callbacks. accepts and query expose
 * the type through the SearchSession interface, and listeners are kept by the publisher.
 */
package network.reachability

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.search.session.SearchSession
import app.search.session.SearchSessionListener
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher
import com.minonia.android.networkmanager.reachability.utils.ReachabilityHelper
import java.util.Objects

abstract class ReachabilityNetworkCallback(
    private val connectivityManager: ConnectivityManager,
    private val reachabilityPublisher: ReachabilityEventPublisher,
    private val reachabilityHelper: ReachabilityHelper
    ) : ConnectivityManager.NetworkCallback(), SearchSession {
    private var networkType = "None"
    /**
     * Notifies only on a real change, so two capability updates that both report WiFi send a
     * single notification.
     */
    private fun setNetworkTypeAndNotify(newNetworkType: String) {
        if (newNetworkType != networkType) {
            networkType = newNetworkType
            reachabilityPublisher.notifyChange(this)
        }
    }

    // "Any" matches every network type except "None"
    final override fun accepts(type: String): Boolean {
        return if (type == "Any") {
            this.networkType != "None"
        } else this.networkType == type
    }

    protected fun updateNetworkStatus() {
        val currentNetwork: Network? = connectivityManager.activeNetwork
        // No active network and no capabilities for it both map to None.
        if (currentNetwork == null) {
            setNetworkTypeAndNotify("None")
            return
        }
        val networkCapabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(currentNetwork)
        if (networkCapabilities == null) {
            setNetworkTypeAndNotify("None")
        } else {
            Objects.requireNonNull(reachabilityHelper)
            // A cellular transport gives Cellular even when other transports are present; any
            // other transport set is reported as WiFi.
            setNetworkTypeAndNotify(
                if (networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                    )
                )
                    "Cellular" else
                    "WiFi"
            )
        }
    }

    /**
     * Applies the same cellular-or-WiFi rule as updateNetworkStatus, but to the capabilities
     * passed in rather than a fresh query.
     */
    final override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        Objects.requireNonNull(reachabilityHelper)
        setNetworkTypeAndNotify(
            if (networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                )
            )
                "Cellular" else
                "WiFi"
        )
    }

    final override fun onLost(network: Network) {
        setNetworkTypeAndNotify("None")
    }

    final override fun addListener(observer: SearchSessionListener) {
        reachabilityPublisher.addObserver(observer)
    }

    final override val query: String
        get() {
            return networkType
        }

    final override fun removeListener(observer: SearchSessionListener) {
        reachabilityPublisher.removeObserver(observer)
    }

}
