/*
 * Delivers the "EditorShowState.IS_READY" event through a, b and c, each casting the d_2 itself to
 * one nested callback interface. Under the read lock, each reads elements from index 0 until get
 * returns null, with one callback per non-null element. Only b hands the element over, to
 * Synchrony.y; a and c call a() bare. The lock is released on every exit that follows a successful
 * readLock.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_IS_READY implements c_2 {

    static {
        // Runs at class initialization, passing this singleton to ImglyEventDispatcher.i.put keyed
        // by "EditorShowState.IS_READY".
        ImglyEventDispatcher.i.put("EditorShowState.IS_READY", new $EventCall_EditorShowState_IS_READY());
    }

    public interface MainThread<T> {
        void a();
    }

    public interface Synchrony<T> {
        void y(Object obj);
    }

    public interface WorkerThread<T> {
        void a();
    }

    @Override
    public final void a(d_2 eventList, boolean flag) {
        // Example for b: elements R then null give one y(R) call; an immediate null gives none.
        int i = 0;
        // Nothing is dispatched when readLock reports false, and readUnlock is skipped in that
        // case.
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
                    // Unlock then rethrow, so a callback failure still frees the lock.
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
                    // i advances only after the callback returns, so the next read uses the
                    // following index.
                    Object obj = eventList.get(i);
                    if (obj != null) {
                        ((Synchrony) eventList).y(obj);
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
