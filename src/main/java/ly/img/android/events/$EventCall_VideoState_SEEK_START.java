/*
 * Links the "VideoState.SEEK_START" key to three ways of handing an event list on. The worker path
 * c calls d1 with each entry and the immediate flag. b and a call the no-argument a() once per
 * entry. Each path walks from index 0 until get returns null, while holding the list's read lock.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_VideoState_SEEK_START implements c_2 {
    static {
        // The dispatcher gets this instance under its key when the class is initialized.
        ImglyEventDispatcher.i.put("VideoState.SEEK_START", new $EventCall_VideoState_SEEK_START());
    }
    public $EventCall_VideoState_SEEK_START() {
        super();
    }
    
    // Worker-thread dispatch
    @Override
    public final void c(d_2 eventList, boolean immediate) {
        // If readLock returns false, the worker path returns without calling d1 or readUnlock.
        if (eventList.readLock()) {
            try {
                Object event;
                // For entries e0, e1 and e2 followed by null, d1 runs three times, once per entry
                // in that order.
                for (int i = 0; (event = eventList.get(i)) != null; i++) {
                    ((WorkerThread) eventList).d1(event, immediate);
                }
            } finally {
                // finally makes sure a throwing d1 does not leave the read lock held.
                eventList.readUnlock();
            }
        }
    }
    
    // Synchronous dispatch
    @Override
    public final void b(d_2 eventList, boolean immediate) {
        if (eventList.readLock()) {
            try {
                // Only the number of non-null entries matters on this path, because a() receives
                // no arguments.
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
        void d1(T stateChangedEventData, boolean immediate);
    }
    
    public interface Synchrony<T> {
        void a();
    }
    
    public interface MainThread<T> {
        void a();
    }
}
