/*
 * Delivers the "EditorShowState.IMAGE_RECT" event; the three methods lock the d_2 for reading and
 * walk its elements from index 0 to the first null. They differ in the callback invoked on the
 * d_2. a forwards each element to MainThread.B0, b calls Synchrony.a() with nothing, and c
 * forwards the element together with flag to WorkerThread.E0. c is the only method here that uses
 * flag.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_IMAGE_RECT implements c_2 {

    static {
        // Static registration under "EditorShowState.IMAGE_RECT", done once when the class is
        // initialized.
        ImglyEventDispatcher.i.put("EditorShowState.IMAGE_RECT", new $EventCall_EditorShowState_IMAGE_RECT());
    }

    public interface MainThread<T> {
        void B0(Object t);
    }

    public interface Synchrony<T> {
        void a();
    }

    public interface WorkerThread<T> {
        /**
         * Since c calls E0 through the raw WorkerThread type, the Object element is accepted for T
         * with no generic check at the call.
         */
        void E0(T t, boolean flag);
    }

    @Override
    public final void a(d_2 eventList, boolean flag) {
        // Example for a: elements P, Q, null call B0(P), then B0(Q), then unlock and return.
        int i = 0;
        // A false readLock returns immediately without touching the elements or calling
        // readUnlock.
        if (eventList.readLock()) {
            while (true) {
                int nextIndex = i + 1;
                try {
                    Object obj = eventList.get(i);
                    if (obj != null) {
                        ((MainThread) eventList).B0(obj);
                        i = nextIndex;
                        continue;
                    }
                } catch (Throwable e) {
                    // Releases the read lock before the throwable leaves the method.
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
                    // Each iteration re-reads under the same lock, and flag stays fixed for every
                    // E0 call in one dispatch.
                    Object obj = eventList.get(i);
                    if (obj != null) {
                        ((WorkerThread) eventList).E0(obj, flag);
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
