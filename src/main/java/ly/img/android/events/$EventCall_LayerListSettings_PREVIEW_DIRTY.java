/*
 * Registers under "LayerListSettings.PREVIEW_DIRTY" and offers synchronous, worker and main
 * dispatch over an EventList. The synchronous path passes each entry to acceptPreviewDirty. The
 * other two paths call argument-free hooks once per entry. Every path runs only if readLock
 * succeeds, halts at the first null entry and releases the lock in finally.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_LayerListSettings_PREVIEW_DIRTY implements EventCall {

  public static interface Synchrony<T> {
    void acceptPreviewDirty(Object value);
  }

  public static interface WorkerThread<T> {
    void runWorker();
  }

  public static interface MainThread<T> {
    void runMain();
  }

	static {
    // Static initialization performs this put once per class load.
    ImglyEventDispatcher.eventCalls.put("LayerListSettings.PREVIEW_DIRTY",new $EventCall_LayerListSettings_PREVIEW_DIRTY());
	}
	
	@Override
	public final void dispatchSynchrony(EventList list,boolean notifyRevert) {
		if(list.readLock()) {
			try {
				int i = 0;
				while(true) {
					// With a single entry e followed by null, acceptPreviewDirty(e) runs once and
					// then i = 1 ends the loop.
					Object value = list.get(i++);
					if(value == null) {
						break;
					} else {
						Synchrony<Object> listener = ((Synchrony<Object>)list);
						listener.acceptPreviewDirty(value);
					}
				}
			} finally {
				list.readUnlock();
			}
		}
	}
	@Override
	public final void dispatchWorker(EventList list,boolean notifyRevert) {
		// Iteration cannot go past the first null, so entries after it are never dispatched.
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
				// The finally block releases the lock even when runWorker throws.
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
