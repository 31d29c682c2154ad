/*
 * Adds a dispatch handler for ProgressState.EXPORT_PROGRESS to the dispatcher's static table. It
 * drives three delivery methods with one shared pattern: acquire the read lock, call the callback
 * for index 0, 1, 2 and onward until get returns null, then unlock. Only callOnMainThread forwards
 * the entry, to onExportProgress.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

@SuppressWarnings({
    "rawtypes", "unused"
})
public class $EventCall_ProgressState_EXPORT_PROGRESS implements EventCall {
    static {
        ImglyEventDispatcher.eventCalls.put("ProgressState.EXPORT_PROGRESS", new $EventCall_ProgressState_EXPORT_PROGRESS());
    }

    @Override
    public final void callOnMainThread(EventList eventList, boolean canCreateEvent) {
        // Delivery happens only when readLock succeeds; a refused lock drops this dispatch without
        // any callback.
        if (eventList.readLock()) {
            try {
                for (int index = 0; ; index++) {
                    Object event = eventList.get(index);
                    // For a list whose get returns three entries at indices 0 to 2 and null at 3,
                    // onExportProgress runs three times.
                    if (event == null) {
                        break;
                    }
                    ((MainThread) eventList).onExportProgress(event);
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }

    @Override
    public final void callSynchronously(EventList eventList, boolean canCreateEvent) {
        if (eventList.readLock()) {
            try {
                for (int index = 0; ; index++) {
                    Object event = eventList.get(index);
                    if (event == null) {
                        break;
                    }
                    ((Synchrony) eventList).runSynchronously();
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }

    @Override
    public final void callOnWorker(EventList eventList, boolean canCreateEvent) {
        if (eventList.readLock()) {
            try {
                for (int index = 0; ; index++) {
                    Object event = eventList.get(index);
                    if (event == null) {
                        break;
                    }
                    ((WorkerThread) eventList).runOnWorker();
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }

    public interface  MainThread<T> {
        /**
         * The entry arrives as a plain Object, never null, in index order.
         */
        void onExportProgress(Object event);
    }

    public interface  Synchrony<T> {
        void runSynchronously();
    }

    public interface  WorkerThread<T> {
        void runOnWorker();
    }
}
