/*
 * Binds the key ObviLixLayerSettings.COLOR_FILTER in the dispatcher's static table to a single
 * instance of this class and delivers an event list to callbacks that take no argument. Every
 * delivery method brackets its loop with readLock and readUnlock and stops at the first null
 * entry. No entry is passed to any callback.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

/**
 * Dispatch entry for "ObviLixLayerSettings.COLOR_FILTER", with main thread, synchronous and
 * worker delivery.
 */
@SuppressWarnings({
    "rawtypes", "unused"
})
public class $EventCall_ObviLixLayerSettings_COLOR_FILTER implements EventCall {
    static {
        // The instance is created here, once per class initialization, and is shared by every
        // dispatch through this key.
        ImglyEventDispatcher.eventCalls.put("ObviLixLayerSettings.COLOR_FILTER", new $EventCall_ObviLixLayerSettings_COLOR_FILTER());
    }

    @Override
    public final void callOnMainThread(EventList eventList, boolean canCreateEvent) {
        if (eventList.readLock()) {
            try {
                for (int index = 0; ; index++) {
                    Object event = eventList.get(index);
                    if (event == null) {
                        break;
                    }
                    ((MainThread) eventList).onColorFilterChanged();
                }
            } finally {
                // This is inside finally so the read lock is released even when
                // onColorFilterChanged throws partway through the list.
                eventList.readUnlock();
            }
        }
    }

    @Override
    public final void callSynchronously(EventList eventList, boolean canCreateEvent) {
        if (eventList.readLock()) {
            try {
                // The loop has no upper bound of its own; it relies on get returning null past the
                // last entry in order to stop.
                for (int index = 0; ; index++) {
                    Object event = eventList.get(index);
                    if (event == null) {
                        break;
                    }
                    ((Synchrony) eventList).runSynchronously();
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }

    @Override
    public final void callOnWorker(EventList eventList, boolean canCreateEvent) {
        if (eventList.readLock()) {
            try {
                for (int index = 0; ; index++) {
                    Object event = eventList.get(index);
                    if (event == null) {
                        break;
                    }
                    ((WorkerThread) eventList).runOnWorker();
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }

    public interface  MainThread<T> {
        void onColorFilterChanged();
    }

    public interface  Synchrony<T> {
        void runSynchronously();
    }

    public interface  WorkerThread<T> {
        void runOnWorker();
    }
}
