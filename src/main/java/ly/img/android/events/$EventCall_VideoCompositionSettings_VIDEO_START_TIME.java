/*
 * Links the "VideoCompositionSettings.VIDEO_START_TIME" key to three dispatch paths over one event
 * list. Each path takes the read lock, walks from index 0 to the first null, and then unlocks.
 * Only b forwards data: it calls r with each entry and the immediate flag. The worker path c and
 * the main-thread path a call the no-argument a() once per entry.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_VideoCompositionSettings_VIDEO_START_TIME implements c_2 {
    static {
        // Class initialization puts this instance into the dispatcher under its key.
        ImglyEventDispatcher.i.put("VideoCompositionSettings.VIDEO_START_TIME", new $EventCall_VideoCompositionSettings_VIDEO_START_TIME());
    }
    public $EventCall_VideoCompositionSettings_VIDEO_START_TIME() {
        super();
    }
    
    // Worker-thread dispatch
    @Override
    public final void c(d_2 eventList, boolean immediate) {
        // readLock must succeed before anything runs; if it fails, this method returns at once and
        // does not unlock.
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
                // For the list e0, null, r(e0, immediate) runs exactly once; a null at index 0
                // means r never runs.
                for (int i = 0; (event = eventList.get(i)) != null; i++) {
                    ((Synchrony) eventList).r(event, immediate);
                }
            } finally {
                // finally releases the read lock even when r throws.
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
         * Gets the raw entry that the list returned at each index, together with the immediate
         * flag passed to b.
         */
        void r(T stateChangedEventData, boolean immediate);
    }
    
    public interface MainThread<T> {
        void a();
    }
}
