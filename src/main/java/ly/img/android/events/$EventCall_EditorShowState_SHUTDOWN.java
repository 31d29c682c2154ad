/*
 * Delivers the "EditorShowState.SHUTDOWN" event to listeners through three methods that use the
 * same locked walk over a d_2 list. b hands each entry plus the boolean flag to the Synchrony
 * callback. a and c invoke the argument-less MainThread and WorkerThread callbacks once per entry
 * and ignore the flag.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_SHUTDOWN implements c_2 {
    public interface Synchrony<T>{
        void $callEvent_EditorShowState_SHUTDOWN(T item, boolean flag);
    }

    public interface MainThread<T>{
        void onShutdownMain();
    }

    public interface WorkerThread<T>{
        void onShutdownWorker();
    }

    static {
        // Executed once when the class is initialised, this creates the single instance kept under
        // this key.
        ImglyEventDispatcher.i.put("EditorShowState.SHUTDOWN", new $EventCall_EditorShowState_SHUTDOWN());
    }

    @Override
    public final void b(d_2 eventList, final boolean transmarker$params) {
        if (eventList.readLock()) {
            int i = 0;
            try {
                while (true) {
                    Object item;
                    // Each pass fetches index i and increments it; with entries [x, null] the
                    // Synchrony callback runs once, for x.
                    if ((item = eventList.get(i++)) != null) {
                        ((Synchrony) eventList).$callEvent_EditorShowState_SHUTDOWN(item,transmarker$params);
                    } else {
                        break;
                    }
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }

    @Override
    public final void a(d_2 eventList, final boolean transmarker$params) {
        // A false result from readLock means no lock is held, so there is nothing to release.
        if (eventList.readLock() == false) {
            return;
        }
        int i = 0;
        try {
            while (true) {
                if (eventList.get(i++) != null) {
                    ((MainThread) eventList).onShutdownMain();
                } else {
                    break;
                }
            }
        } finally {
            // Placing the unlock in finally pairs it with the successful readLock whether the loop
            // ends at a null or through an exception.
            eventList.readUnlock();
        }
    }

    @Override
    public final void c(d_2 eventList, final boolean transmarker$params) {
        if (eventList.readLock() == false) {
            return;
        }
        int i = 0;
        try {
            while (true) {
                if (eventList.get(i++) != null) {
                    ((WorkerThread) eventList).onShutdownWorker();
                } else {
                    break;
                }
            }
        } finally {
            eventList.readUnlock();
        }
    }
}
