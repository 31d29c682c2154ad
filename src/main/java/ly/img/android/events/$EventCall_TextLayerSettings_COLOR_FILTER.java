/*
 * Stores one shared instance under the key "TextLayerSettings.COLOR_FILTER" when the class is
 * initialized, and offers three dispatch variants over a d_2 argument. Each of a, b and c takes
 * the read lock, reads entries from index 0 upward until get returns null, and for every non-null
 * entry calls a() on the argument cast to MainThread, Synchrony or WorkerThread. The entries
 * themselves are not passed to the callbacks.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TextLayerSettings_COLOR_FILTER implements c_2 {
    public interface MainThread<T> {
        void a();
    }

    public interface Synchrony<T> {
        void a();
    }

    public interface WorkerThread<T> {
        void a();
    }

    static {
        // The put runs once, at class initialization, so nothing is stored under this key before
        // then.
        ImglyEventDispatcher.i.put("TextLayerSettings.COLOR_FILTER", new $EventCall_TextLayerSettings_COLOR_FILTER());
    }

    @Override
    public final void a(d_2 list, boolean isContainerCall) {
        // A false result from readLock skips both the walk and the readUnlock, so no callback
        // runs.
        if (list.readLock()) {
            int i = 0;
            try {
                while (true) {
                    int next = i + 1;
                    // The first null ends the walk: entries x, y, null give two calls and stop at
                    // index 2.
                    if (list.get(i) == null) {
                        break;
                    }
                    ((MainThread) list).a();
                    i = next;
                }
            } catch (Throwable e) {
                // Unlocking before the rethrow keeps the read lock from staying held after a
                // callback throws.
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
                    if (list.get(i) == null) {
                        break;
                    }
                    ((Synchrony) list).a();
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
            // Normal exit after the null entry releases the lock exactly once, matching the
            // successful readLock.
            list.readUnlock();
        }
    }
}
