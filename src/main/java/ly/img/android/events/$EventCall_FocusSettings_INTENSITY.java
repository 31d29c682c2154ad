/*
 * Delivers the "FocusSettings.INTENSITY" event through three methods that share one locked loop
 * over a d_2 list. b and a pass every entry to the Synchrony and MainThread callbacks. c calls the
 * argument-less WorkerThread callback once per entry. All three accept the boolean flag, but none
 * reads it.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_FocusSettings_INTENSITY implements c_2 {
    public interface Synchrony<T>{
        void onFocusIntensitySynchronous(Object item);
    }

    public interface MainThread<T>{
        void onFocusIntensityMain(Object item);
    }

    public interface WorkerThread<T>{
        void onFocusIntensityWorker();
    }

    static {
        // Runs once when the class is initialised and adds one instance under this key.
        ImglyEventDispatcher.i.put("FocusSettings.INTENSITY", new $EventCall_FocusSettings_INTENSITY());
    }

    @Override
    public final void b(d_2 eventList, final boolean transmarker$params) {
        if (eventList.readLock()) {
            int i = 0;
            try {
                while (true) {
                    Object item;
                    if ((item = eventList.get(i++)) != null) {
                        ((Synchrony) eventList).onFocusIntensitySynchronous(item);
                    } else {
                        // The first null ends the walk; for [x, y, null], two callbacks run before
                        // this break.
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
        // Without the read lock the method returns before the try, so no unlock is attempted.
        if (eventList.readLock() == false) {
            return;
        }
        int i = 0;
        try {
            while (true) {
                Object item;
                if ((item = eventList.get(i++)) != null) {
                    ((MainThread) eventList).onFocusIntensityMain(item);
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
                    ((WorkerThread) eventList).onFocusIntensityWorker();
                } else {
                    break;
                }
            }
        } finally {
            // Releasing the lock in finally keeps it balanced if onFocusIntensityWorker throws.
            eventList.readUnlock();
        }
    }
}
