/*
 * Associates ProgressState.LOADING_START with a single handler instance in the dispatcher's shared
 * table and delivers event lists through it. Under the list's read lock, each of the three methods
 * calls its callback once for each index from zero up to the first null. Only the callOnMainThread
 * callback, onLoadingStart, receives the entry.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

@SuppressWarnings({
    "rawtypes", "unused"
})
public class $EventCall_ProgressState_LOADING_START implements EventCall {
    static {
        // Registration relies on class initialization, so this put happens at most once per class
        // loader.
        ImglyEventDispatcher.eventCalls.put("ProgressState.LOADING_START", new $EventCall_ProgressState_LOADING_START());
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
                    ((MainThread) eventList).onLoadingStart(event);
                }
            } finally {
                // Without this finally, an exception from onLoadingStart would leave the read lock
                // held.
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
         * Gets entries in index order; an entry after a null slot is never passed.
         */
        void onLoadingStart(Object event);
    }

    public interface  Synchrony<T> {
        void runSynchronously();
    }

    public interface  WorkerThread<T> {
        void runOnWorker();
    }
}
