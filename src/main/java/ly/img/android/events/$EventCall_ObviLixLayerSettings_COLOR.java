/*
 * Registers one instance of this class in the dispatcher's shared eventCalls table under the key
 * ObviLixLayerSettings.COLOR. It delivers that event through three methods. Each method holds the
 * list's read lock while it walks the indices from zero and calls its callback once per entry.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

/**
 * Dispatch entry for "ObviLixLayerSettings.COLOR". The main-thread callback takes no argument.
 */
@SuppressWarnings({
    "rawtypes", "unused"
})
public class $EventCall_ObviLixLayerSettings_COLOR implements EventCall {
    static {
        // Runs once, when the JVM initializes this class, so the dispatcher has no entry under
        // this key until something triggers that initialization.
        ImglyEventDispatcher.eventCalls.put("ObviLixLayerSettings.COLOR", new $EventCall_ObviLixLayerSettings_COLOR());
    }

    @Override
    public final void callOnMainThread(EventList eventList, boolean canCreateEvent) {
        // If readLock returns false, the whole delivery is skipped, and readUnlock is not called
        // because no lock was taken.
        if (eventList.readLock()) {
            try {
                for (int index = 0; ; index++) {
                    Object event = eventList.get(index);
                    // A null entry marks the end of the list. With entries A and B followed by
                    // null, onColorChanged runs twice; if index 0 is already null, nothing is
                    // called.
                    if (event == null) {
                        break;
                    }
                    ((MainThread) eventList).onColorChanged();
                }
            } finally {
                eventList.readUnlock();
            }
        }
    }

    @Override
    public final void callSynchronously(EventList eventList, boolean canCreateEvent) {
        if (eventList.readLock()) {
            try {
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
        void onColorChanged();
    }

    public interface  Synchrony<T> {
        void runSynchronously();
    }

    public interface  WorkerThread<T> {
        void runOnWorker();
    }
}
