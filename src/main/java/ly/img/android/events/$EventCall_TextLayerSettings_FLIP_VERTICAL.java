/*
 * Stores a shared instance under "TextLayerSettings.FLIP_VERTICAL" as the class initializes and
 * provides three dispatch methods over a d_2 argument. Under the read lock, each method steps
 * through entries from index 0 until get returns null, and per non-null entry calls a() on the
 * argument cast to MainThread, Synchrony or WorkerThread. Exceptions release the lock and
 * propagate.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TextLayerSettings_FLIP_VERTICAL implements c_2 {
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
        // Lookups under this key succeed only after the class has been initialized.
        ImglyEventDispatcher.i.put("TextLayerSettings.FLIP_VERTICAL", new $EventCall_TextLayerSettings_FLIP_VERTICAL());
    }

    @Override
    public final void a(d_2 list, boolean isContainerCall) {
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
        // Without the read lock nothing runs and readUnlock is never called.
        if (list.readLock()) {
            int i = 0;
            try {
                while (true) {
                    int next = i + 1;
                    // Only entries before the first null are visited; one entry then null gives a
                    // single call.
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
                // Releasing here before the rethrow keeps a failing callback from leaving the lock
                // held.
                list.readUnlock();
                throw e;
            }
            list.readUnlock();
        }
    }
}
