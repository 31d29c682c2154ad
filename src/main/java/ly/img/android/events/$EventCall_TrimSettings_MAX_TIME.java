/*
 * Registers under "TrimSettings.MAX_TIME" a dispatcher whose every path is a count-only
 * notification. Each method holds the EventList read lock, reads entries from index 0 until get
 * returns null, and calls a no-argument callback on the list, cast to MainThread, WorkerThread or
 * Synchrony, once per entry.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TrimSettings_MAX_TIME implements EventCall {
  static {
    ImglyEventDispatcher.eventCalls.put("TrimSettings.MAX_TIME", new $EventCall_TrimSettings_MAX_TIME());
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
   * Returns without dispatching or unlocking if readLock returns false; the list must implement
   * WorkerThread or the cast throws ClassCastException.
   */
  @Override
  public final void dispatchWorkerThread(EventList eventList, boolean batchCall) {
    if (eventList.readLock()) {
      try {
        int i = 0;
        // i stays one ahead of n, so each pass reads the next index; entries at 0 and 1 give two
        // calls before get(2) returns null.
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
