/*
 * Registers for "LayerListSettings.RESELECTED_LAYER" during static initialization and dispatches
 * EventList entries under the list's read lock. The synchronous path passes each entry to
 * acceptReselectedLayer. The worker and main paths call no-argument hooks for each entry. All
 * three paths end at the first null entry and release the lock in finally.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_LayerListSettings_RESELECTED_LAYER implements EventCall {

  public static interface Synchrony<T> {
    void acceptReselectedLayer(Object value);
  }

  public static interface WorkerThread<T> {
    void runWorker();
  }

  public static interface MainThread<T> {
    void runMain();
  }

	static {
    // This runs once, when the class is initialized.
    ImglyEventDispatcher.eventCalls.put("LayerListSettings.RESELECTED_LAYER",new $EventCall_LayerListSettings_RESELECTED_LAYER());
	}
	
	@Override
	public final void dispatchSynchrony(EventList list,boolean notifyRevert) {
		if(list.readLock()) {
			try {
				int i = 0;
				while(true) {
					// Entries m, n, null lead to acceptReselectedLayer(m) and then
					// acceptReselectedLayer(n), with the loop exiting at i = 2.
					Object value = list.get(i++);
					if(value == null) {
						break;
					} else {
						Synchrony<Object> listener = ((Synchrony<Object>)list);
						listener.acceptReselectedLayer(value);
					}
				}
			} finally {
				list.readUnlock();
			}
		}
	}
	@Override
	public final void dispatchWorker(EventList list,boolean notifyRevert) {
		// When readLock returns false, this path does nothing and does not unlock.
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
					// Entries are only counted here; the hook receives no value.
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
