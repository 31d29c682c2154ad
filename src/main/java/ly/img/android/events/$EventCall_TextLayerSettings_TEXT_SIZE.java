/*
 * Stores a shared instance under "TextLayerSettings.TEXT_SIZE" when the class initializes, and
 * offers three ways to dispatch over a d_2 argument. Each takes the read lock, reads entries from
 * index 0 until get returns null, and calls a() on the argument cast to MainThread, Synchrony or
 * WorkerThread once per non-null entry. Entry values are used only to detect the end.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TextLayerSettings_TEXT_SIZE implements c_2 {
    public interface MainThread<T> {
        void a();
    }

    public interface Synchrony<T> {
        void a();
    }

    public interface WorkerThread<T> {
        void a();
    }

    static {
        // This block runs once, so one instance is shared by every dispatch through this key.
        ImglyEventDispatcher.i.put("TextLayerSettings.TEXT_SIZE", new $EventCall_TextLayerSettings_TEXT_SIZE());
    }

    @Override
    public final void a(d_2 list, boolean isContainerCall) {
        // A false readLock skips the walk, and readUnlock is then not called.
        if (list.readLock()) {
            int i = 0;
            try {
                while (true) {
                    int next = i + 1;
                    if (list.get(i) == null) {
                        break;
                    }
                    ((MainThread) list).a();
                    i = next;
                }
            } catch (Throwable e) {
                list.readUnlock();
                throw e;
            }
            list.readUnlock();
        }
    }

    @Override
    public final void b(d_2 list, boolean isContainerCall) {
        if (list.readLock()) {
            int i = 0;
            try {
                while (true) {
                    int next = i + 1;
                    // Entries x, y, null give two calls, with the walk stopping at index 2.
                    if (list.get(i) == null) {
                        break;
                    }
                    ((Synchrony) list).a();
                    i = next;
                }
            } catch (Throwable e) {
                list.readUnlock();
                throw e;
            }
            list.readUnlock();
        }
    }

    @Override
    public final void c(d_2 list, boolean isContainerCall) {
        if (list.readLock()) {
            int i = 0;
            try {
                while (true) {
                    int next = i + 1;
                    if (list.get(i) == null) {
                        break;
                    }
                    ((WorkerThread) list).a();
                    i = next;
                }
            } catch (Throwable e) {
                // The lock is released before the exception leaves the method.
                list.readUnlock();
                throw e;
            }
            list.readUnlock();
        }
    }
}
