/*
 * Registers under "LoadSettings.SOURCE" at class initialization and offers three ways to dispatch
 * over an EventList while it is read-locked. The synchronous path forwards each entry to
 * acceptSource. The worker and main paths call no-argument hooks once per entry. Every path ends
 * at the first null entry and always unlocks in finally.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_LoadSettings_SOURCE implements EventCall {

  public static interface Synchrony<T> {
    void acceptSource(Object value);
  }

  public static interface WorkerThread<T> {
    void runWorker();
  }

  public static interface MainThread<T> {
    void runMain();
  }

	static {
    // This key uses the LoadSettings prefix, unlike the LayerListSettings keys, and it is added
    // only once the class has been initialized.
    ImglyEventDispatcher.eventCalls.put("LoadSettings.SOURCE",new $EventCall_LoadSettings_SOURCE());
	}
	
	@Override
	public final void dispatchSynchrony(EventList list,boolean notifyRevert) {
		if(list.readLock()) {
			try {
				int i = 0;
				while(true) {
					// Entries s, null lead to a single call, acceptSource(s), after which i = 1
					// ends the loop.
					Object value = list.get(i++);
					if(value == null) {
						break;
					} else {
						Synchrony<Object> listener = ((Synchrony<Object>)list);
						listener.acceptSource(value);
					}
				}
			} finally {
				list.readUnlock();
			}
		}
	}
	@Override
	public final void dispatchWorker(EventList list,boolean notifyRevert) {
		// When readLock returns false, no hook runs and readUnlock is not called.
		if(list.readLock()) {
			try {
				int i = 0;
				while(true) {
					Object listener = list.get(i++);
					if(listener == null)
						break;
					((WorkerThread<Object>)list).runWorker();
				}
			} finally {
				list.readUnlock();
			}
		}
	}
	@Override
	public final void dispatchMain(EventList list,boolean notifyRevert) {
		if(list.readLock()) {
			try {
				int i = 0;
				while(true) {
					Object listener = list.get(i++);
					if(listener == null)
						break;
					((MainThread<Object>)list).runMain();
				}
			} finally {
				// Placing the unlock in finally releases the lock even if runMain throws.
				list.readUnlock();
			}
		}
	}
}
