/*
 * Registers an instance under "AudioOverlaySettings.AUDIO_OVERLAY_SELECTED" in the dispatcher's
 * eventCalls table at class initialization. There are three dispatch variants, one per thread
 * kind; each guards the list with its read lock and issues one callback for each entry found
 * before the first null.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_AudioOverlaySettings_AUDIO_OVERLAY_SELECTED implements EventCall {
	static {
		ImglyEventDispatcher.eventCalls.put("AudioOverlaySettings.AUDIO_OVERLAY_SELECTED", new $EventCall_AudioOverlaySettings_AUDIO_OVERLAY_SELECTED());
	}

	@Override
	public final void dispatchMainThread(EventList log, boolean debug) {
		if (!log.readLock()) {
			return;
		}

		try {
			for (int i = 0; ; i++) {
				Object obj = log.get(i);

				// The end of the list is marked by a null result rather than a size: for three
				// entries the loop reads indices 0 to 3 and makes three calls.
				if (obj == null) {
					break;
				}

				((MainThread)log).runOnMainThread();
			}
		} finally {
			// Unlocking in finally also covers a callback that throws.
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
