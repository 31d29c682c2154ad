/*
 * Delivers the "EditorShowState.RESUME" event through three methods that share one loop over a d_2
 * list held under its read lock. b calls the Synchrony callback with each entry and the boolean
 * flag. a calls the MainThread callback with no arguments, and c passes each entry to the
 * WorkerThread callback.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_RESUME implements c_2 {
    public interface Synchrony<T>{
        void $callEvent_EditorShowState_RESUME(T item, boolean flag);
    }

    public interface MainThread<T>{
        void onResumeMain();
    }

    public interface WorkerThread<T>{
        void onResumeWorker(Object item);
    }

    static {
        // Class initialisation stores one instance under this key in ImglyEventDispatcher.i.
        ImglyEventDispatcher.i.put("EditorShowState.RESUME", new $EventCall_EditorShowState_RESUME());
    }

    @Override
    public final void b(d_2 eventList, final boolean transmarker$params) {
        if (eventList.readLock()) {
            int i = 0;
            try {
                while (true) {
                    Object item;
                    // Only b forwards transmarker$params; a and c accept the flag but do not read
                    // it.
                    if ((item = eventList.get(i++)) != null) {
                        ((Synchrony) eventList).$callEvent_EditorShowState_RESUME(item,transmarker$params);
                    } else {
                        // The walk stops at the first null entry, so an empty list (null at index
                        // 0) produces no callback at all.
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
        if (eventList.readLock() == false) {
            return;
        }
        int i = 0;
        try {
            while (true) {
                if (eventList.get(i++) != null) {
                    ((MainThread) eventList).onResumeMain();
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
        // Without the read lock the method does nothing and must not unlock, which is why the
        // return sits outside the try.
        if (eventList.readLock() == false) {
            return;
        }
        int i = 0;
        try {
            while (true) {
                Object item;
                if ((item = eventList.get(i++)) != null) {
                    ((WorkerThread) eventList).onResumeWorker(item);
                } else {
                    break;
                }
            }
        } finally {
            eventList.readUnlock();
        }
    }
}
