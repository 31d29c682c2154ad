/*
 * Registers an instance under "HistoryState.HISTORY_CREATED" and implements three c_2 walks over a
 * d_2 list. Each walk holds the read lock while reading entries by index from 0 until get returns
 * null. a passes each entry to O, b passes it to h, and c calls a() without it.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_HistoryState_HISTORY_CREATED implements c_2 {

    public interface Synchrony<T> {
        void h(Object t);
    }

    public interface MainThread<T> {
        void O(Object t);
    }

    public interface WorkerThread<T> {
        void a();
    }

    static {
        ImglyEventDispatcher.i.put("HistoryState.HISTORY_CREATED", new $EventCall_HistoryState_HISTORY_CREATED());
    }

    @Override
    public final void c(d_2 list, boolean last) {
        // Returning here on a false readLock bypasses the try, so readUnlock is never called
        // without a matching lock.
        if (!list.readLock()) return;
        try {
            int i = 0;
            while (true) {
                Object l = list.get(i++);
                if (l == null) break;
                ((WorkerThread<Object>) list).a();
            }
        } finally {
            list.readUnlock();
        }
    }

    @Override
    public final void a(d_2 list, boolean last) {
        if (!list.readLock()) return;
        try {
            int i = 0;
            while (true) {
                Object l = list.get(i++);
                // Null ends the loop: entries x, y, null give three get calls and two passes
                // through the loop body.
                if (l == null) break;
                ((MainThread<Object>) list).O(l);
            }
        } finally {
            list.readUnlock();
        }
    }

    @Override
    public final void b(d_2 list, boolean last) {
        if (!list.readLock()) return;
        try {
            int i = 0;
            while (true) {
                Object l = list.get(i++);
                if (l == null) break;
                ((Synchrony<Object>) list).h(l);
            }
        } finally {
            list.readUnlock();
        }
    }

}
