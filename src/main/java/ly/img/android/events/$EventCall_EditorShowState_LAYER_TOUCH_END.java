/*
 * Delivers the "EditorShowState.LAYER_TOUCH_END" event through three lock-guarded loops over the
 * d_2. Each loop reads elements from index 0 until get yields null and makes one callback per
 * non-null element on the d_2 cast to MainThread, Synchrony or WorkerThread. b alone forwards the
 * element, to Synchrony.e; a and c call a() without it. flag is passed in but unused.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_LAYER_TOUCH_END implements c_2 {

    static {
        // Executed once during class initialization, keyed by "EditorShowState.LAYER_TOUCH_END".
        ImglyEventDispatcher.i.put("EditorShowState.LAYER_TOUCH_END", new $EventCall_EditorShowState_LAYER_TOUCH_END());
    }

    public interface MainThread<T> {
        void a();
    }

    public interface Synchrony<T> {
        /**
         * Receives each non-null element in index order when b runs.
         */
        void e(Object obj);
    }

    public interface WorkerThread<T> {
        void a();
    }

    @Override
    public final void a(d_2 eventList, boolean flag) {
        // Example: a d_2 holding E1 then null makes a call a() once, then unlock and return.
        int i = 0;
        // If the read lock is not obtained, the method ends without any calls or readUnlock.
        if (eventList.readLock()) {
            while (true) {
                int nextIndex = i + 1;
                try {
                    Object obj = eventList.get(i);
                    if (obj != null) {
                        ((MainThread) eventList).a();
                        i = nextIndex;
                        continue;
                    }
                } catch (Throwable e) {
                    // Releasing before rethrow keeps the lock balanced when get or a callback
                    // throws.
                    eventList.readUnlock();
                    throw e;
                }
                eventList.readUnlock();
                return;
            }
        }
    }

    @Override
    public final void b(d_2 eventList, boolean flag) {
        int i = 0;
        if (eventList.readLock()) {
            while (true) {
                int nextIndex = i + 1;
                try {
                    Object obj = eventList.get(i);
                    if (obj != null) {
                        ((Synchrony) eventList).e(obj);
                        i = nextIndex;
                        continue;
                    }
                } catch (Throwable e) {
                    eventList.readUnlock();
                    throw e;
                }
                eventList.readUnlock();
                return;
            }
        }
    }

    @Override
    public final void c(d_2 eventList, boolean flag) {
        int i = 0;
        if (eventList.readLock()) {
            while (true) {
                int nextIndex = i + 1;
                try {
                    // Index 0 returning null ends the loop at once, with no callback.
                    Object obj = eventList.get(i);
                    if (obj != null) {
                        ((WorkerThread) eventList).a();
                        i = nextIndex;
                        continue;
                    }
                } catch (Throwable e) {
                    eventList.readUnlock();
                    throw e;
                }
                eventList.readUnlock();
                return;
            }
        }
    }
}
