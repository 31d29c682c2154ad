/*
 * Runs as a timer task: each run first prunes the discovery's services, then reports every
 * remaining non-null service to the listener as found. Listeners therefore hear the same services
 * announced on every run.
 */
package com.samsung.multiscreen;

import java.util.List;
import java.util.TimerTask;

final class ServiceSearchTask extends TimerTask
{
  final ServiceDiscovery owner;

  public final void run()
  {
    ServiceDiscovery.pruneServices(this.owner);
    List<Service> vals = ServiceDiscovery.getServices(this.owner);
	for (int i = 0; i < vals.size(); i++) {
			Service service = vals.get(i);
			if (service != null) {
				((ServiceListeners.ServiceListenerAdapter) this.owner.listener).onServiceFound(service);
			}
    }
  }

  ServiceSearchTask(ServiceDiscovery owner)
  {
    this.owner = owner;
  }
}
