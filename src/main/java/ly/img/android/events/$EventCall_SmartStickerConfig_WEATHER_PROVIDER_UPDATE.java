/*
 * Registers the handler for SmartStickerConfig.WEATHER_PROVIDER_UPDATE in the dispatcher's static
 * table and delivers event lists through callOnMainThread, callSynchronously and callOnWorker.
 * Each method holds the read lock while it calls its callback once for every entry before the
 * first null. The callbacks take no argument, and the lock is released in finally even if a
 * callback throws.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

@SuppressWarnings({
    "rawtypes", "unused"
})
public class $EventCall_SmartStickerConfig_WEATHER_PROVIDER_UPDATE implements EventCall {
    static {
        ImglyEventDispatcher.eventCalls.put("SmartStickerConfig.WEATHER_PROVIDER_UPDATE", new $EventCall_SmartStickerConfig_WEATHER_PROVIDER_UPDATE());
    }

    @Override
    public final void callOnMainThread(EventList eventList, boolean canCreateEvent) {
        // If the read lock is not granted, onWeatherProviderUpdate is not called for any entry.
        if (eventList.readLock()) {
            try {
                for (int index = 0; ; index++) {
                    Object event = eventList.get(index);
                    if (event == null) {
                        // Breaking at null ends the walk; with an empty list this happens at index
                        // 0 and no callback runs.
                        break;
                    }
                    ((MainThread) eventList).onWeatherProviderUpdate();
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
                // Paired with the readLock above; the finally block keeps the two balanced in
                // callOnWorker.
                eventList.readUnlock();
            }
        }
    }

    public interface  MainThread<T> {
        void onWeatherProviderUpdate();
    }

    public interface  Synchrony<T> {
        void runSynchronously();
    }

    public interface  WorkerThread<T> {
        void runOnWorker();
    }
}
