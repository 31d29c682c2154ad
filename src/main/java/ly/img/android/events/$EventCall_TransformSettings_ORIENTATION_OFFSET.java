/*
 * Registers under "TransformSettings.ORIENTATION_OFFSET" a dispatcher that turns a locked
 * EventList into repeated no-argument callbacks. Each of its methods reads entries from index 0
 * until get returns null and, for each entry, invokes the path's callback on the list itself. No
 * entry is passed on, so callers learn only how many were queued.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TransformSettings_ORIENTATION_OFFSET implements EventCall {
  static {
    ImglyEventDispatcher.eventCalls.put("TransformSettings.ORIENTATION_OFFSET", new $EventCall_TransformSettings_ORIENTATION_OFFSET());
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

  /**
   * A false readLock result skips both the loop and the unlock; eventList must implement
   * WorkerThread, otherwise the cast fails with ClassCastException.
   */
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

  @Override
  public final void dispatchSynchrony(EventList eventList, boolean batchCall) {
    if (eventList.readLock()) {
      try {
        int i = 0;
        int n = i++;
        while (eventList.get(n) != null) {
          n = i++;
          ((Synchrony) eventList).runSynchronously();
        }
      } finally {
        // Released in finally so the lock is freed even if runSynchronously throws.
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
    void runSynchronously();
  }
}
