/*
 * Delivers the "FilterSettings.FILTER" event through three methods that share a locked walk over a
 * d_2 list. b passes each entry to the Synchrony callback. a and c call the argument-less
 * MainThread and WorkerThread callbacks once per entry. None of them read the boolean flag.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_FilterSettings_FILTER implements c_2 {
    public interface Synchrony<T>{
        void onFilterSynchronous(Object item);
    }

    public interface MainThread<T>{
        void onFilterMain();
    }

    public interface WorkerThread<T>{
        void onFilterWorker();
    }

    static {
        // Runs once when the class is initialised and registers one instance under this key.
        ImglyEventDispatcher.i.put("FilterSettings.FILTER", new $EventCall_FilterSettings_FILTER());
    }

    @Override
    public final void b(d_2 eventList, final boolean transmarker$params) {
        if (eventList.readLock()) {
            int i = 0;
            try {
                while (true) {
                    Object item;
                    // Assigns and null-tests in one step; the entry is kept because
                    // onFilterSynchronous receives it.
                    if ((item = eventList.get(i++)) != null) {
                        ((Synchrony) eventList).onFilterSynchronous(item);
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
        // Returns early without unlocking, because a false readLock means no lock was taken.
        if (eventList.readLock() == false) {
            return;
        }
        int i = 0;
        try {
            while (true) {
                // get(i++) visits index i and moves on; for [x, y, z, null] the callback runs
                // three times and i ends at 4.
                if (eventList.get(i++) != null) {
                    ((MainThread) eventList).onFilterMain();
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
                    ((WorkerThread) eventList).onFilterWorker();
                } else {
                    break;
                }
            }
        } finally {
            eventList.readUnlock();
        }
    }
}
