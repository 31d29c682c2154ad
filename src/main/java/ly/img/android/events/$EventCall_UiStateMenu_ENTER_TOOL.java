/*
 * Dispatches the "UiStateMenu.ENTER_TOOL" event through three methods that share one loop: take
 * eventList's read lock, read entries from index 0 upward until get returns null, call one
 * interface method per non-null entry, then unlock. Method a hands the entry to MainThread c, b
 * hands it to Synchrony b, and c calls WorkerThread a with no argument.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiStateMenu_ENTER_TOOL implements c_2 {

    // Registers this event call under its event name.
    static {
        // Runs at class initialization, so the name lookup finds this handler only after the class
        // is loaded.
        ImglyEventDispatcher.i.put("UiStateMenu.ENTER_TOOL", new $EventCall_UiStateMenu_ENTER_TOOL());
    }

    @Override
    public final void a(final d_2 eventList, boolean canceled) {
        // A false return from readLock skips the whole walk and the matching readUnlock.
        if (eventList.readLock()) {
            int i = 0;
            while (true) {
                try {
                    final Object listener = eventList.get(i);
                    if (listener != null) {
                        ((MainThread) eventList).c(listener);
                        i++;
                        continue;
                    }
                } catch (Throwable throwable) {
                    // The catch releases the read lock and then rethrows the same Throwable, so
                    // callers see the original failure.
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
                        ((Synchrony) eventList).b(listener);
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
     * Unlike a and b, this walk passes nothing to the callback; two non-null entries before the
     * null give two calls.
     */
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
        void c(Object state);
    }

    public interface WorkerThread<T> {
        void a();
    }

    public interface Synchrony<T> {
        void b(Object state);
    }
}
