/*
 * Links the "VideoCompositionSettings.VIDEO_SELECTED" key to three ways of handing an event list
 * on, each under the list's read lock. Only the synchronous path b passes entries along: it calls
 * N0 with each one and the immediate flag. c and a call the no-argument a() once per entry. Every
 * path stops at the first null that get returns.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_VideoCompositionSettings_VIDEO_SELECTED implements c_2 {
    static {
        // The single instance is put into the dispatcher's table under this key during class
        // initialization.
        ImglyEventDispatcher.i.put("VideoCompositionSettings.VIDEO_SELECTED", new $EventCall_VideoCompositionSettings_VIDEO_SELECTED());
    }
    public $EventCall_VideoCompositionSettings_VIDEO_SELECTED() {
        super();
    }
    
    // Worker-thread dispatch
    @Override
    public final void c(d_2 eventList, boolean immediate) {
        // If the read lock cannot be taken, the worker path does nothing and skips readUnlock.
        if (eventList.readLock()) {
            try {
                for (int i = 0; eventList.get(i) != null; i++) {
                    ((WorkerThread) eventList).a();
                }
            } finally {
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
                // Each index is fetched once into event. A list e0, e1, null gives N0(e0,
                // immediate) and then N0(e1, immediate), in list order.
                for (int i = 0; (event = eventList.get(i)) != null; i++) {
                    ((Synchrony) eventList).N0(event, immediate);
                }
            } finally {
                // Runs in finally so a throwing N0 does not leave the read lock held.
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
        void a();
    }
    
    public interface Synchrony<T> {
        /**
         * Every call in one pass receives the same immediate value that was given to b.
         */
        void N0(T stateChangedEventData, boolean immediate);
    }
    
    public interface MainThread<T> {
        void a();
    }
}
