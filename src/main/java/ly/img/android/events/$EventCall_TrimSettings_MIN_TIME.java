/*
 * Binds "TrimSettings.MIN_TIME" to a dispatcher that only signals how many entries an EventList
 * holds. Under the list's read lock each method counts indices from 0 to the first null and makes
 * that many no-argument calls on the list through the path's interface. The entries themselves are
 * never read beyond the null test.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TrimSettings_MIN_TIME implements EventCall {
  static {
    ImglyEventDispatcher.eventCalls.put("TrimSettings.MIN_TIME", new $EventCall_TrimSettings_MIN_TIME());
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
        // Runs in finally, so a throwing runOnMainThread still releases the read lock.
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

  @Override
  public final void dispatchSynchrony(EventList eventList, boolean batchCall) {
    if (eventList.readLock()) {
      try {
        int i = 0;
        int n = i++;
        // Stops only at a null from get; a list with null at index 0 triggers no runSynchronously
        // call.
        while (eventList.get(n) != null) {
          n = i++;
          ((Synchrony) eventList).runSynchronously();
        }
      } finally {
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
