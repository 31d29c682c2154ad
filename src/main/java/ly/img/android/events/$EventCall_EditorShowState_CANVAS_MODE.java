/*
 * Delivers the "EditorShowState.CANVAS_MODE" event through three methods that share one loop. Each
 * calls readLock on the d_2 and reads elements from index 0 up to the first null. For every
 * non-null element it calls into the d_2 itself, cast to MainThread, Synchrony or WorkerThread.
 * Only b passes the element on, to u0; a and c call a() with no arguments, and none of the three
 * reads flag.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_CANVAS_MODE implements c_2 {

    static {
        // Runs once, when the class is initialized, so the instance is passed to
        // ImglyEventDispatcher.i.put under this key before any lookup by that key can find it.
        ImglyEventDispatcher.i.put("EditorShowState.CANVAS_MODE", new $EventCall_EditorShowState_CANVAS_MODE());
    }

    public interface MainThread<T> {
        void a();
    }

    public interface Synchrony<T> {
        void u0(Object obj);
    }

    public interface WorkerThread<T> {
        void a();
    }

    @Override
    public final void a(d_2 eventList, boolean flag) {
        // Example: elements A, B, then null give two a() calls, then the unlock and return; a null
        // at index 0 gives no calls at all.
        int i = 0;
        // When readLock returns false, the method returns at once, with no callbacks and no
        // readUnlock.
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
                    // The lock is released before the throwable propagates, whether get or the
                    // callback failed.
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
                    // As in a, the first null element ends the walk, so nothing stored after it is
                    // visited.
                    Object obj = eventList.get(i);
                    if (obj != null) {
                        ((Synchrony) eventList).u0(obj);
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
