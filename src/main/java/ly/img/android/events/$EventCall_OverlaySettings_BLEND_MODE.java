/*
 * Registers an instance under "OverlaySettings.BLEND_MODE" and walks a d_2 list under its read
 * lock until get returns null. Method b is the only one that passes the entry on, to
 * onBlendModeChanged. Methods a and c call onMainThreadEvent and onWorkerThreadEvent once per
 * non-null entry. The lock is released in finally, so a throwing handler still leaves the list
 * unlocked.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_OverlaySettings_BLEND_MODE implements c_2 {
    static {
        // Runs once, at class initialization.
        ImglyEventDispatcher.i.put("OverlaySettings.BLEND_MODE", new $EventCall_OverlaySettings_BLEND_MODE());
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
                // Starts at index 0. For entries X, null, onBlendModeChanged receives only X, and
                // get is called twice.
                while ((intend = eventList.get(j++)) != null) {
                    ((Synchrony) eventList).onBlendModeChanged(intend);
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }

    @Override
    public final void c(d_2 eventList, boolean asReadOnly) {
        // A false lock result skips both the walk and the unlock.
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
        void onBlendModeChanged(Object any);
    }

    public interface WorkerThread<T> {
        void onWorkerThreadEvent();
    }
}
