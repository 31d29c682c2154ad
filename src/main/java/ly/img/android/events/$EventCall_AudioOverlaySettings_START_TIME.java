/*
 * Associates the key "AudioOverlaySettings.START_TIME" with one instance in the dispatcher's
 * eventCalls table as soon as the class initializes. Every dispatch method reads the list under
 * its read lock, calling back once for each entry until get returns null.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_AudioOverlaySettings_START_TIME implements EventCall {
	static {
		ImglyEventDispatcher.eventCalls.put("AudioOverlaySettings.START_TIME", new $EventCall_AudioOverlaySettings_START_TIME());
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
			// If the lock cannot be taken, dispatch is skipped and so is the unlock, since the try
			// is never entered.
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
					// An empty list breaks at index 0, so no worker callback runs.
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
