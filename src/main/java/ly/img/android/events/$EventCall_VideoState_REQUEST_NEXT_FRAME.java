/*
 * Links the "VideoState.REQUEST_NEXT_FRAME" key to three ways of handing an event list on. The
 * worker path c is the only one that passes data: it calls R with each entry and the immediate
 * flag. b and a call the no-argument a() once per entry. Each path runs from index 0 to the first
 * null while holding the list's read lock.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_VideoState_REQUEST_NEXT_FRAME implements c_2 {
    static {
        // Registration runs once, during class initialization.
        ImglyEventDispatcher.i.put("VideoState.REQUEST_NEXT_FRAME", new $EventCall_VideoState_REQUEST_NEXT_FRAME());
    }
    public $EventCall_VideoState_REQUEST_NEXT_FRAME() {
        super();
    }
    
    // Worker-thread dispatch
    @Override
    public final void c(d_2 eventList, boolean immediate) {
        // If readLock returns false, no R call is made and readUnlock is skipped.
        if (eventList.readLock()) {
            try {
                Object event;
                // With the list e0, e1, null, R is called with e0 and then with e1, both getting
                // the same immediate value.
                for (int i = 0; (event = eventList.get(i)) != null; i++) {
                    ((WorkerThread) eventList).R(event, immediate);
                }
            } finally {
                // The read lock is released here even if R throws.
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
         * Gets each entry as returned by get, along with the immediate flag that c received.
         */
        void R(T stateChangedEventData, boolean immediate);
    }
    
    public interface Synchrony<T> {
        void a();
    }
    
    public interface MainThread<T> {
        void a();
    }
}
