/*
 * Links the "VideoCompositionSettings.VIDEO_LIST_CHANGED" key to three ways of handing an event
 * list on. Each of c, b and a takes the list's read lock, walks the list from index 0 until get
 * returns null, and then releases the lock. c and b pass each entry and the immediate flag to g or
 * v. a calls the no-argument a() once per entry.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_VideoCompositionSettings_VIDEO_LIST_CHANGED implements c_2 {
    static {
        // Runs once, when the class is first initialized, and puts the single instance that the
        // dispatcher finds under this key.
        ImglyEventDispatcher.i.put("VideoCompositionSettings.VIDEO_LIST_CHANGED", new $EventCall_VideoCompositionSettings_VIDEO_LIST_CHANGED());
    }
    public $EventCall_VideoCompositionSettings_VIDEO_LIST_CHANGED() {
        super();
    }
    
    // Worker-thread dispatch
    @Override
    public final void c(d_2 eventList, boolean immediate) {
        // If readLock returns false, nothing is dispatched and readUnlock is skipped, so an unlock
        // only follows a successful lock.
        if (eventList.readLock()) {
            try {
                Object event;
                // A null from get ends the walk. With entries e0, e1 and then null, g runs for i =
                // 0 and i = 1; an empty list makes no calls.
                for (int i = 0; (event = eventList.get(i)) != null; i++) {
                    ((WorkerThread) eventList).g(event, immediate);
                }
            } finally {
                // Sits in finally so the read lock is released even when a handler throws partway
                // through.
                eventList.readUnlock();
            }
        }
    }
    
    // Synchronous dispatch
    @Override
    public final void b(d_2 eventList, boolean immediate) {
        if (eventList.readLock()) {
            try {
                Object event;
                for (int i = 0; (event = eventList.get(i)) != null; i++) {
                    ((Synchrony) eventList).v(event, immediate);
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
                // Counts entries the same way, but no entry and no immediate value reach a().
                for (int i = 0; eventList.get(i) != null; i++) {
                    ((MainThread) eventList).a();
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }
    
    public interface WorkerThread<T> {
        void g(T stateChangedEventData, boolean immediate);
    }
    
    public interface Synchrony<T> {
        void v(T stateChangedEventData, boolean immediate);
    }
    
    public interface MainThread<T> {
        void a();
    }
}
