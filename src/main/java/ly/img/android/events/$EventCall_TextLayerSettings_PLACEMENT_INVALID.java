/*
 * Stores a shared instance under "TextLayerSettings.PLACEMENT_INVALID" at class initialization.
 * Methods a, b and c each take the read lock on their d_2 argument, scan entries from index 0
 * until get returns null, and call a() on the argument cast to MainThread, Synchrony or
 * WorkerThread once per non-null entry. The entry values are only tested against null, never
 * passed along.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TextLayerSettings_PLACEMENT_INVALID implements c_2 {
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
        // One instance is stored, once, when the class initializes.
        ImglyEventDispatcher.i.put("TextLayerSettings.PLACEMENT_INVALID", new $EventCall_TextLayerSettings_PLACEMENT_INVALID());
    }

    @Override
    public final void a(d_2 list, boolean isContainerCall) {
        // If readLock fails, the method does nothing, including no readUnlock.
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
                    // With entries e1, e2, e3, null the scan makes three calls and ends at index
                    // 3.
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
                // Any Throwable, from get or the callback, releases the lock before it propagates.
                list.readUnlock();
                throw e;
            }
            list.readUnlock();
        }
    }
}
