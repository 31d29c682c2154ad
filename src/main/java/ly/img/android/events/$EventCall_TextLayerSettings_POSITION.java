/*
 * Stores a shared instance under "TextLayerSettings.POSITION" once the class is initialized. Its
 * three methods dispatch over a d_2 argument while holding its read lock. Each reads entries from
 * index 0 until the first null and, per non-null entry, calls a() on the argument cast to
 * MainThread, Synchrony or WorkerThread. Both normal and exceptional exits release the lock
 * exactly once.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TextLayerSettings_POSITION implements c_2 {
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
        // Nothing is stored under this key until class initialization runs this block.
        ImglyEventDispatcher.i.put("TextLayerSettings.POSITION", new $EventCall_TextLayerSettings_POSITION());
    }

    @Override
    public final void a(d_2 list, boolean isContainerCall) {
        if (list.readLock()) {
            int i = 0;
            try {
                while (true) {
                    int next = i + 1;
                    // A null at index 0 means no call; two entries before the null mean two calls.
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
        // A false result from readLock skips the walk and the matching readUnlock.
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
                // Unlocking first means a thrown callback does not leave the read lock held.
                list.readUnlock();
                throw e;
            }
            list.readUnlock();
        }
    }
}
