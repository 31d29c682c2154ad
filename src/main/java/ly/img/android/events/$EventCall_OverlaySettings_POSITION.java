/*
 * Registers an instance under "OverlaySettings.POSITION" and walks a d_2 list under its read lock.
 * Each of the three methods calls its argument-free handler, onMainThreadEvent, onSynchronyEvent
 * or onWorkerThreadEvent, once per entry. Reading starts at index 0 and stops at the first null.
 * The read lock is held for the whole walk and released in finally.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_OverlaySettings_POSITION implements c_2 {
    static {
        // Executed once, when the class is initialized.
        ImglyEventDispatcher.i.put("OverlaySettings.POSITION", new $EventCall_OverlaySettings_POSITION());
    }

    @Override
    public final void a(d_2 eventList, boolean asReadOnly) {
        if (eventList.readLock()) {
            int j = 0;
            try {
                // Notify once per entry until the first empty slot.
                while (eventList.get(j++) != null) {
                    ((MainThread) eventList).onMainThreadEvent();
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
                // Post-increment means index 0 is read first. Entries placed after a null are
                // never counted.
                while (eventList.get(j++) != null) {
                    ((Synchrony) eventList).onSynchronyEvent();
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
                while (eventList.get(j++) != null) {
                    ((WorkerThread) eventList).onWorkerThreadEvent();
                }
            } finally {
                // Runs even if a handler throws, so the lock is never left held.
                eventList.readUnlock();
            }
        }
    }

    public interface MainThread<T> {
        void onMainThreadEvent();
    }

    public interface Synchrony<T> {
        void onSynchronyEvent();
    }

    public interface WorkerThread<T> {
        void onWorkerThreadEvent();
    }
}
