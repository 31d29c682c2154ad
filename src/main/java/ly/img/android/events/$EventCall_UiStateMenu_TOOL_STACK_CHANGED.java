/*
 * Dispatches "UiStateMenu.TOOL_STACK_CHANGED" with the same locked walk in a, b and c: read
 * eventList's entries from index 0 until get returns null, and make one call per non-null entry.
 * Here a and b also forward the canceled flag, beside the entry, as the second argument of
 * MainThread N and Synchrony T0. Method c only calls WorkerThread a. The read lock is released on
 * normal exit and before a caught Throwable is rethrown.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiStateMenu_TOOL_STACK_CHANGED implements c_2 {

    // Registers this event call under its event name.
    static {
        ImglyEventDispatcher.i.put("UiStateMenu.TOOL_STACK_CHANGED", new $EventCall_UiStateMenu_TOOL_STACK_CHANGED());
    }

    @Override
    public final void a(final d_2 eventList, boolean canceled) {
        if (eventList.readLock()) {
            int i = 0;
            while (true) {
                try {
                    final Object listener = eventList.get(i);
                    if (listener != null) {
                        ((MainThread) eventList).N(listener, canceled);
                        i++;
                        continue;
                    }
                } catch (Throwable throwable) {
                    // Unlocks, then rethrows the same Throwable; entries after the failing one get
                    // no N call.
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
                    final Object listener = eventList.get(i);
                    if (listener != null) {
                        ((Synchrony) eventList).T0(listener, canceled);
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
        // A false readLock skips this walk and its readUnlock.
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
     * The T type parameter sets the type of the first argument of N.
     */
    public interface MainThread<T> {
        void N(T state, boolean forward);
    }

    public interface WorkerThread<T> {
        void a();
    }

    public interface Synchrony<T> {
        void T0(T state, boolean forward);
    }
}
