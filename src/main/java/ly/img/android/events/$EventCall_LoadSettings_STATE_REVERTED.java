/*
 * Registers an instance of this class under "LoadSettings.STATE_REVERTED" and walks a d_2 list,
 * firing one handler call per non-null entry. Method a calls onMainThreadEvent, b calls
 * onSynchronyEvent and c calls onWorkerThreadEvent, each on the list argument cast to the matching
 * nested interface. All three take the list's read lock, read from index 0 upward until get
 * returns null, and then release the lock. No handler here receives the entry itself.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_LoadSettings_STATE_REVERTED implements c_2 {
    static {
        // Runs once, at class initialization, so the key reaches ImglyEventDispatcher.i.put only
        // after something loads this class.
        ImglyEventDispatcher.i.put("LoadSettings.STATE_REVERTED", new $EventCall_LoadSettings_STATE_REVERTED());
    }

    @Override
    public final void a(d_2 eventList, boolean asReadOnly) {
        // If readLock returns false, the list is not read and readUnlock is not called.
        if (eventList.readLock()) {
            int j = 0;
            try {
                // Notify once per entry until the first empty slot.
                while (eventList.get(j++) != null) {
                    ((MainThread) eventList).onMainThreadEvent();
                }
            } finally {
                // Sits in finally, so the lock is released even if a handler throws partway
                // through.
                eventList.readUnlock();
            }
        }
    }

    @Override
    public final void b(d_2 eventList, boolean asReadOnly) {
        if (eventList.readLock()) {
            int j = 0;
            try {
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
