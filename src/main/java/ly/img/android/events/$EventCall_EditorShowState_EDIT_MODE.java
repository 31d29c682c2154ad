/*
 * Delivers the "EditorShowState.EDIT_MODE" event, where all three methods call a no-argument a()
 * on the d_2. They cast it to MainThread, Synchrony or WorkerThread respectively. The elements
 * only decide how many calls happen: one per non-null element read from index 0 up to the first
 * null. Each method holds the read lock for the walk and releases it on return or on a throwable.
 * flag is accepted but not used.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_EDIT_MODE implements c_2 {

    static {
        // Registration happens once, in class initialization, under the key
        // "EditorShowState.EDIT_MODE".
        ImglyEventDispatcher.i.put("EditorShowState.EDIT_MODE", new $EventCall_EditorShowState_EDIT_MODE());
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
        // Example: three non-null elements before a null mean a() runs three times, and the null
        // at index 3 ends the loop.
        int i = 0;
        // If readLock returns false, nothing is dispatched and readUnlock is not called.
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
                    // The catch only releases the lock and rethrows the same throwable; callbacks
                    // not yet reached are skipped.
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
                    Object obj = eventList.get(i);
                    // Only the non-null check ends the walk, so a d_2 with no null after its
                    // elements relies on get to stop it.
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
