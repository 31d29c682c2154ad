/*
 * Registers one instance under "BrushSettings.SIZE" in the dispatcher's eventCalls table when the
 * class initializes. The synchronous dispatch passes each entry to syncSize, while the main-thread
 * and worker dispatches run callbacks without arguments. All three take the list's read lock, walk
 * from index 0 to the first null and unlock in finally.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_BrushSettings_SIZE implements EventCall {
	static {
		ImglyEventDispatcher.eventCalls.put("BrushSettings.SIZE", new $EventCall_BrushSettings_SIZE());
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
		if (!log.readLock()) {
			// Without the lock, nothing is dispatched and the finally block is never reached.
			return;
		}

		try {
			for (int i = 0; ; i++) {
				Object obj = log.get(i);

				// A null ends the walk, so syncSize never receives null.
				if (obj == null) {
					break;
				}

				((Synchrony)log).syncSize(obj);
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
		public void syncSize(Object obj);
	}
}
