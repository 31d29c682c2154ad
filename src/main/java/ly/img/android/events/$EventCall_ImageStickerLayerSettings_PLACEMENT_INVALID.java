/*
 * Dispatches "ImageStickerLayerSettings.PLACEMENT_INVALID" for a d_2, and class initialization
 * passes one instance to ImglyEventDispatcher.i under that key. a, b and c each take the read
 * lock, fetch entries at 0, 1, 2 and onward until a null, and release the lock in finally, so an
 * exit by return or by exception unlocks. Every entry leads to one call with no argument on the
 * d_2 cast to MainThread, Synchrony or WorkerThread respectively.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.c_2;
import ly.img.android.lannovo.backend.model.d_2;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_ImageStickerLayerSettings_PLACEMENT_INVALID implements c_2 {

    static {
        ImglyEventDispatcher.i.put("ImageStickerLayerSettings.PLACEMENT_INVALID", new $EventCall_ImageStickerLayerSettings_PLACEMENT_INVALID());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void a(d_2 eventList, boolean replay) {
        // Locking and unlocking are paired: readUnlock runs only after readLock returned true.
        if (eventList.readLock()) {
            try {
                int i = 0;
                while (true) {
                    Object event = eventList.get(i);
                    if (event == null) {
                        return;
                    }
                    ((MainThread) eventList).runOnMainThread();
                    i++;
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void b(d_2 eventList, boolean replay) {
        if (eventList.readLock()) {
            try {
                int i = 0;
                while (true) {
                    Object event = eventList.get(i);
                    if (event == null) {
                        return;
                    }
                    ((Synchrony) eventList).runSynchronously();
                    i++;
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void c(d_2 eventList, boolean replay) {
        if (eventList.readLock()) {
            try {
                int i = 0;
                while (true) {
                    Object event = eventList.get(i);
                    if (event == null) {
                        return;
                    }
                    ((WorkerThread) eventList).runOnWorkerThread();
                    i++;
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }


    public interface MainThread<T> {
        public void runOnMainThread();
    }

    /**
     * b casts eventList to this interface. An object that does not implement it makes b throw at
     * the first non-null entry.
     */
    public interface Synchrony<T> {
        public void runSynchronously();
    }

    public interface WorkerThread<T> {
        public void runOnWorkerThread();
    }
}
