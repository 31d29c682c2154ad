/*
 * Stores a shared instance under "TextLayerSettings.EDIT_MODE" during class initialization. Its
 * three methods a, b and c share one pattern: take the read lock on the d_2 argument, count
 * through entries from index 0 until get yields null, and for each non-null entry call a() on the
 * argument cast to MainThread, Synchrony or WorkerThread. The lock is released on both normal and
 * exceptional exit.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TextLayerSettings_EDIT_MODE implements c_2 {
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
        // The map entry exists only once this class has been initialized.
        ImglyEventDispatcher.i.put("TextLayerSettings.EDIT_MODE", new $EventCall_TextLayerSettings_EDIT_MODE());
    }

    @Override
    public final void a(d_2 list, boolean isContainerCall) {
        if (list.readLock()) {
            int i = 0;
            try {
                while (true) {
                    int next = i + 1;
                    // Counting stops at the first null, so with three entries followed by null the
                    // callback runs three times.
                    if (list.get(i) == null) {
                        break;
                    }
                    ((MainThread) list).a();
                    i = next;
                }
            } catch (Throwable e) {
                // The catch covers failures from get as well as from the callback, releasing the
                // lock before rethrowing.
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
        // When the lock is not granted nothing is called and readUnlock is not reached.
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
            list.readUnlock();
        }
    }
}
