/*
 * Registers an instance for "LayerListSettings.BRING_TO_FRONT" during static initialization and
 * implements the three EventCall dispatch methods. Each method locks the EventList for reading,
 * calls a no-argument hook once for every entry before the first null, and always releases the
 * lock in finally. No method passes the entries themselves along.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_LayerListSettings_BRING_TO_FRONT implements EventCall {

  public static interface Synchrony<T> {
    void runSynchrony();
  }

  public static interface WorkerThread<T> {
    void runWorker();
  }

  public static interface MainThread<T> {
    void runMain();
  }

	static {
    // The key is added only once this class has been initialized.
    ImglyEventDispatcher.eventCalls.put("LayerListSettings.BRING_TO_FRONT",new $EventCall_LayerListSettings_BRING_TO_FRONT());
	}
	
	@Override
	public final void dispatchSynchrony(EventList list,boolean notifyRevert) {
		// With entries p, q, r, null, the index reaches 3 before the null check breaks, so
		// runSynchrony is called three times.
		if(list.readLock()) {
			try {
				int i = 0;
				while(true) {
					Object listener = list.get(i++);
					if(listener == null)
						break;
					((Synchrony<Object>)list).runSynchrony();
				}
			} finally {
				list.readUnlock();
			}
		}
	}
	@Override
	public final void dispatchWorker(EventList list,boolean notifyRevert) {
		// Nothing runs and nothing is unlocked when readLock returns false.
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
				// Releasing in finally keeps the lock balanced if a hook throws.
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
				list.readUnlock();
			}
		}
	}
}
