/*
 * Registers an instance under "OverlaySettings.STATE_REVERTED" and walks a d_2 list under its read
 * lock until get returns null. Method b passes each entry to onStateReverted. Methods a and c call
 * onMainThreadEvent and onWorkerThreadEvent once per non-null entry. All three lock first and
 * unlock in finally, and only when readLock returned true.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_OverlaySettings_STATE_REVERTED implements c_2 {
    static {
        // Runs once, at class initialization.
        ImglyEventDispatcher.i.put("OverlaySettings.STATE_REVERTED", new $EventCall_OverlaySettings_STATE_REVERTED());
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
                // The tested object is the one passed on. For entries X, Y, null, onStateReverted
                // receives X and then Y.
                while ((intend = eventList.get(j++)) != null) {
                    ((Synchrony) eventList).onStateReverted(intend);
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
                // Because it is in finally, the unlock still happens if onWorkerThreadEvent
                // throws.
                eventList.readUnlock();
            }
        }
    }

    public interface MainThread<T> {
        void onMainThreadEvent();
    }

    public interface Synchrony<T> {
        void onStateReverted(Object any);
    }

    public interface WorkerThread<T> {
        void onWorkerThreadEvent();
    }
}
