/*
 * Stores a shared instance under "TextLayerSettings.FLIP_HORIZONTAL" when the class is
 * initialized, then dispatches over a d_2 argument in three variants. Each variant holds the read
 * lock while it reads entries from index 0 until get returns null. For each non-null entry it
 * calls a() on the argument cast to MainThread, Synchrony or WorkerThread, without forwarding the
 * entry.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TextLayerSettings_FLIP_HORIZONTAL implements c_2 {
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
        // This registration happens once per class initialization, not per dispatch call.
        ImglyEventDispatcher.i.put("TextLayerSettings.FLIP_HORIZONTAL", new $EventCall_TextLayerSettings_FLIP_HORIZONTAL());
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
        // A false readLock means no walk and no readUnlock.
        if (list.readLock()) {
            int i = 0;
            try {
                while (true) {
                    int next = i + 1;
                    // Index 0 being null gives zero calls; entries a, b, null give two.
                    if (list.get(i) == null) {
                        break;
                    }
                    ((Synchrony) list).a();
                    i = next;
                }
            } catch (Throwable e) {
                // The lock is dropped first so a thrown callback does not leave it held.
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
            // Normal completion releases the lock exactly once.
            list.readUnlock();
        }
    }
}
