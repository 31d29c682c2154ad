/*
 * Delivers the "EditorShowState.PREVIEW_IS_READY" event, where each of a, b and c calls a
 * no-argument a() on the d_2. The d_2 is cast to MainThread, Synchrony or WorkerThread
 * respectively. The elements, read from index 0 to the first null under the read lock, set only
 * the call count: one per non-null element. The lock is released on both normal return and throw,
 * and flag is unused.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_PREVIEW_IS_READY implements c_2 {

    static {
        // Done once during class initialization, under the key "EditorShowState.PREVIEW_IS_READY".
        ImglyEventDispatcher.i.put("EditorShowState.PREVIEW_IS_READY", new $EventCall_EditorShowState_PREVIEW_IS_READY());
    }

    public interface MainThread<T> {
        void a();
    }

    public interface Synchrony<T> {
        void a();
    }

    public interface WorkerThread<T> {
        void a();
    }

    @Override
    public final void a(d_2 eventList, boolean flag) {
        // Example: one non-null element then null means a single a() call before the unlock.
        int i = 0;
        // If readLock returns false, no callbacks run and readUnlock is not called.
        if (eventList.readLock()) {
            while (true) {
                int nextIndex = i + 1;
                try {
                    Object obj = eventList.get(i);
                    if (obj != null) {
                        ((MainThread) eventList).a();
                        i = nextIndex;
                        continue;
                    }
                } catch (Throwable e) {
                    // The read lock is released first, and then the caught throwable is rethrown
                    // as is.
                    eventList.readUnlock();
                    throw e;
                }
                eventList.readUnlock();
                return;
            }
        }
    }

    @Override
    public final void b(d_2 eventList, boolean flag) {
        int i = 0;
        if (eventList.readLock()) {
            while (true) {
                int nextIndex = i + 1;
                try {
                    Object obj = eventList.get(i);
                    if (obj != null) {
                        ((Synchrony) eventList).a();
                        i = nextIndex;
                        continue;
                    }
                } catch (Throwable e) {
                    eventList.readUnlock();
                    throw e;
                }
                eventList.readUnlock();
                return;
            }
        }
    }

    @Override
    public final void c(d_2 eventList, boolean flag) {
        int i = 0;
        if (eventList.readLock()) {
            while (true) {
                int nextIndex = i + 1;
                try {
                    // nextIndex is computed before the read, but i only moves to it after the
                    // callback returns.
                    Object obj = eventList.get(i);
                    if (obj != null) {
                        ((WorkerThread) eventList).a();
                        i = nextIndex;
                        continue;
                    }
                } catch (Throwable e) {
                    eventList.readUnlock();
                    throw e;
                }
                eventList.readUnlock();
                return;
            }
        }
    }
}
