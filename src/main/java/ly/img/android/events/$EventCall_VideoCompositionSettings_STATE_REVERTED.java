/*
 * Dispatches "VideoCompositionSettings.STATE_REVERTED" through a, b and c, which share one
 * pattern: acquire eventList's read lock, read entries from index 0 until get returns null, and
 * make one no-argument call per non-null entry to MainThread a, Synchrony a or WorkerThread a
 * respectively. A Throwable from a call releases the lock and propagates. Otherwise the lock is
 * released once the null is reached.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_VideoCompositionSettings_STATE_REVERTED implements c_2 {

    // Registers this event call under its event name.
    static {
        // Static initialization stores a single instance under this name in the dispatcher map.
        ImglyEventDispatcher.i.put("VideoCompositionSettings.STATE_REVERTED", new $EventCall_VideoCompositionSettings_STATE_REVERTED());
    }

    @Override
    public final void a(final d_2 eventList, boolean canceled) {
        // A false readLock means no walk and no readUnlock.
        if (eventList.readLock()) {
            int i = 0;
            while (true) {
                try {
                    // The first null ends the walk, so entries placed after a null are never
                    // called.
                    if (eventList.get(i) != null) {
                        ((MainThread) eventList).a();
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
                    // Entries after a throwing one receive no call to Synchrony a.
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
