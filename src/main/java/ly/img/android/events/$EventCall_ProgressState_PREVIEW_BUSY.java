/*
 * Registers the ProgressState.PREVIEW_BUSY handler in the dispatcher's static table and delivers
 * event lists through three callbacks that take no argument. Each delivery method acquires the
 * list's read lock, calls its callback once per entry found before the first null, and releases
 * the lock in finally. The entries are read only to test for null.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

@SuppressWarnings({
    "rawtypes", "unused"
})
public class $EventCall_ProgressState_PREVIEW_BUSY implements EventCall {
    static {
        ImglyEventDispatcher.eventCalls.put("ProgressState.PREVIEW_BUSY", new $EventCall_ProgressState_PREVIEW_BUSY());
    }

    @Override
    public final void callOnMainThread(EventList eventList, boolean canCreateEvent) {
        // A failed readLock skips delivery entirely, and no onPreviewBusy call is made.
        if (eventList.readLock()) {
            try {
                for (int index = 0; ; index++) {
                    // For example, entries P, Q, null give two onPreviewBusy calls, and both are
                    // identical because no entry is passed.
                    Object event = eventList.get(index);
                    if (event == null) {
                        break;
                    }
                    ((MainThread) eventList).onPreviewBusy();
                }
            } finally {
                // Always reached once the lock was taken, including when a callback throws.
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
         * Takes no argument, so it cannot tell entries apart; it simply runs once per entry.
         */
        void onPreviewBusy();
    }

    public interface  Synchrony<T> {
        void runSynchronously();
    }

    public interface  WorkerThread<T> {
        void runOnWorker();
    }
}
