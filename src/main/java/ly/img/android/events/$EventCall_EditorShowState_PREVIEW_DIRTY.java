/*
 * Delivers the "EditorShowState.PREVIEW_DIRTY" event through three methods with the same loop.
 * Each takes the d_2's read lock, reads elements from index 0 until one is null, and calls into
 * the d_2 cast to its interface once per non-null element. Only b passes the element on, to
 * Synchrony.A0; a and c call a() bare. None of the methods reads flag.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_PREVIEW_DIRTY implements c_2 {

    static {
        // Runs at class initialization, giving ImglyEventDispatcher.i.put this key and a single
        // new instance.
        ImglyEventDispatcher.i.put("EditorShowState.PREVIEW_DIRTY", new $EventCall_EditorShowState_PREVIEW_DIRTY());
    }

    public interface MainThread<T> {
        void a();
    }

    public interface Synchrony<T> {
        /**
         * Called by b with each non-null element in index order.
         */
        void A0(Object obj);
    }

    public interface WorkerThread<T> {
        void a();
    }

    @Override
    public final void a(d_2 eventList, boolean flag) {
        // Example: for b, elements D1, D2, null give A0(D1), A0(D2), then unlock.
        int i = 0;
        // A failed readLock means an early return with no callbacks and no readUnlock.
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
                    // Unlocks before rethrowing, so a throw from get or a() leaves no read lock
                    // behind.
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
                        ((Synchrony) eventList).A0(obj);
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
                    // Reading stops at the first null; elements stored after it are never reached.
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
