/*
 * Registers an instance under "LoadState.SOURCE_IS_BROKEN" and walks a d_2 list under its read
 * lock until get returns null. Method a hands each entry to onSourceBroken. Methods b and c call
 * the argument-free onSynchronyEvent and onWorkerThreadEvent once per non-null entry. Every method
 * follows the same order: readLock, the indexed reads from 0, then readUnlock in finally.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_LoadState_SOURCE_IS_BROKEN implements c_2 {
    static {
        // Happens once, when the class is first initialized.
        ImglyEventDispatcher.i.put("LoadState.SOURCE_IS_BROKEN", new $EventCall_LoadState_SOURCE_IS_BROKEN());
    }

    @Override
    public final void a(d_2 eventList, boolean asReadOnly) {
        if (eventList.readLock()) {
            int j = 0;
            try {
                // Keeps the tested entry, so the value passed on is the one that was checked
                // against null.
                Object intend;
                // Notify once per entry until the first empty slot.
                while ((intend = eventList.get(j++)) != null) {
                    ((MainThread) eventList).onSourceBroken(intend);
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
                // For entries X, Y, null, onSynchronyEvent fires twice. Entries after the first
                // null are never read.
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
        void onSourceBroken(Object any);
    }

    public interface Synchrony<T> {
        void onSynchronyEvent();
    }

    public interface WorkerThread<T> {
        void onWorkerThreadEvent();
    }
}
