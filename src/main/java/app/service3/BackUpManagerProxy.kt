/*
 * Forwards every call unchanged to the given BackUpManager, adding no behavior; null services and
 * locking are handled by that manager.
 */
package app.service3

import app.backup2.BackUpController
import app.backup2.BackUpListener

class BackUpManagerProxy(backUpManager: BackUpManager) {
	private val manager = backUpManager

	fun addObserverToAll(backUpObserving: BackUpListener) {
		manager.addObserverToAll(backUpObserving)
	}

	fun addService(service: BackUpController?) {
		manager.addService(service)
	}

	fun startAll() {
		manager.startAll()
	}

	fun removeObserverFromAll(backUpObserving: BackUpListener) {
		manager.removeObserverFromAll(backUpObserving)
	}
}
