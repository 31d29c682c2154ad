/*
 * Registers the handler for the ObviLixLayerSettings.CONFIG key and delivers an event list through
 * three methods. Each method holds the list's read lock while it steps through indices from zero
 * and calls its callback once per non-null entry. callOnMainThread and callOnWorker pass nothing
 * to their callbacks.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

/**
 * Dispatch entry for "ObviLixLayerSettings.CONFIG". Only the synchronous callback receives the
 * current entry.
 */
@SuppressWarnings({
    "rawtypes", "unused"
})
public class $EventCall_ObviLixLayerSettings_CONFIG implements EventCall {
    static {
        ImglyEventDispatcher.eventCalls.put("ObviLixLayerSettings.CONFIG", new $EventCall_ObviLixLayerSettings_CONFIG());
    }

    @Override
    public final void callOnMainThread(EventList eventList, boolean canCreateEvent) {
        // A false return from readLock means nothing is delivered and the finally block is never
        // entered, so readUnlock is never called without a matching lock.
        if (eventList.readLock()) {
            try {
                for (int index = 0; ; index++) {
                    Object event = eventList.get(index);
                    if (event == null) {
                        break;
                    }
                    ((MainThread) eventList).onConfigChanged();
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
                    // Indices are read in increasing order, so onConfigSynchronous sees entries in
                    // list order. For example, entries X, Y, null produce a call with X and then a
                    // call with Y.
                    Object event = eventList.get(index);
                    if (event == null) {
                        break;
                    }
                    ((Synchrony) eventList).onConfigSynchronous(event);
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
        void onConfigChanged();
    }

    public interface  Synchrony<T> {
        /**
         * Receives each non-null entry as a plain Object, in index order.
         */
        void onConfigSynchronous(Object event);
    }

    public interface  WorkerThread<T> {
        void runOnWorker();
    }
}
