/*
 * Serves the "UiStateMenu.LEAVE_AND_REVERT_TOOL" event: a, b and c each lock eventList for
 * reading, step through its entries from index 0, stop at the first null, and make one call per
 * entry seen. Only a hands the entry on, to MainThread D. Methods b and c invoke the no-argument a
 * of Synchrony and WorkerThread. Any Throwable from a callback unlocks eventList before it
 * propagates.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL implements c_2 {

    // Registers this event call under its event name.
    static {
        ImglyEventDispatcher.i.put("UiStateMenu.LEAVE_AND_REVERT_TOOL", new $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL());
    }

    @Override
    public final void a(final d_2 eventList, boolean canceled) {
        // A false readLock ends the method without any work and without calling readUnlock.
        if (eventList.readLock()) {
            int i = 0;
            while (true) {
                try {
                    final Object listener = eventList.get(i);
                    // The index advances only past non-null entries, so an empty list, where
                    // get(0) is null, gives zero calls.
                    if (listener != null) {
                        ((MainThread) eventList).D(listener);
                        i++;
                        continue;
                    }
                } catch (Throwable throwable) {
                    eventList.readUnlock();
                    throw throwable;
                }
                // Reached once the null terminator is found; it pairs with the successful
                // readLock.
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

    /**
     * Callback reached from a; D takes the current entry.
     */
    public interface MainThread<T> {
        void D(Object state);
    }

    public interface WorkerThread<T> {
        void a();
    }

    public interface Synchrony<T> {
        void a();
    }
}
