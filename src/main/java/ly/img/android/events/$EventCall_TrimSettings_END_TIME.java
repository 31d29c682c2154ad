/*
 * Registers under "TrimSettings.END_TIME" a dispatcher that walks a read-locked EventList from
 * index 0 to the first null entry and calls back on the list cast to the chosen path's interface.
 * The main-thread path makes argumentless calls, the worker path passes each entry to
 * handleEndTime, and the synchronous path passes each entry together with the batchCall flag to
 * applyEndTime.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TrimSettings_END_TIME implements EventCall {
  static {
    ImglyEventDispatcher.eventCalls.put("TrimSettings.END_TIME", new $EventCall_TrimSettings_END_TIME());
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
        Object event;
        while ((event = eventList.get(n)) != null) {
          n = i++;
          ((WorkerThread) eventList).handleEndTime(event);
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
        // Each entry is passed on unchecked, since Synchrony is used as a raw type although
        // applyEndTime takes T; batchCall is forwarded unchanged for every entry.
        while ((event = eventList.get(n)) != null) {
          n = i++;
          ((Synchrony) eventList).applyEndTime(event, batchCall);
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
    void handleEndTime(Object value);
  }

  public interface Synchrony<T> {
    void applyEndTime(T value, boolean batchCall);
  }
}
