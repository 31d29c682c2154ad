/*
 * Puts one instance into ImglyEventDispatcher.i under the key "ColorAdjustmentSettings.BRIGHTNESS"
 * when the class is initialized. Its three methods share one loop shape: call readLock, read
 * elements of the d_2 argument from index 0 until get returns null, and then call readUnlock. c
 * and a call WorkerThread.a and MainThread.a once per element, while b passes each element and the
 * required flag to Synchrony.Q.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_ColorAdjustmentSettings_BRIGHTNESS implements c_2 {
    public interface MainThread<T> {
        void a();
    }

    public interface WorkerThread<T> {
        void a();
    }

    public interface Synchrony<T> {
        /**
         * Receives each non-null element from b, in index order, together with the flag given to
         * b.
         */
        void Q(T node, boolean required);
    }

    // Registers this handler with the dispatcher under its event name.
    static {
        ImglyEventDispatcher.i.put("ColorAdjustmentSettings.BRIGHTNESS", new $EventCall_ColorAdjustmentSettings_BRIGHTNESS());
    }

    @Override
    public final void c(d_2 nodes, boolean required) {
        // The whole walk depends on readLock returning true; on false the method returns at once
        // without touching any element.
        if (nodes.readLock()) {
            try {
                int i = 0;
                while (true) {
                    int next = i + 1;
                    if (nodes.get(i) != null) {
                        ((WorkerThread) nodes).a();
                        i = next;
                    } else {
                        break;
                    }
                }
            } finally {
                nodes.readUnlock();
            }
        }
    }

    @Override
    public final void a(d_2 nodes, boolean required) {
        if (nodes.readLock()) {
            try {
                int i = 0;
                while (true) {
                    int next = i + 1;
                    // Stops at the first null index, so elements stored after a gap are never
                    // reached; an empty sequence (null at 0) means no calls.
                    if (nodes.get(i) != null) {
                        ((MainThread) nodes).a();
                        i = next;
                    } else {
                        break;
                    }
                }
            } finally {
                // Placed in finally so an exception from MainThread.a cannot skip the readUnlock
                // that pairs with the successful readLock.
                nodes.readUnlock();
            }
        }
    }

    @Override
    public final void b(d_2 nodes, boolean required) {
        if (nodes.readLock()) {
            try {
                int i = 0;
                while (true) {
                    int next = i + 1;
                    Object colorAdjustmentSettings = nodes.get(i);
                    if (colorAdjustmentSettings != null) {
                        ((Synchrony) nodes).Q(colorAdjustmentSettings, required);
                        i = next;
                    } else {
                        // The early return leaves the loop, but the finally block below still
                        // calls readUnlock.
                        return;
                    }
                }
            } finally {
                nodes.readUnlock();
            }
        }
    }
}
