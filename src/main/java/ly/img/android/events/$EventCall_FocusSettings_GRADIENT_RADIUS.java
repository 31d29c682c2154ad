/*
 * Delivers the "FocusSettings.GRADIENT_RADIUS" event through three methods, each walking a d_2
 * list under its read lock and stopping at the first null. b and a forward each entry to the
 * Synchrony and MainThread callbacks. c calls the WorkerThread callback once per entry with no
 * argument. None of them read the boolean flag.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_FocusSettings_GRADIENT_RADIUS implements c_2 {
    public interface Synchrony<T>{
        void onGradientRadiusSynchronous(Object item);
    }

    public interface MainThread<T>{
        void onGradientRadiusMain(Object item);
    }

    public interface WorkerThread<T>{
        void onGradientRadiusWorker();
    }

    static {
        // Class initialisation stores a single instance under this key.
        ImglyEventDispatcher.i.put("FocusSettings.GRADIENT_RADIUS", new $EventCall_FocusSettings_GRADIENT_RADIUS());
    }

    @Override
    public final void b(d_2 eventList, final boolean transmarker$params) {
        if (eventList.readLock()) {
            int i = 0;
            try {
                while (true) {
                    Object item;
                    // get(i++) returns the entry at i and advances; an empty list, with null at
                    // index 0, makes no call.
                    if ((item = eventList.get(i++)) != null) {
                        ((Synchrony) eventList).onGradientRadiusSynchronous(item);
                    } else {
                        break;
                    }
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }

    @Override
    public final void a(d_2 eventList, final boolean transmarker$params) {
        // A false readLock skips both the dispatch and the unlock.
        if (eventList.readLock() == false) {
            return;
        }
        int i = 0;
        try {
            while (true) {
                Object item;
                if ((item = eventList.get(i++)) != null) {
                    ((MainThread) eventList).onGradientRadiusMain(item);
                } else {
                    break;
                }
            }
        } finally {
            eventList.readUnlock();
        }
    }

    @Override
    public final void c(d_2 eventList, final boolean transmarker$params) {
        if (eventList.readLock() == false) {
            return;
        }
        int i = 0;
        try {
            while (true) {
                if (eventList.get(i++) != null) {
                    ((WorkerThread) eventList).onGradientRadiusWorker();
                } else {
                    break;
                }
            }
        } finally {
            // Placed in finally so the read lock is released whether the loop ends at a null or
            // through an exception.
            eventList.readUnlock();
        }
    }
}
