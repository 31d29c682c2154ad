/*
 * Binds "TransformSettings.HORIZONTAL_FLIP" to a dispatcher whose three methods share one loop:
 * hold the EventList read lock, read entries by rising index until the first null, and for each
 * entry call the path's interface on the list cast to it. The main-thread and synchronous paths
 * pass each entry along, while the worker path only counts entries.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TransformSettings_HORIZONTAL_FLIP implements EventCall {
  static {
    ImglyEventDispatcher.eventCalls.put("TransformSettings.HORIZONTAL_FLIP", new $EventCall_TransformSettings_HORIZONTAL_FLIP());
  }

  @Override
  public final void dispatchMainThread(EventList eventList, boolean batchCall) {
    if (eventList.readLock()) {
      try {
        int i = 0;
        int n = i++;
        Object event;
        // Fetching inside the condition means get runs once per index; with entries at 0, 1 and 2
        // and null at 3, handleHorizontalFlip runs three times.
        while ((event = eventList.get(n)) != null) {
          n = i++;
          ((MainThread) eventList).handleHorizontalFlip(event);
        }
      } finally {
        // In finally so that a throwing handler cannot leave the read lock held.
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
        Object event;
        while ((event = eventList.get(n)) != null) {
          n = i++;
          ((Synchrony) eventList).applyHorizontalFlip(event);
        }
      } finally {
        eventList.readUnlock();
      }
    }
  }

  public interface MainThread<T> {
    void handleHorizontalFlip(Object value);
  }

  public interface WorkerThread<T> {
    void runOnWorkerThread();
  }

  public interface Synchrony<T> {
    void applyHorizontalFlip(Object value);
  }
}
