/*
 * Routes the "UiStateMenu.SAVE_CLICKED" event through three methods, each holding eventList's read
 * lock while it reads entries from index 0 until get returns null. For each non-null entry, a
 * calls MainThread a, b calls Synchrony C with the entry, and c calls WorkerThread a. The lock is
 * released after the null is found, or before a caught Throwable is rethrown.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiStateMenu_SAVE_CLICKED implements c_2 {

    // Registers this event call under its event name.
    static {
        ImglyEventDispatcher.i.put("UiStateMenu.SAVE_CLICKED", new $EventCall_UiStateMenu_SAVE_CLICKED());
    }

    @Override
    public final void a(final d_2 eventList, boolean canceled) {
        // Nothing happens, unlock included, when readLock returns false.
        if (eventList.readLock()) {
            int i = 0;
            while (true) {
                try {
                    if (eventList.get(i) != null) {
                        ((MainThread) eventList).a();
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

    /**
     * The only variant here that hands the entry on; with entries X, null, C receives X once.
     */
    @Override
    public final void b(final d_2 eventList, boolean canceled) {
        if (eventList.readLock()) {
            int i = 0;
            while (true) {
                try {
                    final Object listener = eventList.get(i);
                    if (listener != null) {
                        ((Synchrony) eventList).C(listener);
                        i++;
                        continue;
                    }
                } catch (Throwable throwable) {
                    // Unlocking before the rethrow keeps a throwing C from leaving the list
                    // locked; remaining entries are skipped.
                    eventList.readUnlock();
                    throw throwable;
                }
                // Normal exit, taken when get returns null at index i.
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
        void a();
    }

    public interface WorkerThread<T> {
        void a();
    }

    /**
     * Callback reached from b; C takes the current entry.
     */
    public interface Synchrony<T> {
        void C(Object state);
    }
}
