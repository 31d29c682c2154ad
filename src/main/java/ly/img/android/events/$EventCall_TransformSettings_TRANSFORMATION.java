/*
 * Binds "TransformSettings.TRANSFORMATION" to a dispatcher that, under the EventList read lock,
 * visits entries at index 0, 1, 2 and onward until the first null and calls back on the list
 * object cast to the path's interface. The synchronous path hands each entry to
 * applyTransformation; the other two paths call argumentless methods once per entry.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TransformSettings_TRANSFORMATION implements EventCall {
  static {
    ImglyEventDispatcher.eventCalls.put("TransformSettings.TRANSFORMATION", new $EventCall_TransformSettings_TRANSFORMATION());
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

  @Override
  public final void dispatchSynchrony(EventList eventList, boolean batchCall) {
    if (eventList.readLock()) {
      try {
        int i = 0;
        int n = i++;
        Object event;
        // The entry is read into event within the condition so the value tested for null is the
        // one passed on; three entries followed by null give three calls.
        while ((event = eventList.get(n)) != null) {
          n = i++;
          ((Synchrony) eventList).applyTransformation(event);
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
    void applyTransformation(Object value);
  }
}
