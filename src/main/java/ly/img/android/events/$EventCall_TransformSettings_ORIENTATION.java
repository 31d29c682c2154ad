/*
 * Registers under "TransformSettings.ORIENTATION" a dispatcher in which every path is a bare
 * notification. Each method holds the EventList read lock, counts entries up to the first null
 * index, and calls a no-argument callback that many times on the list, cast to MainThread,
 * WorkerThread or Synchrony. The entries themselves never reach a callback.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TransformSettings_ORIENTATION implements EventCall {
  static {
    ImglyEventDispatcher.eventCalls.put("TransformSettings.ORIENTATION", new $EventCall_TransformSettings_ORIENTATION());
  }

  @Override
  public final void dispatchMainThread(EventList eventList, boolean batchCall) {
    if (eventList.readLock()) {
      try {
        int i = 0;
        int n = i++;
        // The loop has no other bound, so it stops only when get returns null; a null at index 0
        // means no callback at all.
        while (eventList.get(n) != null) {
          n = i++;
          ((MainThread) eventList).runOnMainThread();
        }
      } finally {
        // Reached only if readLock returned true.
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
