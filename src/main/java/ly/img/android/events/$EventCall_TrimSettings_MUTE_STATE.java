/*
 * Registers under "TrimSettings.MUTE_STATE" a dispatcher that walks a read-locked EventList from
 * index 0 to the first null entry and calls back on the list cast to the path's interface. The
 * main-thread path passes each entry to handleMuteState, the worker path calls runOnWorkerThread
 * once per entry, and the synchronous path passes each entry plus the batchCall flag to
 * $callEvent_TrimSettings_MUTE_STATE.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TrimSettings_MUTE_STATE implements EventCall {
  static {
    ImglyEventDispatcher.eventCalls.put("TrimSettings.MUTE_STATE", new $EventCall_TrimSettings_MUTE_STATE());
  }

  /**
   * Does nothing when readLock returns false; the list must implement MainThread or the cast
   * throws ClassCastException.
   */
  @Override
  public final void dispatchMainThread(EventList eventList, boolean batchCall) {
    if (eventList.readLock()) {
      try {
        int i = 0;
        int n = i++;
        Object event;
        while ((event = eventList.get(n)) != null) {
          n = i++;
          ((MainThread) eventList).handleMuteState(event);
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
        while ((event = eventList.get(n)) != null) {
          n = i++;
          ((Synchrony) eventList).$callEvent_TrimSettings_MUTE_STATE(event, batchCall);
        }
      } finally {
        // Unlocks in finally, so the lock is released even if a callback throws.
        eventList.readUnlock();
      }
    }
  }

  public interface MainThread<T> {
    void handleMuteState(Object value);
  }

  public interface WorkerThread<T> {
    void runOnWorkerThread();
  }

  public interface Synchrony<T> {
    void $callEvent_TrimSettings_MUTE_STATE(T value, boolean batchCall);
  }
}
