/*
 * Stores a shared instance under "TextLayerSettings.STATE_REVERTED" during class initialization,
 * and supplies three dispatch variants over a d_2 argument. Each variant takes the read lock,
 * walks entries from index 0 until get returns null, and for each non-null entry calls a() on the
 * argument cast to MainThread, Synchrony or WorkerThread. The lock is released whether the walk
 * ends normally or by exception.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TextLayerSettings_STATE_REVERTED implements c_2 {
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
        // The registration is a one-time side effect of class initialization.
        ImglyEventDispatcher.i.put("TextLayerSettings.STATE_REVERTED", new $EventCall_TextLayerSettings_STATE_REVERTED());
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
        if (list.readLock()) {
            int i = 0;
            try {
                while (true) {
                    int next = i + 1;
                    // The walk ends at the first null, so later entries are not visited.
                    if (list.get(i) == null) {
                        break;
                    }
                    ((Synchrony) list).a();
                    i = next;
                }
            } catch (Throwable e) {
                // Rethrowing after readUnlock passes the failure on without leaving the lock held.
                list.readUnlock();
                throw e;
            }
            list.readUnlock();
        }
    }

    @Override
    public final void c(d_2 list, boolean isContainerCall) {
        // When the read lock is refused, this method returns without calling anything.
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
