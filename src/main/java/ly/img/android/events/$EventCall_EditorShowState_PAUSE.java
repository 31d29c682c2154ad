/*
 * Delivers the "EditorShowState.PAUSE" event through a, b and c, each walking the d_2 under its
 * read lock from index 0 to the first null element. Each makes one callback per non-null element
 * on the d_2 cast to its interface. b forwards both the element and flag to
 * $callEvent_EditorShowState_PAUSE and is the only method that uses flag. a and c call a() with no
 * arguments.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_PAUSE implements c_2 {

    static {
        // Registered once at class initialization under "EditorShowState.PAUSE".
        ImglyEventDispatcher.i.put("EditorShowState.PAUSE", new $EventCall_EditorShowState_PAUSE());
    }

    public interface MainThread<T> {
        void a();
    }

    public interface Synchrony<T> {
        /**
         * Takes the element plus the flag given to b, so one dispatch passes the same flag with
         * every element.
         */
        void $callEvent_EditorShowState_PAUSE(T t, boolean flag);
    }

    public interface WorkerThread<T> {
        void a();
    }

    @Override
    public final void a(d_2 eventList, boolean flag) {
        // Example for b with flag true: elements M, N, null give calls (M, true) then (N, true).
        int i = 0;
        // Without the read lock, the method returns at once; no callback and no readUnlock run.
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
                    // The lock is freed before the throwable propagates, so a failing handler
                    // cannot leave it held.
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
                        ((Synchrony) eventList).$callEvent_EditorShowState_PAUSE(obj, flag);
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
                    // As in the other loops, the first null stops the walk.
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
