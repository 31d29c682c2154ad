/*
 * Stores a shared instance under "TransformSettings.CROP_RECT" as the class initializes. Its
 * methods take the read lock on a d_2 argument and read entries from index 0 until get returns
 * null. Variant b forwards each non-null entry to Z on the argument cast to Synchrony. Variants a
 * and c call a no-argument a() through MainThread or WorkerThread.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TransformSettings_CROP_RECT implements c_2 {
    public interface MainThread<T> {
        void a();
    }

    public interface Synchrony<T> {
        /**
         * Gets each non-null entry in index order while the read lock is held.
         */
        void Z(Object item);
    }

    public interface WorkerThread<T> {
        void a();
    }

    static {
        ImglyEventDispatcher.i.put("TransformSettings.CROP_RECT", new $EventCall_TransformSettings_CROP_RECT());
    }

    @Override
    public final void a(d_2 list, boolean isContainerCall) {
        // With no read lock granted, no callback runs and readUnlock is skipped.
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
                    // Entries m, n, null make Z receive m and then n before the walk stops at
                    // index 2.
                    Object item = list.get(i);
                    if (item == null) {
                        break;
                    }
                    ((Synchrony) list).Z(item);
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
                // The lock is released before the Throwable propagates, so it does not stay held.
                list.readUnlock();
                throw e;
            }
            // Reached only after a null entry ends the walk without an exception.
            list.readUnlock();
        }
    }
}
