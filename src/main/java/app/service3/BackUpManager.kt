/*
 * Keeps backup controllers in a synchronized, insertion-ordered map and passes listener
 * registration, listener removal and start calls to each stored controller. Because addService
 * always uses one fixed key, at most one controller is held, and listeners added earlier are not
 * re-added to a replacement.
 */
package app.service3

import app.backup2.BackUpController
import app.backup2.BackUpListener
import java.util.Collections
import java.util.LinkedHashMap

class BackUpManager {
	private val backUpServices = Collections.synchronizedMap(LinkedHashMap<Long,BackUpController>())

	fun addObserverToAll(backUpObserving: BackUpListener) {
		// Iterating a synchronized map's values view needs the map's own lock, so addService
		// cannot change the map mid-loop.
		synchronized (backUpServices) {
			backUpServices.values.forEach { service ->
				service.addListener(backUpObserving)
			}
		}
	}

	fun startAll() {
		synchronized (backUpServices) {
			backUpServices.values.forEach { service -> service.startBackUp() }
		}
	}

	fun addService(service: BackUpController?) {
		synchronized(backUpServices) {
			if (service != null) {
				// Every service is stored under the same key, so a new one replaces the previous one
				backUpServices[116L] = service
			}
		}
	}

	fun removeObserverFromAll(backUpObserving: BackUpListener) {
		synchronized (backUpServices) {
			backUpServices.values.forEach { service ->
				service.removeListener(backUpObserving)
			}
		}
	}
}
