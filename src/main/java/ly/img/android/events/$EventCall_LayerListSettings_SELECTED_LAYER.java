/*
 * Registers under "LayerListSettings.SELECTED_LAYER" and dispatches an EventList on three paths,
 * each holding the list's read lock. The main path is the one that forwards data: it passes every
 * entry, together with the caller's notifyRevert flag, to acceptSelectedLayer. The synchronous and
 * worker paths call no-argument hooks. Each path stops at the first null entry and unlocks in
 * finally.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_LayerListSettings_SELECTED_LAYER implements EventCall {

  public static interface Synchrony<T> {
    void runSynchrony();
  }

  public static interface WorkerThread<T> {
    void runWorker();
  }

  public static interface MainThread<T> {
    /**
     * The value is typed T, but dispatchMain reaches this method through MainThread<Object>, so
     * the entries arrive as Object.
     */
    void acceptSelectedLayer(T value,boolean notifyRevert);
  }

	static {
    ImglyEventDispatcher.eventCalls.put("LayerListSettings.SELECTED_LAYER",new $EventCall_LayerListSettings_SELECTED_LAYER());
	}
	
	@Override
	public final void dispatchSynchrony(EventList list,boolean notifyRevert) {
		// A false readLock result skips both the loop and the unlock.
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
					// For entries a, b, null with notifyRevert true, the calls are
					// acceptSelectedLayer(a, true) and then acceptSelectedLayer(b, true).
					Object value = list.get(i++);
					if(value == null) {
						break;
					} else {
						MainThread<Object> listener = ((MainThread<Object>)list);
						listener.acceptSelectedLayer(value,notifyRevert);
					}
				}
			} finally {
				// The unlock is in finally so the lock is released if acceptSelectedLayer throws.
				list.readUnlock();
			}
		}
	}
}
