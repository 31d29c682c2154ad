/*
 * Registers an instance under "OverlaySettings.INTENSITY" and walks a d_2 list under its read
 * lock, reading from index 0 until get returns null. Methods a and b both pass each entry to
 * onIntensityChanged, through MainThread and Synchrony respectively, and both interfaces declare
 * that same signature. Method c calls the argument-free onWorkerThreadEvent. Each method unlocks
 * in finally, after a successful readLock.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_OverlaySettings_INTENSITY implements c_2 {
    static {
        // Happens once, when the class is initialized.
        ImglyEventDispatcher.i.put("OverlaySettings.INTENSITY", new $EventCall_OverlaySettings_INTENSITY());
    }

    @Override
    public final void a(d_2 eventList, boolean asReadOnly) {
        if (eventList.readLock()) {
            int j = 0;
            try {
                // Holds the entry that passed the null test, so no second get is needed.
                Object intend;
                // Notify once per entry until the first empty slot.
                while ((intend = eventList.get(j++)) != null) {
                    ((MainThread) eventList).onIntensityChanged(intend);
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }

    @Override
    public final void b(d_2 eventList, boolean asReadOnly) {
        if (eventList.readLock()) {
            int j = 0;
            try {
                Object intend;
                while ((intend = eventList.get(j++)) != null) {
                    ((Synchrony) eventList).onIntensityChanged(intend);
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }

    @Override
    public final void c(d_2 eventList, boolean asReadOnly) {
        if (eventList.readLock()) {
            int j = 0;
            try {
                // The entry only decides whether to continue. Anything after the first null is
                // never visited.
                while (eventList.get(j++) != null) {
                    ((WorkerThread) eventList).onWorkerThreadEvent();
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }

    public interface MainThread<T> {
        void onIntensityChanged(Object any);
    }

    public interface Synchrony<T> {
        void onIntensityChanged(Object any);
    }

    public interface WorkerThread<T> {
        void onWorkerThreadEvent();
    }
}
