/*
 * Supplies the ProgressState.PREVIEW_IDLE entry in the dispatcher's shared table and delivers
 * event lists through three callbacks that take no argument. The entry is created once, during
 * class initialization. All three methods share one pattern: take the read lock, loop from index
 * zero calling the callback until get returns null, and unlock in finally.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

@SuppressWarnings({
    "rawtypes", "unused"
})
public class $EventCall_ProgressState_PREVIEW_IDLE implements EventCall {
    static {
        // Until this class is initialized, the dispatcher's table has no handler for this key.
        ImglyEventDispatcher.eventCalls.put("ProgressState.PREVIEW_IDLE", new $EventCall_ProgressState_PREVIEW_IDLE());
    }

    @Override
    public final void callOnMainThread(EventList eventList, boolean canCreateEvent) {
        if (eventList.readLock()) {
            try {
                // Nothing but a null from get ends this loop, so get has to return null past the
                // last entry.
                for (int index = 0; ; index++) {
                    Object event = eventList.get(index);
                    if (event == null) {
                        break;
                    }
                    ((MainThread) eventList).onPreviewIdle();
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
         * Invoked once per non-null entry in the list, with no data from that entry.
         */
        void onPreviewIdle();
    }

    public interface  Synchrony<T> {
        void runSynchronously();
    }

    public interface  WorkerThread<T> {
        void runOnWorker();
    }
}
