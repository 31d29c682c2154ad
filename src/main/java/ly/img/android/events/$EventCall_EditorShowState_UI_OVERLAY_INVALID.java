/*
 * Delivers the "EditorShowState.UI_OVERLAY_INVALID" event through three methods, each walking a
 * d_2 list under its read lock and stopping at the first null. b and c call the argument-less
 * Synchrony and WorkerThread callbacks once per entry. a forwards each entry to the MainThread
 * callback. None of the three read the boolean flag.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_UI_OVERLAY_INVALID implements c_2 {
    public interface Synchrony<T>{
        void onUiOverlayInvalidSynchronous();
    }

    public interface MainThread<T>{
        void onUiOverlayInvalidMain(Object item);
    }

    public interface WorkerThread<T>{
        void onUiOverlayInvalidWorker();
    }

    static {
        // Class initialisation stores a single instance under this key.
        ImglyEventDispatcher.i.put("EditorShowState.UI_OVERLAY_INVALID", new $EventCall_EditorShowState_UI_OVERLAY_INVALID());
    }

    @Override
    public final void b(d_2 eventList, final boolean transmarker$params) {
        if (eventList.readLock()) {
            int i = 0;
            try {
                while (true) {
                    if (eventList.get(i++) != null) {
                        ((Synchrony) eventList).onUiOverlayInvalidSynchronous();
                    } else {
                        break;
                    }
                }
            } finally {
                // The unlock is in finally so a throwing callback still releases the read lock
                // taken above.
                eventList.readUnlock();
            }
        }
    }

    @Override
    public final void a(d_2 eventList, final boolean transmarker$params) {
        // Skips the whole dispatch, including the unlock, when the read lock is not obtained.
        if (eventList.readLock() == false) {
            return;
        }
        int i = 0;
        try {
            while (true) {
                Object item;
                if ((item = eventList.get(i++)) != null) {
                    ((MainThread) eventList).onUiOverlayInvalidMain(item);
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
                    ((WorkerThread) eventList).onUiOverlayInvalidWorker();
                } else {
                    // An empty list, whose index 0 is already null, ends here without any
                    // callback.
                    break;
                }
            }
        } finally {
            eventList.readUnlock();
        }
    }
}
