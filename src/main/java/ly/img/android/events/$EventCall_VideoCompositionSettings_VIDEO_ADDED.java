/*
 * Runs the "VideoCompositionSettings.VIDEO_ADDED" event for the entries of eventList. Methods a, b
 * and c each hold its read lock, step i from 0 while get(i) is non-null, and call the no-argument
 * a on MainThread, Synchrony or WorkerThread once per step. The entry values are tested only for
 * null and are not passed on. Unlocking happens at the null terminator, and on any caught
 * Throwable before it is rethrown.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_VideoCompositionSettings_VIDEO_ADDED implements c_2 {

    // Registers this event call under its event name.
    static {
        ImglyEventDispatcher.i.put("VideoCompositionSettings.VIDEO_ADDED", new $EventCall_VideoCompositionSettings_VIDEO_ADDED());
    }

    @Override
    public final void a(final d_2 eventList, boolean canceled) {
        // readLock returning false skips both the walk and readUnlock.
        if (eventList.readLock()) {
            int i = 0;
            while (true) {
                try {
                    // Entries A, null, B give one call, for A; B, past the null, is never read.
                    if (eventList.get(i) != null) {
                        ((MainThread) eventList).a();
                        i++;
                        continue;
                    }
                } catch (Throwable throwable) {
                    // Unlocking before the rethrow keeps the lock balanced when a callback fails.
                    eventList.readUnlock();
                    throw throwable;
                }
                eventList.readUnlock();
                return;
            }
        }
    }

    @Override
    public final void b(final d_2 eventList, boolean canceled) {
        if (eventList.readLock()) {
            int i = 0;
            while (true) {
                try {
                    if (eventList.get(i) != null) {
                        ((Synchrony) eventList).a();
                        i++;
                        continue;
                    }
                } catch (Throwable throwable) {
                    eventList.readUnlock();
                    throw throwable;
                }
                eventList.readUnlock();
                return;
            }
        }
    }

    @Override
    public final void c(final d_2 eventList, boolean canceled) {
        if (eventList.readLock()) {
            int i = 0;
            while (true) {
                try {
                    if (eventList.get(i) != null) {
                        ((WorkerThread) eventList).a();
                        i++;
                        continue;
                    }
                } catch (Throwable throwable) {
                    eventList.readUnlock();
                    throw throwable;
                }
                eventList.readUnlock();
                return;
            }
        }
    }

    /**
     * Callback used by method a; it gets no argument.
     */
    public interface MainThread<T> {
        void a();
    }

    public interface WorkerThread<T> {
        void a();
    }

    public interface Synchrony<T> {
        void a();
    }
}
