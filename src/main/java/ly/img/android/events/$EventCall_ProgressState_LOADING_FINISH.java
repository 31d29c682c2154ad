/*
 * Puts a handler for ProgressState.LOADING_FINISH into the dispatcher's static table when the
 * class initializes and delivers an event list in three ways. callOnMainThread passes each entry
 * to onLoadingFinish. callSynchronously and callOnWorker call callbacks that take no argument.
 * Each method keeps the read lock for its whole loop, and the loop ends at the first null.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

@SuppressWarnings({
    "rawtypes", "unused"
})
public class $EventCall_ProgressState_LOADING_FINISH implements EventCall {
    static {
        ImglyEventDispatcher.eventCalls.put("ProgressState.LOADING_FINISH", new $EventCall_ProgressState_LOADING_FINISH());
    }

    @Override
    public final void callOnMainThread(EventList eventList, boolean canCreateEvent) {
        // When readLock returns false, none of the entries are delivered and readUnlock is not
        // called.
        if (eventList.readLock()) {
            try {
                for (int index = 0; ; index++) {
                    // If index 0 returns null, the list is empty and onLoadingFinish is never
                    // called.
                    Object event = eventList.get(index);
                    if (event == null) {
                        break;
                    }
                    ((MainThread) eventList).onLoadingFinish(event);
                }
            } finally {
                // Runs even if a callback throws, which keeps every successful lock paired with an
                // unlock.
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
         * Receives each entry in index order as a non-null Object.
         */
        void onLoadingFinish(Object event);
    }

    public interface  Synchrony<T> {
        void runSynchronously();
    }

    public interface  WorkerThread<T> {
        void runOnWorker();
    }
}
