/*
 * Registers under "LayerListSettings.BACKGROUND_COLOR" and dispatches over an EventList on three
 * paths, each under the list's read lock. The synchronous path hands each entry as a value to
 * acceptBackgroundColor. The worker and main paths call argument-free hooks. Every path ends at
 * the first null entry and unlocks in finally.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_LayerListSettings_BACKGROUND_COLOR implements EventCall {

  public static interface Synchrony<T> {
    void acceptBackgroundColor(Object value);
  }

  public static interface WorkerThread<T> {
    void runWorker();
  }

  public static interface MainThread<T> {
    void runMain();
  }

	static {
    // Registration happens when the class is initialized, not when an instance is created
    // elsewhere.
    ImglyEventDispatcher.eventCalls.put("LayerListSettings.BACKGROUND_COLOR",new $EventCall_LayerListSettings_BACKGROUND_COLOR());
	}
	
	@Override
	public final void dispatchSynchrony(EventList list,boolean notifyRevert) {
		if(list.readLock()) {
			try {
				int i = 0;
				while(true) {
					// Entry i serves both as the stop test and as the value passed on. With
					// entries x, y, null, acceptBackgroundColor receives x and then y, and the
					// loop ends at i = 2.
					Object value = list.get(i++);
					if(value == null) {
						break;
					} else {
						Synchrony<Object> listener = ((Synchrony<Object>)list);
						listener.acceptBackgroundColor(value);
					}
				}
			} finally {
				list.readUnlock();
			}
		}
	}
	@Override
	public final void dispatchWorker(EventList list,boolean notifyRevert) {
		// A false result from readLock skips both the dispatch and the unlock.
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
		// The main path passes no value, unlike the synchronous path; it only counts the entries
		// before the first null.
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
