/*
 * Delivers the "EditorShowState.TRANSFORMATION" event through three methods that share one loop
 * over a d_2 list held under its read lock. b gives each entry and the boolean flag to the
 * Synchrony callback, and a gives each entry to the MainThread callback. c calls the WorkerThread
 * callback once per entry with no arguments.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_TRANSFORMATION implements c_2 {
    public interface Synchrony<T>{
        void onTransformationSynchronous(T item, boolean flag);
    }

    public interface MainThread<T>{
        void onTransformationMain(Object item);
    }

    public interface WorkerThread<T>{
        void onTransformationWorker();
    }

    static {
        // Runs once at class initialisation and adds one instance under this key.
        ImglyEventDispatcher.i.put("EditorShowState.TRANSFORMATION", new $EventCall_EditorShowState_TRANSFORMATION());
    }

    @Override
    public final void b(d_2 eventList, final boolean transmarker$params) {
        if (eventList.readLock()) {
            int i = 0;
            try {
                while (true) {
                    Object item;
                    // Walks indexes 0, 1, 2 and onward until get returns null; with three entries
                    // before the null, the callback fires three times.
                    if ((item = eventList.get(i++)) != null) {
                        ((Synchrony) eventList).onTransformationSynchronous(item,transmarker$params);
                    } else {
                        break;
                    }
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }

    @Override
    public final void a(d_2 eventList, final boolean transmarker$params) {
        // A false readLock aborts the dispatch before any entry is read.
        if (eventList.readLock() == false) {
            return;
        }
        int i = 0;
        try {
            while (true) {
                Object item;
                if ((item = eventList.get(i++)) != null) {
                    ((MainThread) eventList).onTransformationMain(item);
                } else {
                    break;
                }
            }
        } finally {
            eventList.readUnlock();
        }
    }

    @Override
    public final void c(d_2 eventList, final boolean transmarker$params) {
        if (eventList.readLock() == false) {
            return;
        }
        int i = 0;
        try {
            while (true) {
                if (eventList.get(i++) != null) {
                    ((WorkerThread) eventList).onTransformationWorker();
                } else {
                    break;
                }
            }
        } finally {
            // The finally keeps the read lock balanced even if onTransformationWorker throws.
            eventList.readUnlock();
        }
    }
}
