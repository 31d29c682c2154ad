/*
 * Registers an instance under "OverlaySettings.BACKDROP" and walks a d_2 list under its read lock,
 * one call per entry until get returns null. Method b passes each entry to onBackdropChanged.
 * Methods a and c call the argument-free onMainThreadEvent and onWorkerThreadEvent. Every method
 * locks before reading and unlocks in finally.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_OverlaySettings_BACKDROP implements c_2 {
    static {
        // Executed once, when the class is initialized.
        ImglyEventDispatcher.i.put("OverlaySettings.BACKDROP", new $EventCall_OverlaySettings_BACKDROP());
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
                Object intend;
                // Assigns and tests in one step, so the object passed to onBackdropChanged is the
                // same one checked against null.
                while ((intend = eventList.get(j++)) != null) {
                    ((Synchrony) eventList).onBackdropChanged(intend);
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }

    @Override
    public final void c(d_2 eventList, boolean asReadOnly) {
        // If readLock returns false, nothing is read and no unlock follows.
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
        void onBackdropChanged(Object any);
    }

    public interface WorkerThread<T> {
        void onWorkerThreadEvent();
    }
}
