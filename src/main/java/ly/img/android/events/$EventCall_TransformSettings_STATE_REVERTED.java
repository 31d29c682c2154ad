/*
 * Registers for "TransformSettings.STATE_REVERTED" a dispatcher whose methods each lock the
 * EventList for reading, step through its entries from index 0 until get returns null, and run a
 * callback on the list once per entry. Only dispatchSynchrony forwards the entries, to
 * applyStateReverted; the main-thread and worker paths call argumentless methods.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TransformSettings_STATE_REVERTED implements EventCall {
  static {
    ImglyEventDispatcher.eventCalls.put("TransformSettings.STATE_REVERTED", new $EventCall_TransformSettings_STATE_REVERTED());
  }

  @Override
  public final void dispatchMainThread(EventList eventList, boolean batchCall) {
    if (eventList.readLock()) {
      try {
        int i = 0;
        int n = i++;
        while (eventList.get(n) != null) {
          n = i++;
          ((MainThread) eventList).runOnMainThread();
        }
      } finally {
        eventList.readUnlock();
      }
    }
  }

  @Override
  public final void dispatchWorkerThread(EventList eventList, boolean batchCall) {
    if (eventList.readLock()) {
      try {
        int i = 0;
        int n = i++;
        while (eventList.get(n) != null) {
          n = i++;
          ((WorkerThread) eventList).runOnWorkerThread();
        }
      } finally {
        eventList.readUnlock();
      }
    }
  }

  /**
   * Skips all work, and the unlock, when readLock returns false; eventList must implement
   * Synchrony or the cast throws ClassCastException.
   */
  @Override
  public final void dispatchSynchrony(EventList eventList, boolean batchCall) {
    if (eventList.readLock()) {
      try {
        int i = 0;
        int n = i++;
        Object event;
        while ((event = eventList.get(n)) != null) {
          n = i++;
          ((Synchrony) eventList).applyStateReverted(event);
        }
      } finally {
        // In finally so that an exception from applyStateReverted still releases the lock.
        eventList.readUnlock();
      }
    }
  }

  public interface MainThread<T> {
    void runOnMainThread();
  }

  public interface WorkerThread<T> {
    void runOnWorkerThread();
  }

  public interface Synchrony<T> {
    void applyStateReverted(Object value);
  }
}
