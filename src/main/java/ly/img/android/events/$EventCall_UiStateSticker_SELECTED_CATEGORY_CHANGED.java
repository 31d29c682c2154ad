/*
 * Registers and runs the "UiStateSticker.SELECTED_CATEGORY_CHANGED" event, whose a, b and c differ
 * only in the interface they call: MainThread, Synchrony or WorkerThread, each through a
 * no-argument a. Every method locks eventList for reading and counts up from index 0 while get
 * returns non-null, making one call per such entry. It unlocks when it meets a null or catches a
 * Throwable.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiStateSticker_SELECTED_CATEGORY_CHANGED implements c_2 {

    // Registers this event call under its event name.
    static {
        // The key string is what the dispatcher map is indexed by; the instance is created once,
        // in static initialization.
        ImglyEventDispatcher.i.put("UiStateSticker.SELECTED_CATEGORY_CHANGED", new $EventCall_UiStateSticker_SELECTED_CATEGORY_CHANGED());
    }

    @Override
    public final void a(final d_2 eventList, boolean canceled) {
        // With a false readLock, the walk and its unlock are both skipped.
        if (eventList.readLock()) {
            int i = 0;
            while (true) {
                try {
                    // An empty list, where get(0) is null, yields no call and goes straight to
                    // readUnlock.
                    if (eventList.get(i) != null) {
                        ((MainThread) eventList).a();
                        i++;
                        continue;
                    }
                } catch (Throwable throwable) {
                    // The unlock comes before the rethrow so a failed callback does not keep the
                    // read lock.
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
        void a();
    }

    public interface WorkerThread<T> {
        void a();
    }

    public interface Synchrony<T> {
        void a();
    }
}
