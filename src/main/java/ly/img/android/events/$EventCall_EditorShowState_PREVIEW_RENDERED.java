/*
 * Delivers the "EditorShowState.PREVIEW_RENDERED" event to listeners through three methods that
 * share one loop: b calls the Synchrony callback, a calls the MainThread callback and c calls the
 * WorkerThread callback. Each method walks a d_2 list under its read lock. None of these callbacks
 * receive an entry or the boolean flag.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_PREVIEW_RENDERED implements c_2 {
    public interface Synchrony<T>{
        void onPreviewRenderedSynchronous();
    }

    public interface MainThread<T>{
        void onPreviewRenderedMain();
    }

    public interface WorkerThread<T>{
        void onPreviewRenderedWorker();
    }

    static {
        // Runs once at class initialisation and registers a single shared instance under this key.
        ImglyEventDispatcher.i.put("EditorShowState.PREVIEW_RENDERED", new $EventCall_EditorShowState_PREVIEW_RENDERED());
    }

    @Override
    public final void b(d_2 eventList, final boolean transmarker$params) {
        if (eventList.readLock()) {
            int i = 0;
            try {
                while (true) {
                    // get(i++) reads the current entry and then advances, so a list [x, y, null]
                    // gives two callbacks and leaves i at 3.
                    if (eventList.get(i++) != null) {
                        ((Synchrony) eventList).onPreviewRenderedSynchronous();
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
        // A false readLock returns before the try, so readUnlock runs only after a lock that was
        // actually taken.
        if (eventList.readLock() == false) {
            return;
        }
        int i = 0;
        try {
            while (true) {
                if (eventList.get(i++) != null) {
                    ((MainThread) eventList).onPreviewRenderedMain();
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
                    ((WorkerThread) eventList).onPreviewRenderedWorker();
                } else {
                    break;
                }
            }
        } finally {
            // The unlock sits in finally so the read lock is released even when a callback throws.
            eventList.readUnlock();
        }
    }
}
