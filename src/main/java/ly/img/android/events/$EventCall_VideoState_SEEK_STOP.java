/*
 * Links the "VideoState.SEEK_STOP" key to three dispatch paths over one event list. The worker
 * path c passes each entry and the immediate flag to w. The synchronous path b and the main-thread
 * path a call the no-argument a() once per entry. Each path holds the list's read lock from index
 * 0 to the first null.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_VideoState_SEEK_STOP implements c_2 {
    static {
        // The instance is put into the dispatcher's table during class initialization.
        ImglyEventDispatcher.i.put("VideoState.SEEK_STOP", new $EventCall_VideoState_SEEK_STOP());
    }
    public $EventCall_VideoState_SEEK_STOP() {
        super();
    }
    
    // Worker-thread dispatch
    @Override
    public final void c(d_2 eventList, boolean immediate) {
        // No dispatch happens unless the read lock is taken, and a failed lock is never unlocked.
        if (eventList.readLock()) {
            try {
                Object event;
                // A list e0, e1, null gives w(e0, immediate) and then w(e1, immediate); a null at
                // index 0 gives no calls.
                for (int i = 0; (event = eventList.get(i)) != null; i++) {
                    ((WorkerThread) eventList).w(event, immediate);
                }
            } finally {
                // Placed in finally so the lock is released even if w throws.
                eventList.readUnlock();
            }
        }
    }
    
    // Synchronous dispatch
    @Override
    public final void b(d_2 eventList, boolean immediate) {
        if (eventList.readLock()) {
            try {
                for (int i = 0; eventList.get(i) != null; i++) {
                    ((Synchrony) eventList).a();
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }
    
    // Main-thread dispatch
    @Override
    public final void a(d_2 eventList, boolean immediate) {
        if (eventList.readLock()) {
            try {
                for (int i = 0; eventList.get(i) != null; i++) {
                    ((MainThread) eventList).a();
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }
    
    public interface WorkerThread<T> {
        /**
         * Gets the raw entry from the list and the immediate flag passed to c.
         */
        void w(T stateChangedEventData, boolean immediate);
    }
    
    public interface Synchrony<T> {
        void a();
    }
    
    public interface MainThread<T> {
        void a();
    }
}
