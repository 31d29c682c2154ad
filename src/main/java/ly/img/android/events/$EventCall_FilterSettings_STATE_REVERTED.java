/*
 * Delivers the "FilterSettings.STATE_REVERTED" event through three methods that share one loop
 * over a d_2 list held under its read lock. b, a and c call the argument-less Synchrony,
 * MainThread and WorkerThread callbacks once per non-null entry. Entries are therefore only
 * counted, not passed on, and the boolean flag is never read.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_FilterSettings_STATE_REVERTED implements c_2 {
    public interface Synchrony<T>{
        void onFilterStateRevertedSynchronous();
    }

    public interface MainThread<T>{
        void onFilterStateRevertedMain();
    }

    public interface WorkerThread<T>{
        void onFilterStateRevertedWorker();
    }

    static {
        // Runs once at class initialisation and registers one shared instance under this key.
        ImglyEventDispatcher.i.put("FilterSettings.STATE_REVERTED", new $EventCall_FilterSettings_STATE_REVERTED());
    }

    @Override
    public final void b(d_2 eventList, final boolean transmarker$params) {
        if (eventList.readLock()) {
            int i = 0;
            try {
                while (true) {
                    // Each non-null entry triggers one call; with [x, y, null],
                    // onFilterStateRevertedSynchronous runs twice.
                    if (eventList.get(i++) != null) {
                        ((Synchrony) eventList).onFilterStateRevertedSynchronous();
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
        // Returns before the try when the lock is refused, so readUnlock pairs only with a granted
        // lock.
        if (eventList.readLock() == false) {
            return;
        }
        int i = 0;
        try {
            while (true) {
                if (eventList.get(i++) != null) {
                    ((MainThread) eventList).onFilterStateRevertedMain();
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
                    ((WorkerThread) eventList).onFilterStateRevertedWorker();
                } else {
                    break;
                }
            }
        } finally {
            // The unlock in finally keeps the read lock balanced if a callback throws.
            eventList.readUnlock();
        }
    }
}
