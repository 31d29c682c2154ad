/*
 * Registers under "LayerListSettings.LAYER_LIST" and dispatches EventList entries on three paths,
 * each inside the list's read lock. Both the synchronous and main paths forward every entry as a
 * value: the synchronous path to acceptLayerListSync and the main path to acceptLayerList. The
 * worker path only calls a no-argument hook. All paths stop at the first null entry and unlock in
 * finally.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_LayerListSettings_LAYER_LIST implements EventCall {

  public static interface Synchrony<T> {
    void acceptLayerListSync(Object value);
  }

  public static interface WorkerThread<T> {
    void runWorker();
  }

  public static interface MainThread<T> {
    void acceptLayerList(Object value);
  }

	static {
    // The entry exists in eventCalls only after static initialization of this class.
    ImglyEventDispatcher.eventCalls.put("LayerListSettings.LAYER_LIST",new $EventCall_LayerListSettings_LAYER_LIST());
	}
	
	@Override
	public final void dispatchSynchrony(EventList list,boolean notifyRevert) {
		if(list.readLock()) {
			try {
				int i = 0;
				while(true) {
					// For entries a, b, null, acceptLayerListSync receives a and then b; the null
					// at index 2 ends the loop.
					Object value = list.get(i++);
					if(value == null) {
						break;
					} else {
						Synchrony<Object> listener = ((Synchrony<Object>)list);
						listener.acceptLayerListSync(value);
					}
				}
			} finally {
				list.readUnlock();
			}
		}
	}
	@Override
	public final void dispatchWorker(EventList list,boolean notifyRevert) {
		// A false readLock result means no hook calls and no unlock.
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
					// This mirrors the synchronous path, but calls acceptLayerList. An empty list,
					// meaning a null at index 0, triggers no call.
					Object value = list.get(i++);
					if(value == null) {
						break;
					} else {
						MainThread<Object> listener = ((MainThread<Object>)list);
						listener.acceptLayerList(value);
					}
				}
			} finally {
				// Placing the unlock in finally releases the read lock even if acceptLayerList
				// throws.
				list.readUnlock();
			}
		}
	}
}
