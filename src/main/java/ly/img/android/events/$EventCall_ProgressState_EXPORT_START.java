/*
 * Registers the ProgressState.EXPORT_START handler with the dispatcher's shared table and delivers
 * an event list through three methods. callOnMainThread forwards each non-null entry to
 * onExportStart, and callSynchronously forwards each to onExportStartSynchronous. callOnWorker
 * calls runOnWorker with no argument. Every method holds the read lock for the whole walk and
 * releases it in finally.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

@SuppressWarnings({
    "rawtypes", "unused"
})
public class $EventCall_ProgressState_EXPORT_START implements EventCall {
    static {
        ImglyEventDispatcher.eventCalls.put("ProgressState.EXPORT_START", new $EventCall_ProgressState_EXPORT_START());
    }

    @Override
    public final void callOnMainThread(EventList eventList, boolean canCreateEvent) {
        if (eventList.readLock()) {
            try {
                for (int index = 0; ; index++) {
                    Object event = eventList.get(index);
                    if (event == null) {
                        break;
                    }
                    ((MainThread) eventList).onExportStart(event);
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }

    @Override
    public final void callSynchronously(EventList eventList, boolean canCreateEvent) {
        // Nothing reaches onExportStartSynchronous when the read lock cannot be taken.
        if (eventList.readLock()) {
            try {
                for (int index = 0; ; index++) {
                    // Walks indices in the same order as callOnMainThread and ends at the first
                    // null, even if later slots hold entries.
                    Object event = eventList.get(index);
                    if (event == null) {
                        break;
                    }
                    ((Synchrony) eventList).onExportStartSynchronous(event);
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
        void onExportStart(Object event);
    }

    public interface  Synchrony<T> {
        /**
         * Called once per non-null entry; with no entries, it is never invoked.
         */
        void onExportStartSynchronous(Object event);
    }

    public interface  WorkerThread<T> {
        void runOnWorker();
    }
}
