/*
 * Delivers the "FilterSettings.INTENSITY" event through three methods, each reading a d_2 list
 * under its read lock until it meets a null entry. b and a forward every entry, to the Synchrony
 * and MainThread callbacks respectively. c calls the WorkerThread callback once per entry with no
 * argument. No method uses the boolean flag.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_FilterSettings_INTENSITY implements c_2 {
    public interface Synchrony<T>{
        void onFilterIntensitySynchronous(Object item);
    }

    public interface MainThread<T>{
        void onFilterIntensityMain(Object item);
    }

    public interface WorkerThread<T>{
        void onFilterIntensityWorker();
    }

    static {
        // Class initialisation puts a single instance under this key.
        ImglyEventDispatcher.i.put("FilterSettings.INTENSITY", new $EventCall_FilterSettings_INTENSITY());
    }

    @Override
    public final void b(d_2 eventList, final boolean transmarker$params) {
        if (eventList.readLock()) {
            int i = 0;
            try {
                while (true) {
                    Object item;
                    if ((item = eventList.get(i++)) != null) {
                        ((Synchrony) eventList).onFilterIntensitySynchronous(item);
                    } else {
                        // Ends the walk at the first null, so any entries after a null are never
                        // reached.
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
        // When readLock returns false, nothing is dispatched and the matching unlock is skipped.
        if (eventList.readLock() == false) {
            return;
        }
        int i = 0;
        try {
            while (true) {
                Object item;
                if ((item = eventList.get(i++)) != null) {
                    ((MainThread) eventList).onFilterIntensityMain(item);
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
                    ((WorkerThread) eventList).onFilterIntensityWorker();
                } else {
                    break;
                }
            }
        } finally {
            // The finally releases the read lock even if onFilterIntensityWorker throws.
            eventList.readUnlock();
        }
    }
}
