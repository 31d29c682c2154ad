package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_VideoCompositionSettings_VIDEO_REMOVED implements c_2 {
    static {
        // Registration happens when the class is initialized; before that, the dispatcher has no
        // entry for this key.
        ImglyEventDispatcher.i.put("VideoCompositionSettings.VIDEO_REMOVED", new $EventCall_VideoCompositionSettings_VIDEO_REMOVED());
    }
    public $EventCall_VideoCompositionSettings_VIDEO_REMOVED() {
        super();
    }
    
    // Worker-thread dispatch
    @Override
    public final void c(d_2 eventList, boolean immediate) {
        // A false result from readLock skips both the loop and the unlock.
        if (eventList.readLock()) {
            try {
                // Entries e0, e1 and e2 followed by null give three calls to a(); a list whose
                // first slot is null gives none.
                for (int i = 0; eventList.get(i) != null; i++) {
                    ((WorkerThread) eventList).a();
                }
            } finally {
                // The lock is released here even if a() throws.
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
    
    /**
     * All three nested interfaces declare the same void a(), so in Java a single method in a class
     * that implements more than one of them satisfies them all.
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
