/*
 * Links the "VideoState.PRESENTATION_TIME" key to three dispatch paths over one event list. In
 * every path, under the list's read lock, the no-argument a() is called once per non-null entry,
 * from index 0 up to the first null. Neither the entries nor the immediate flag are passed on, so
 * the number of entries is the only thing a handler receives.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_VideoState_PRESENTATION_TIME implements c_2 {
    static {
        // The instance is registered under this key when the class is first initialized.
        ImglyEventDispatcher.i.put("VideoState.PRESENTATION_TIME", new $EventCall_VideoState_PRESENTATION_TIME());
    }
    public $EventCall_VideoState_PRESENTATION_TIME() {
        super();
    }
    
    // Worker-thread dispatch
    @Override
    public final void c(d_2 eventList, boolean immediate) {
        if (eventList.readLock()) {
            try {
                // Three entries before a null give three calls to a(); an empty list gives none.
                for (int i = 0; eventList.get(i) != null; i++) {
                    ((WorkerThread) eventList).a();
                }
            } finally {
                // Placing this in finally keeps a throwing a() from leaving the read lock held.
                eventList.readUnlock();
            }
        }
    }
    
    // Synchronous dispatch
    @Override
    public final void b(d_2 eventList, boolean immediate) {
        // When readLock returns false, no call and no unlock happen.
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
    
    /**
     * Because each of the three interfaces declares void a(), one a() in a class that implements
     * several of them serves every path.
     */
    public interface WorkerThread<T> {
        void a();
    }
    
    public interface Synchrony<T> {
        void a();
    }
    
    public interface MainThread<T> {
        void a();
    }
}
