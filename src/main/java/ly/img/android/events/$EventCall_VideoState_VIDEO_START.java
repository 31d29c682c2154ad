/*
 * Links the "VideoState.VIDEO_START" key to three ways of handing an event list on. Two paths
 * forward entries: the worker path c calls g1 with each entry and the immediate flag, and the
 * main-thread path a calls k1 with the entry alone. The synchronous path b calls the no-argument
 * a() once per entry. All three hold the list's read lock from index 0 until get returns null.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_VideoState_VIDEO_START implements c_2 {
    static {
        // Registration under this key happens when the class is initialized.
        ImglyEventDispatcher.i.put("VideoState.VIDEO_START", new $EventCall_VideoState_VIDEO_START());
    }
    public $EventCall_VideoState_VIDEO_START() {
        super();
    }
    
    // Worker-thread dispatch
    @Override
    public final void c(d_2 eventList, boolean immediate) {
        // If readLock fails, g1 is not called and readUnlock is skipped.
        if (eventList.readLock()) {
            try {
                Object event;
                // With the list e0, null, g1(e0, immediate) runs once and the walk then stops.
                for (int i = 0; (event = eventList.get(i)) != null; i++) {
                    ((WorkerThread) eventList).g1(event, immediate);
                }
            } finally {
                // finally releases the lock even when g1 throws.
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
                Object event;
                // The immediate argument to a does not reach k1; only the entry itself is passed.
                for (int i = 0; (event = eventList.get(i)) != null; i++) {
                    ((MainThread) eventList).k1(event);
                }
            } finally {
                // Unlocks even if k1 throws.
                eventList.readUnlock();
            }
        }
    }
    
    public interface WorkerThread<T> {
        void g1(T stateChangedEventData, boolean immediate);
    }
    
    public interface Synchrony<T> {
        void a();
    }
    
    public interface MainThread<T> {
        /**
         * Gets each entry as an Object, with no immediate flag.
         */
        void k1(Object event);
    }
}
