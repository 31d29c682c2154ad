/*
 * Maps ProgressState.EXPORT_FINISH to an instance of this class in the dispatcher's shared table
 * and delivers an event list through three methods. callOnMainThread passes each non-null entry to
 * onExportFinish. callSynchronously and callOnWorker call callbacks that take no argument. All
 * three walk the list under its read lock and stop at the first null.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

@SuppressWarnings({
    "rawtypes", "unused"
})
public class $EventCall_ProgressState_EXPORT_FINISH implements EventCall {
    static {
        // Registration is a side effect of class initialization, so code that looks up this key
        // depends on the class having been initialized first.
        ImglyEventDispatcher.eventCalls.put("ProgressState.EXPORT_FINISH", new $EventCall_ProgressState_EXPORT_FINISH());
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
                    ((MainThread) eventList).onExportFinish(event);
                }
            } finally {
                // This sits in finally so that an exception from onExportFinish still releases the
                // read lock before it propagates.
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
         * Called with each entry up to the first null, in index order; an empty list produces no
         * call.
         */
        void onExportFinish(Object event);
    }

    public interface  Synchrony<T> {
        void runSynchronously();
    }

    public interface  WorkerThread<T> {
        void runOnWorker();
    }
}
