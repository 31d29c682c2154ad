/*
 * Binds "TransformSettings.ROTATION" to a dispatcher that walks an EventList under its read lock
 * from index 0 to the first null entry, calling back on the list object cast to the interface of
 * the chosen path. Only the main-thread path forwards each entry, to handleRotation; the worker
 * and synchronous paths call argumentless methods once per entry.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TransformSettings_ROTATION implements EventCall {
  static {
    ImglyEventDispatcher.eventCalls.put("TransformSettings.ROTATION", new $EventCall_TransformSettings_ROTATION());
  }

  @Override
  public final void dispatchMainThread(EventList eventList, boolean batchCall) {
    if (eventList.readLock()) {
      try {
        int i = 0;
        int n = i++;
        Object event;
        // With two entries followed by null, n goes 0, 1, 2: handleRotation receives the entries
        // at 0 and 1, then get(2) ends the loop.
        while ((event = eventList.get(n)) != null) {
          n = i++;
          ((MainThread) eventList).handleRotation(event);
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

  /**
   * Implemented by the list object itself, not by the entries.
   */
  public interface MainThread<T> {
    void handleRotation(Object value);
  }

  public interface WorkerThread<T> {
    void runOnWorkerThread();
  }

  public interface Synchrony<T> {
    void runSynchronously();
  }
}
