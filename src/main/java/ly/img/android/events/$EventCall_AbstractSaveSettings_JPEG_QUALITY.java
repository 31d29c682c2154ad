/*
 * Registers one shared instance under the key "AbstractSaveSettings.JPEG_QUALITY" in the
 * dispatcher's eventCalls table as the class initializes. Each of the three dispatch methods takes
 * the list's read lock, makes one callback per entry from index 0 until get returns null, and
 * unlocks in a finally block.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_AbstractSaveSettings_JPEG_QUALITY implements EventCall {
	static {
		ImglyEventDispatcher.eventCalls.put("AbstractSaveSettings.JPEG_QUALITY", new $EventCall_AbstractSaveSettings_JPEG_QUALITY());
	}

	@Override
	public final void dispatchMainThread(EventList log, boolean debug) {
		// Returning before the try keeps readUnlock paired with a lock that was actually taken.
		if (!log.readLock()) {
			return;
		}

		try {
			for (int i = 0; ; i++) {
				Object obj = log.get(i);

				// No size is read: the first null ends the walk, so entries a, b then null give
				// two calls, and an empty list gives none.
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

	public static interface Synchrony<T> {
		public void runSynchronously();
	}
}
