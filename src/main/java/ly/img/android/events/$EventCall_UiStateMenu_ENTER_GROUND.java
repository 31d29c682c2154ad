/*
 * Registers a handler for "UiStateMenu.ENTER_GROUND" whose methods a, b and c each hold
 * eventList's read lock while they walk its entries from index 0 until get returns null, making
 * one callback per non-null entry. Method a passes the entry to MainThread z. Methods b and c call
 * the no-argument a of Synchrony and WorkerThread. The lock is released on normal exit and before
 * any exception is rethrown.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiStateMenu_ENTER_GROUND implements c_2 {

    // Registers this event call under its event name.
    static {
        ImglyEventDispatcher.i.put("UiStateMenu.ENTER_GROUND", new $EventCall_UiStateMenu_ENTER_GROUND());
    }

    @Override
    public final void a(final d_2 eventList, boolean canceled) {
        // When readLock returns false the method returns at once, with no callback and no
        // readUnlock.
        if (eventList.readLock()) {
            int i = 0;
            while (true) {
                try {
                    final Object listener = eventList.get(i);
                    // A null entry ends the walk: with entries A, B, null, C, z runs for A and B
                    // only.
                    if (listener != null) {
                        ((MainThread) eventList).z(listener);
                        i++;
                        continue;
                    }
                } catch (Throwable throwable) {
                    // Unlocks before rethrowing, so a failing callback leaves eventList unlocked,
                    // and later entries get no call.
                    eventList.readUnlock();
                    throw throwable;
                }
                eventList.readUnlock();
                return;
            }
        }
    }

    /**
     * Same walk as a, but the entry is not handed to the callback.
     */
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
        void z(Object state);
    }

    public interface WorkerThread<T> {
        void a();
    }

    public interface Synchrony<T> {
        void a();
    }
}
