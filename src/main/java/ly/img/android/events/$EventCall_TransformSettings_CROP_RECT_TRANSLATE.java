/*
 * Binds the key "TransformSettings.CROP_RECT_TRANSLATE" to a dispatcher that sends the entries of
 * an EventList to one of three callback interfaces, picked by which dispatch method the caller
 * runs. Each method takes the list's read lock, reads indices from 0 up to the first null, and
 * calls its interface on the list object itself once per entry. Only the synchronous path hands
 * each entry over.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TransformSettings_CROP_RECT_TRANSLATE implements EventCall {
  static {
    ImglyEventDispatcher.eventCalls.put("TransformSettings.CROP_RECT_TRANSLATE", new $EventCall_TransformSettings_CROP_RECT_TRANSLATE());
  }

  /**
   * Does nothing, and skips readUnlock, when readLock returns false; eventList must implement
   * MainThread or the cast throws ClassCastException.
   */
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
        // With entries at 0 and 1 and get(2) returning null, applyCropRectTranslate runs twice and
        // the loop ends; a null at index 0 means no call.
        while ((event = eventList.get(n)) != null) {
          n = i++;
          ((Synchrony) eventList).applyCropRectTranslate(event);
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
    void applyCropRectTranslate(Object value);
  }
}
