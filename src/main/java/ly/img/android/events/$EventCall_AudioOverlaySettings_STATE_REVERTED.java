/*
 * Makes one instance reachable as "AudioOverlaySettings.STATE_REVERTED" in the dispatcher's
 * eventCalls table once the class is initialized. The main-thread, synchronous and worker dispatch
 * methods share one shape: take the read lock, make a callback per entry until get first returns
 * null, and unlock in finally.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_AudioOverlaySettings_STATE_REVERTED implements EventCall {
	static {
		ImglyEventDispatcher.eventCalls.put("AudioOverlaySettings.STATE_REVERTED", new $EventCall_AudioOverlaySettings_STATE_REVERTED());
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
			// Reached on every path after a successful lock, including one where a callback
			// throws.
			log.readUnlock();
		}
	}

	@Override
	public final void dispatchSynchrony(EventList log, boolean debug) {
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

	/**
	 * Callback that the synchronous dispatch runs once per entry, with no arguments.
	 */
	public static interface Synchrony<T> {
		public void runSynchronously();
	}
}
