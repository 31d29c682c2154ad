/*
 * Registers an instance under "LoadState.SOURCE_IS_UNSUPPORTED" and walks a d_2 list under its
 * read lock. Each method reads indices 0, 1, 2 and so on until get returns null. Method a passes
 * each entry to onSourceUnsupported, while b and c call onSynchronyEvent and onWorkerThreadEvent
 * with no argument. Each method releases the lock in finally, and only when readLock returned
 * true.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_LoadState_SOURCE_IS_UNSUPPORTED implements c_2 {
    static {
        // Runs once, at class initialization.
        ImglyEventDispatcher.i.put("LoadState.SOURCE_IS_UNSUPPORTED", new $EventCall_LoadState_SOURCE_IS_UNSUPPORTED());
    }

    @Override
    public final void a(d_2 eventList, boolean asReadOnly) {
        if (eventList.readLock()) {
            int j = 0;
            try {
                Object intend;
                // Notify once per entry until the first empty slot.
                while ((intend = eventList.get(j++)) != null) {
                    ((MainThread) eventList).onSourceUnsupported(intend);
                }
            } finally {
                // Because it is in finally, the lock is dropped even if onSourceUnsupported throws
                // for some entry.
                eventList.readUnlock();
            }
        }
    }

    @Override
    public final void b(d_2 eventList, boolean asReadOnly) {
        if (eventList.readLock()) {
            int j = 0;
            try {
                // The entry only controls the loop. With two entries before a null, the handler
                // runs twice.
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
        void onSourceUnsupported(Object any);
    }

    public interface Synchrony<T> {
        void onSynchronyEvent();
    }

    public interface WorkerThread<T> {
        void onWorkerThreadEvent();
    }
}
