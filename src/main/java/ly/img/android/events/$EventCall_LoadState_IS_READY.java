/*
 * Registers an instance under "LoadState.IS_READY" and walks a d_2 list under its read lock, one
 * handler call per entry until get returns null. Method a passes each entry to onReady. Methods b
 * and c use the entry only to decide whether to go on, and call the argument-free onSynchronyEvent
 * and onWorkerThreadEvent. In all three, the lock is taken first and released in finally.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_LoadState_IS_READY implements c_2 {
    static {
        // Runs once, when the class is initialized.
        ImglyEventDispatcher.i.put("LoadState.IS_READY", new $EventCall_LoadState_IS_READY());
    }

    @Override
    public final void a(d_2 eventList, boolean asReadOnly) {
        if (eventList.readLock()) {
            int j = 0;
            try {
                // Holds the entry that passed the null test, so that same object goes to onReady
                // without a second get.
                Object intend;
                // Notify once per entry until the first empty slot.
                while ((intend = eventList.get(j++)) != null) {
                    ((MainThread) eventList).onReady(intend);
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
                // Post-increment reads index 0 first: for entries X, Y, null, get is called three
                // times and the handler twice, and nothing after a null is reached.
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
        void onReady(Object any);
    }

    public interface Synchrony<T> {
        void onSynchronyEvent();
    }

    public interface WorkerThread<T> {
        void onWorkerThreadEvent();
    }
}
