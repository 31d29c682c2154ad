/*
 * Binds the key "AbstractSaveSettings.OUTPUT_URI" to a single instance in the dispatcher's
 * eventCalls table during class initialization. Main-thread, synchronous and worker dispatch
 * follow one pattern: lock the list for reading, call back once for each entry up to the first
 * null, then release the lock.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_AbstractSaveSettings_OUTPUT_URI implements EventCall {
	static {
		ImglyEventDispatcher.eventCalls.put("AbstractSaveSettings.OUTPUT_URI", new $EventCall_AbstractSaveSettings_OUTPUT_URI());
	}

	@Override
	public final void dispatchMainThread(EventList log, boolean debug) {
		if (!log.readLock()) {
			return;
		}

		try {
			for (int i = 0; ; i++) {
				Object obj = log.get(i);

				if (obj == null) {
					break;
				}

				((MainThread)log).runOnMainThread();
			}
		} finally {
			log.readUnlock();
		}
	}

	@Override
	public final void dispatchSynchrony(EventList log, boolean debug) {
		// A failed read lock means nothing is dispatched and nothing is unlocked.
		if (!log.readLock()) {
			return;
		}

		try {
			for (int i = 0; ; i++) {
				Object obj = log.get(i);

				if (obj == null) {
					break;
				}

				((Synchrony)log).runSynchronously();
			}
		} finally {
			// Sits in the finally block so that a throwing callback still releases the lock.
			log.readUnlock();
		}
	}

	@Override
	public final void dispatchWorkerThread(EventList log, boolean debug) {
		if (!log.readLock()) {
			return;
		}

		try {
			for (int i = 0; ; i++) {
				Object obj = log.get(i);

				if (obj == null) {
					break;
				}

				((WorkerThread)log).runInWorker();
			}
		} finally {
			log.readUnlock();
		}
	}

	public static interface WorkerThread<T> {
		public void runInWorker();
	}

	public static interface MainThread<T> {
		public void runOnMainThread();
	}

	public static interface Synchrony<T> {
		public void runSynchronously();
	}
}
