/*
 * Handles "UiState.TOOL_MODE" with three copies of one loop. Under eventList's read lock, entries
 * are read from index 0 until get returns null. Each non-null entry triggers a no-argument call on
 * MainThread a (method a), Synchrony a (method b) or WorkerThread a (method c). The entries are
 * only checked for null, and the lock is dropped on exit or before an exception is rethrown.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiState_TOOL_MODE implements c_2 {

    // Registers this event call under its event name.
    static {
        ImglyEventDispatcher.i.put("UiState.TOOL_MODE", new $EventCall_UiState_TOOL_MODE());
    }

    @Override
    public final void a(final d_2 eventList, boolean canceled) {
        // Only a true readLock result leads into the walk; otherwise the method returns without
        // unlocking.
        if (eventList.readLock()) {
            int i = 0;
            while (true) {
                try {
                    // Two non-null entries followed by null give two calls to MainThread a,
                    // leaving i at 2.
                    if (eventList.get(i) != null) {
                        ((MainThread) eventList).a();
                        i++;
                        continue;
                    }
                } catch (Throwable throwable) {
                    // If a call throws, this unlock runs and the rest of the list is not visited.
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

    /**
     * Callback used by method a; it receives no argument.
     */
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
