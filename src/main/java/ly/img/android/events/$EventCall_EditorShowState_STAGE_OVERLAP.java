/*
 * Delivers the "EditorShowState.STAGE_OVERLAP" event through three methods that walk a d_2 list
 * under its read lock until they reach a null entry. b and c call the argument-less Synchrony and
 * WorkerThread callbacks. a passes each entry to the MainThread callback. None of the three read
 * the boolean flag.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_STAGE_OVERLAP implements c_2 {
    public interface Synchrony<T>{
        void onStageOverlapSynchronous();
    }

    public interface MainThread<T>{
        void onStageOverlapMain(Object item);
    }

    public interface WorkerThread<T>{
        void onStageOverlapWorker();
    }

    static {
        // Registers a shared instance under this key once, during class initialisation.
        ImglyEventDispatcher.i.put("EditorShowState.STAGE_OVERLAP", new $EventCall_EditorShowState_STAGE_OVERLAP());
    }

    @Override
    public final void b(d_2 eventList, final boolean transmarker$params) {
        if (eventList.readLock()) {
            int i = 0;
            try {
                while (true) {
                    // Here the entry is used only for the null test; its value is not passed on.
                    if (eventList.get(i++) != null) {
                        ((Synchrony) eventList).onStageOverlapSynchronous();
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
        // Returns before the try when the read lock is not granted, so readUnlock is only ever
        // paired with a granted lock.
        if (eventList.readLock() == false) {
            return;
        }
        int i = 0;
        try {
            while (true) {
                Object item;
                // The entry is kept in item because it is forwarded to onStageOverlapMain.
                if ((item = eventList.get(i++)) != null) {
                    ((MainThread) eventList).onStageOverlapMain(item);
                } else {
                    break;
                }
            }
        } finally {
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
                    ((WorkerThread) eventList).onStageOverlapWorker();
                } else {
                    break;
                }
            }
        } finally {
            eventList.readUnlock();
        }
    }
}
