/*
 * Links the "VideoState.VIDEO_STOP" key to three dispatch paths over one event list. The worker
 * path c passes each entry and the immediate flag to u1. The main-thread path a passes only the
 * entry to O0. The synchronous path b calls the no-argument a() once per entry. Each path runs
 * under the list's read lock and stops at the first null that get returns.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_VideoState_VIDEO_STOP implements c_2 {
    static {
        // Class initialization puts this instance into the dispatcher under its key.
        ImglyEventDispatcher.i.put("VideoState.VIDEO_STOP", new $EventCall_VideoState_VIDEO_STOP());
    }
    public $EventCall_VideoState_VIDEO_STOP() {
        super();
    }
    
    // Worker-thread dispatch
    @Override
    public final void c(d_2 eventList, boolean immediate) {
        // A false result from readLock means no u1 calls and no readUnlock.
        if (eventList.readLock()) {
            try {
                Object event;
                // For entries e0 and e1 followed by null, u1 runs twice, in index order, with the
                // same immediate value.
                for (int i = 0; (event = eventList.get(i)) != null; i++) {
                    ((WorkerThread) eventList).u1(event, immediate);
                }
            } finally {
                // finally releases the read lock even if u1 throws.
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
                // Each entry reaches O0 without the immediate flag that a received.
                for (int i = 0; (event = eventList.get(i)) != null; i++) {
                    ((MainThread) eventList).O0(event);
                }
            } finally {
                // Unlocks even when O0 throws.
                eventList.readUnlock();
            }
        }
    }
    
    public interface WorkerThread<T> {
        void u1(T stateChangedEventData, boolean immediate);
    }
    
    public interface Synchrony<T> {
        void a();
    }
    
    public interface MainThread<T> {
        void O0(Object event);
    }
}
