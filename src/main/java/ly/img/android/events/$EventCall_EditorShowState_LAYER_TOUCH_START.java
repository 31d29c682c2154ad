/*
 * Delivers the "EditorShowState.LAYER_TOUCH_START" event, where a, b and c all call a no-argument
 * a() on the d_2. They cast it to MainThread, Synchrony or WorkerThread in turn. The elements are
 * read from index 0 up to the first null only to count calls: one per non-null element. Each
 * method holds the read lock during the walk and releases it on return or throw. flag is unused.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_LAYER_TOUCH_START implements c_2 {

    static {
        // Runs once when the class is initialized, pairing this key with a new instance.
        ImglyEventDispatcher.i.put("EditorShowState.LAYER_TOUCH_START", new $EventCall_EditorShowState_LAYER_TOUCH_START());
    }

    public interface MainThread<T> {
        void a();
    }

    public interface Synchrony<T> {
        void a();
    }

    public interface WorkerThread<T> {
        void a();
    }

    @Override
    public final void a(d_2 eventList, boolean flag) {
        // Example: two non-null elements then null mean two a() calls; the null at index 2 ends
        // the walk.
        int i = 0;
        // readLock returning false skips the loop entirely and leaves readUnlock uncalled.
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
                    // The catch releases the lock and rethrows the original throwable unchanged.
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
                    // The element value is read only for the null test; it is not passed to the
                    // callback.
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
