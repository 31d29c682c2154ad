/*
 * Binds "BrushSettings.HARDNESS" to one instance in the dispatcher's eventCalls table at class
 * initialization. Of the three dispatch methods, only the synchronous one hands each entry to its
 * callback, syncHardness; the main-thread and worker methods call callbacks that take no argument.
 * Each works under the list's read lock and stops at the first null from get.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_BrushSettings_HARDNESS implements EventCall {
	static {
		ImglyEventDispatcher.eventCalls.put("BrushSettings.HARDNESS", new $EventCall_BrushSettings_HARDNESS());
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
			return;
		}

		try {
			for (int i = 0; ; i++) {
				Object obj = log.get(i);

				// For entries a, b then null, syncHardness is called with a, then with b.
				if (obj == null) {
					break;
				}

				((Synchrony)log).syncHardness(obj);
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
	 * Callback that receives each entry during synchronous dispatch.
	 */
	public static interface Synchrony<T> {
		public void syncHardness(Object obj);
	}
}
