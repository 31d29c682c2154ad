/*
 * Stores a shared instance under "TextLayerSettings.CONFIG" at class initialization and dispatches
 * over a d_2 argument under its read lock. Each variant walks entries from index 0 until get
 * returns null. Variants a and c call a no-argument a() on the argument cast to MainThread or
 * WorkerThread. Variant b is the only one that forwards each entry, passing it to n1 on the
 * argument cast to Synchrony.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TextLayerSettings_CONFIG implements c_2 {
    public interface MainThread<T> {
        void a();
    }

    public interface Synchrony<T> {
        /**
         * Unlike the other two callbacks, this one receives the entry that was read, never null.
         */
        void n1(Object item);
    }

    public interface WorkerThread<T> {
        void a();
    }

    static {
        ImglyEventDispatcher.i.put("TextLayerSettings.CONFIG", new $EventCall_TextLayerSettings_CONFIG());
    }

    @Override
    public final void a(d_2 list, boolean isContainerCall) {
        // If readLock returns false, the method returns at once without calling readUnlock.
        if (list.readLock()) {
            int i = 0;
            try {
                while (true) {
                    int next = i + 1;
                    if (list.get(i) == null) {
                        break;
                    }
                    ((MainThread) list).a();
                    i = next;
                }
            } catch (Throwable e) {
                list.readUnlock();
                throw e;
            }
            list.readUnlock();
        }
    }

    @Override
    public final void b(d_2 list, boolean isContainerCall) {
        if (list.readLock()) {
            int i = 0;
            try {
                while (true) {
                    int next = i + 1;
                    // The entry is kept so that it can be forwarded; for entries p, q, null, n1
                    // gets p and then q.
                    Object item = list.get(i);
                    if (item == null) {
                        break;
                    }
                    ((Synchrony) list).n1(item);
                    i = next;
                }
            } catch (Throwable e) {
                // Whatever a callback throws is rethrown unchanged, after the lock has been
                // released.
                list.readUnlock();
                throw e;
            }
            list.readUnlock();
        }
    }

    @Override
    public final void c(d_2 list, boolean isContainerCall) {
        if (list.readLock()) {
            int i = 0;
            try {
                while (true) {
                    int next = i + 1;
                    if (list.get(i) == null) {
                        break;
                    }
                    ((WorkerThread) list).a();
                    i = next;
                }
            } catch (Throwable e) {
                list.readUnlock();
                throw e;
            }
            // Reached only when the walk ended on a null entry without an exception.
            list.readUnlock();
        }
    }
}
