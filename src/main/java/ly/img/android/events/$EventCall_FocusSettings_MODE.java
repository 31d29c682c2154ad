/*
 * Registers one instance under "FocusSettings.MODE" in ImglyEventDispatcher.i and walks a d_2 list
 * in each of c, a and b. Each walk holds the list's read lock, reads entries from index 0 until
 * get returns null, then unlocks. c calls a() for each entry, while a and b pass each entry to f
 * and C0.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_FocusSettings_MODE implements c_2 {

    public interface Synchrony<T> {
        void C0(Object t);
    }

    public interface MainThread<T> {
        void f(Object t);
    }

    public interface WorkerThread<T> {
        void a();
    }

    static {
        ImglyEventDispatcher.i.put("FocusSettings.MODE", new $EventCall_FocusSettings_MODE());
    }

    @Override
    public final void c(d_2 list, boolean last) {
        // A false result returns before the try, so readUnlock never runs for a lock that was not
        // taken.
        if (!list.readLock()) return;
        try {
            int i = 0;
            while (true) {
                Object l = list.get(i++);
                // Null marks the end: with entries x, y, null, get runs three times and the loop
                // body runs twice.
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
                if (l == null) break;
                ((MainThread<Object>) list).f(l);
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
                ((Synchrony<Object>) list).C0(l);
            }
        } finally {
            list.readUnlock();
        }
    }

}
