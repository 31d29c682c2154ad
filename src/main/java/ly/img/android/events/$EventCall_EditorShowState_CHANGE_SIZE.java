/*
 * Delivers the "EditorShowState.CHANGE_SIZE" event through a, b and c, which differ only in the
 * interface they cast the d_2 to. Each locks the d_2 for reading and walks get(0), get(1), and so
 * on until a null comes back. It makes one call per non-null element and unlocks on both the
 * normal and the exceptional exit. Only c passes the element on, to WorkerThread.i0; flag is never
 * read.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_CHANGE_SIZE implements c_2 {

    static {
        // Executed at class initialization; the key string must match the one used when this
        // instance is later looked up for dispatch.
        ImglyEventDispatcher.i.put("EditorShowState.CHANGE_SIZE", new $EventCall_EditorShowState_CHANGE_SIZE());
    }

    public interface MainThread<T> {
        void a();
    }

    public interface Synchrony<T> {
        void a();
    }

    /**
     * The only callback in this class that takes an argument, matching c's forwarding of each
     * element.
     */
    public interface WorkerThread<T> {
        void i0(Object t);
    }

    @Override
    public final void a(d_2 eventList, boolean flag) {
        int i = 0;
        // A false result from readLock skips the whole walk, and no readUnlock follows.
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
                    // Unlocking before rethrowing keeps a failing get or callback from leaving the
                    // read lock held.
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
                    // Example: with elements X and Y followed by null, i0 receives X and then Y,
                    // and the loop stops when index 2 returns null.
                    Object obj = eventList.get(i);
                    if (obj != null) {
                        ((WorkerThread) eventList).i0(obj);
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
