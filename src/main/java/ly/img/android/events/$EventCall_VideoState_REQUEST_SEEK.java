/*
 * Links the "VideoState.REQUEST_SEEK" key to three dispatch paths over one event list. Only the
 * worker path c hands entries on, calling g0 with each one and the immediate flag. The synchronous
 * path b and the main-thread path a call the no-argument a() once per entry. All three hold the
 * list's read lock for the walk and release it in finally.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_VideoState_REQUEST_SEEK implements c_2 {
    static {
        // Class initialization puts the single instance into the dispatcher under this key.
        ImglyEventDispatcher.i.put("VideoState.REQUEST_SEEK", new $EventCall_VideoState_REQUEST_SEEK());
    }
    public $EventCall_VideoState_REQUEST_SEEK() {
        super();
    }
    
    // Worker-thread dispatch
    @Override
    public final void c(d_2 eventList, boolean immediate) {
        // Nothing is dispatched unless readLock succeeds, and in that case readUnlock is not
        // called.
        if (eventList.readLock()) {
            try {
                Object event;
                // The loop stops at the first null. A list e0, null gives one g0(e0, immediate)
                // call, and an empty list gives none.
                for (int i = 0; (event = eventList.get(i)) != null; i++) {
                    ((WorkerThread) eventList).g0(event, immediate);
                }
            } finally {
                // Runs in finally so an exception from g0 still releases the lock.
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
         * Gets the entries in list order, with the same immediate value on every call in one pass.
         */
        void g0(T stateChangedEventData, boolean immediate);
    }
    
    public interface Synchrony<T> {
        void a();
    }
    
    public interface MainThread<T> {
        void a();
    }
}
