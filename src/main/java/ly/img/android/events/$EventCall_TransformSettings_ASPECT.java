/*
 * Stores a shared instance under "TransformSettings.ASPECT" at class initialization and dispatches
 * over a d_2 argument under its read lock. Every variant walks entries from index 0 until get
 * returns null. Variant a passes each entry to F on the argument cast to MainThread, and b passes
 * it to c0 via Synchrony. Variant c calls the no-argument a() through WorkerThread, so only a and
 * b forward entry values.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TransformSettings_ASPECT implements c_2 {
    public interface MainThread<T> {
        /**
         * Receives each non-null entry; null never reaches it because null ends the walk.
         */
        void F(Object item);
    }

    public interface Synchrony<T> {
        void c0(Object item);
    }

    public interface WorkerThread<T> {
        void a();
    }

    static {
        ImglyEventDispatcher.i.put("TransformSettings.ASPECT", new $EventCall_TransformSettings_ASPECT());
    }

    @Override
    public final void a(d_2 list, boolean isContainerCall) {
        if (list.readLock()) {
            int i = 0;
            try {
                while (true) {
                    int next = i + 1;
                    // Holding the entry lets it be forwarded; for entries r, s, null, F receives r
                    // then s.
                    Object item = list.get(i);
                    if (item == null) {
                        break;
                    }
                    ((MainThread) list).F(item);
                    i = next;
                }
            } catch (Throwable e) {
                // Unlocking before the rethrow keeps a failing F or c0 from leaving the lock held.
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
                    Object item = list.get(i);
                    if (item == null) {
                        break;
                    }
                    ((Synchrony) list).c0(item);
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
        // If readLock returns false nothing runs and the lock is not released.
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
