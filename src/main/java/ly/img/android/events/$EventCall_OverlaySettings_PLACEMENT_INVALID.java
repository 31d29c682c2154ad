/*
 * Registers an instance under "OverlaySettings.PLACEMENT_INVALID" and walks a d_2 list under its
 * read lock. None of the three methods passes an entry on. Each non-null entry, read from index 0
 * until get returns null, triggers one call to onMainThreadEvent, onSynchronyEvent or
 * onWorkerThreadEvent. The lock is taken first and released in finally.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_OverlaySettings_PLACEMENT_INVALID implements c_2 {
    static {
        // Runs once, at class initialization.
        ImglyEventDispatcher.i.put("OverlaySettings.PLACEMENT_INVALID", new $EventCall_OverlaySettings_PLACEMENT_INVALID());
    }

    @Override
    public final void a(d_2 eventList, boolean asReadOnly) {
        // When readLock returns false, no handler runs and readUnlock is skipped.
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
                // For entries X, Y, null, get is called three times and onSynchronyEvent twice.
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
