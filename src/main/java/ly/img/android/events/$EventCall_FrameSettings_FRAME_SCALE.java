/*
 * Registers an instance for "FrameSettings.FRAME_SCALE" and offers three c_2 walks over a d_2
 * list, each under the list's read lock. The walks read from index 0 until get returns null. b
 * sends each entry to n, and c and a call a() once for each entry.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_FrameSettings_FRAME_SCALE implements c_2 {

    public interface Synchrony<T> {
        void n(Object t);
    }

    public interface MainThread<T> {
        void a();
    }

    public interface WorkerThread<T> {
        void a();
    }

    static {
        ImglyEventDispatcher.i.put("FrameSettings.FRAME_SCALE", new $EventCall_FrameSettings_FRAME_SCALE());
    }

    @Override
    public final void c(d_2 list, boolean last) {
        // The try starts only after the lock is held, so a refused lock returns without calling
        // readUnlock.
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
                if (l == null) break;
                ((MainThread<Object>) list).a();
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
                // Two entries followed by null cost three get calls and two passes through the
                // loop body before the walk ends.
                if (l == null) break;
                ((Synchrony<Object>) list).n(l);
            }
        } finally {
            list.readUnlock();
        }
    }

}
