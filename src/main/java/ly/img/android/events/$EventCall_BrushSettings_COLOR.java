/*
 * Registers one instance as "BrushSettings.COLOR" in the dispatcher's eventCalls table when the
 * class initializes. Main-thread and synchronous dispatch pass each list entry to their callbacks,
 * applyColor and syncColor, while worker dispatch calls runInWorker with no argument. All three
 * read the list under its read lock until get returns null.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_BrushSettings_COLOR implements EventCall {
	static {
		ImglyEventDispatcher.eventCalls.put("BrushSettings.COLOR", new $EventCall_BrushSettings_COLOR());
	}

	@Override
	public final void dispatchMainThread(EventList log, boolean debug) {
		if (!log.readLock()) {
			return;
		}

		try {
			for (int i = 0; ; i++) {
				Object obj = log.get(i);

				// Stopping at null means a null entry is never passed to applyColor.
				if (obj == null) {
					break;
				}

				((MainThread)log).applyColor(obj);
			}
		} finally {
			// Always paired with the successful readLock above, even if a callback throws.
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

				((Synchrony)log).syncColor(obj);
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
		public void applyColor(Object obj);
	}

	public static interface Synchrony<T> {
		public void syncColor(Object obj);
	}
}
