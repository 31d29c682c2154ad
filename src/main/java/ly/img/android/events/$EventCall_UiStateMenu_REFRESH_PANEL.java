/*
 * Dispatches "UiStateMenu.REFRESH_PANEL" by walking eventList under its read lock in each of a, b
 * and c. Entries are read from index 0 until get returns null. Each non-null entry before the
 * first null causes one no-argument call on MainThread a, Synchrony a or WorkerThread a
 * respectively. The entries themselves are only tested against null and are never passed on.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiStateMenu_REFRESH_PANEL implements c_2 {

    // Registers this event call under its event name.
    static {
        ImglyEventDispatcher.i.put("UiStateMenu.REFRESH_PANEL", new $EventCall_UiStateMenu_REFRESH_PANEL());
    }

    @Override
    public final void a(final d_2 eventList, boolean canceled) {
        // If readLock fails, no callback runs and readUnlock is not reached.
        if (eventList.readLock()) {
            int i = 0;
            while (true) {
                try {
                    // The number of calls equals the number of non-null entries before the first
                    // null; three such entries mean three calls to a.
                    if (eventList.get(i) != null) {
                        ((MainThread) eventList).a();
                        i++;
                        continue;
                    }
                } catch (Throwable throwable) {
                    // Releasing here before the rethrow keeps the lock balanced when a callback
                    // throws.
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
        // Same loop as a and b; only the callback interface differs.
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
        void a();
    }

    public interface WorkerThread<T> {
        void a();
    }

    public interface Synchrony<T> {
        void a();
    }
}
