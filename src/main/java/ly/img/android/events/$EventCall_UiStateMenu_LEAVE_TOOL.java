/*
 * Handles the "UiStateMenu.LEAVE_TOOL" event with three variants of one loop over eventList, run
 * under its read lock. Entries are fetched by index from 0 until get yields null, and each
 * non-null one triggers a call. Method a passes the entry to MainThread t0, while b and c call
 * Synchrony a and WorkerThread a without it. The read lock is released on both the normal and the
 * exceptional path.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiStateMenu_LEAVE_TOOL implements c_2 {

    // Registers this event call under its event name.
    static {
        // The put happens once, during static initialization of this class.
        ImglyEventDispatcher.i.put("UiStateMenu.LEAVE_TOOL", new $EventCall_UiStateMenu_LEAVE_TOOL());
    }

    @Override
    public final void a(final d_2 eventList, boolean canceled) {
        if (eventList.readLock()) {
            int i = 0;
            while (true) {
                try {
                    final Object listener = eventList.get(i);
                    // Entries A, B, then null yield t0(A) and t0(B), and the walk stops with i at
                    // 2.
                    if (listener != null) {
                        ((MainThread) eventList).t0(listener);
                        i++;
                        continue;
                    }
                } catch (Throwable throwable) {
                    // The unlock comes first so the rethrow cannot leave the read lock held;
                    // entries after the failing one are skipped.
                    eventList.readUnlock();
                    throw throwable;
                }
                eventList.readUnlock();
                return;
            }
        }
    }

    @Override
    public final void b(final d_2 eventList, boolean canceled) {
        if (eventList.readLock()) {
            int i = 0;
            while (true) {
                try {
                    if (eventList.get(i) != null) {
                        ((Synchrony) eventList).a();
                        i++;
                        continue;
                    }
                } catch (Throwable throwable) {
                    eventList.readUnlock();
                    throw throwable;
                }
                eventList.readUnlock();
                return;
            }
        }
    }

    @Override
    public final void c(final d_2 eventList, boolean canceled) {
        if (eventList.readLock()) {
            int i = 0;
            while (true) {
                try {
                    if (eventList.get(i) != null) {
                        ((WorkerThread) eventList).a();
                        i++;
                        continue;
                    }
                } catch (Throwable throwable) {
                    eventList.readUnlock();
                    throw throwable;
                }
                eventList.readUnlock();
                return;
            }
        }
    }

    public interface MainThread<T> {
        void t0(Object state);
    }

    public interface WorkerThread<T> {
        void a();
    }

    public interface Synchrony<T> {
        void a();
    }
}
