/*
 * Registers an instance under "LoadState.SOURCE_INFO" and walks a d_2 list under its read lock,
 * one call per entry until get returns null. Methods a and c pass each entry to
 * onSourceInfoLoaded, through MainThread and WorkerThread respectively. Method b ignores the entry
 * and calls onSynchronyEvent. The lock is taken before the first get and released in finally, even
 * when a handler throws.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_LoadState_SOURCE_INFO implements c_2 {
    static {
        // Executed once, at class initialization.
        ImglyEventDispatcher.i.put("LoadState.SOURCE_INFO", new $EventCall_LoadState_SOURCE_INFO());
    }

    @Override
    public final void a(d_2 eventList, boolean asReadOnly) {
        // A false result skips the walk, and the unlock too.
        if (eventList.readLock()) {
            int j = 0;
            try {
                Object intend;
                // Notify once per entry until the first empty slot.
                while ((intend = eventList.get(j++)) != null) {
                    ((MainThread) eventList).onSourceInfoLoaded(intend);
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
                Object intend;
                // Same loop as in a. For entries X, null, only X is delivered and get runs twice.
                while ((intend = eventList.get(j++)) != null) {
                    ((WorkerThread) eventList).onSourceInfoLoaded(intend);
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }

    public interface MainThread<T> {
        void onSourceInfoLoaded(Object any);
    }

    public interface Synchrony<T> {
        void onSynchronyEvent();
    }

    public interface WorkerThread<T> {
        void onSourceInfoLoaded(Object any);
    }
}
