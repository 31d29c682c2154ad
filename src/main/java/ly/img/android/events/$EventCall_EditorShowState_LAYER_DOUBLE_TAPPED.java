/*
 * Delivers the "EditorShowState.LAYER_DOUBLE_TAPPED" event. a, b and c each lock the d_2 for
 * reading, read elements from index 0 up to the first null, and make one callback per non-null
 * element on the d_2 cast to their interface. a is the only one that forwards the element, to
 * MainThread.h1; b and c call a() with no arguments. No method here reads flag.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED implements c_2 {

    static {
        // Performed once at class initialization so the dispatcher key
        // "EditorShowState.LAYER_DOUBLE_TAPPED" resolves to this instance.
        ImglyEventDispatcher.i.put("EditorShowState.LAYER_DOUBLE_TAPPED", new $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED());
    }

    public interface MainThread<T> {
        /**
         * The only callback in this class that receives the element, used by a.
         */
        void h1(Object t);
    }

    public interface Synchrony<T> {
        void a();
    }

    public interface WorkerThread<T> {
        void a();
    }

    @Override
    public final void a(d_2 eventList, boolean flag) {
        // Example: elements T1, T2, T3, null lead to h1 on each of the three in order before the
        // unlock.
        int i = 0;
        // A false readLock means no callbacks and no matching readUnlock.
        if (eventList.readLock()) {
            while (true) {
                int nextIndex = i + 1;
                try {
                    Object obj = eventList.get(i);
                    if (obj != null) {
                        ((MainThread) eventList).h1(obj);
                        i = nextIndex;
                        continue;
                    }
                } catch (Throwable e) {
                    // The read lock is released before the throwable is rethrown.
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
                        ((Synchrony) eventList).a();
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
                    // The walk ends at the first null element; later entries are not read.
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
