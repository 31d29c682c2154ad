/*
 * Puts one instance under "AudioOverlaySettings.AUDIO_LEVEL" into the dispatcher's eventCalls
 * table when the class is initialized, so the event can be found by that key. The dispatch methods
 * share one loop: take the read lock, step through the list from index 0 until get yields null
 * with one callback per entry, then unlock.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_AudioOverlaySettings_AUDIO_LEVEL implements EventCall {
	static {
		ImglyEventDispatcher.eventCalls.put("AudioOverlaySettings.AUDIO_LEVEL", new $EventCall_AudioOverlaySettings_AUDIO_LEVEL());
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
		// The early return comes before the try, so readUnlock never runs without a lock held.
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

	/**
	 * Callback that the worker dispatch runs once for each entry; it takes no argument.
	 */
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
