/*
 * Registers a connectivity callback that keeps service discovery in step with the network through
 * the shared NetworkState. When a network becomes available, it refreshes the active network info
 * and the BSSID, and while discovery is enabled it reports each known service as found. When a
 * network is lost, it reports each known service as lost. The callback is kept in
 * state.networkCallback.
 */
package com.samsung.multiscreen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

final class NetworkCallbackRegistrar implements Runnable
{
    final ServiceDiscovery.NetworkState state;

    final Context context;

    public final void run()
    {
      state.networkCallback = new ConnectivityManager.NetworkCallback()
      {
        public final void onAvailable(Network network)
        {
          super.onAvailable(network);
          state.networkInfo = state.connectivityManager.getActiveNetworkInfo();
          // The active network is queried again instead of taken from the argument, so the BSSID
          // is read only when that network reports connected.
          if ((state.networkInfo != null) && (state.networkInfo.isConnected()))
          {
            WifiManager wifi = (WifiManager)context.getSystemService("wifi");
            WifiInfo connectionInfo = wifi.getConnectionInfo();
            state.bssid = connectionInfo.getBSSID();
            // Services are announced again only while discovery is enabled, whereas onLost below
            // reports losses without this check.
            if (state.discovery.enabled)
            {
				List<Service> vals = ServiceDiscovery.getServices(state.discovery);
				for (int i = 0; i < vals.size(); i++) {
					((ServiceListeners.ServiceListenerAdapter) state.discovery.listener).onServiceFound(vals.get(i));
				}
            }
          } else {
            state.bssid = "";
          }
        }

        public final void onLost(Network network)
        {
          super.onLost(network);
          List<Service> vals = ServiceDiscovery.getServices(state.discovery);
		  for (int i = 0; i < vals.size(); i++) {
			  ((ServiceListeners.ServiceListenerAdapter) state.discovery.listener).onServiceLost(vals.get(i));
		  }
          state.bssid = "";
        }
      };
      state.connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), state.networkCallback);
    }
    
    NetworkCallbackRegistrar(ServiceDiscovery.NetworkState state, Context context)
    {
      this.state = state;
      this.context = context;
    }
  }
