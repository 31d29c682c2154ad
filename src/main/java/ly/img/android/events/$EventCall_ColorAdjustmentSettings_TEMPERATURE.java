/*
 * Dispatches the ColorAdjustmentSettings.TEMPERATURE event in three delivery modes, each of which
 * scans an EventList under its read lock and calls one method per non-null element. The static
 * block registers a single instance in ImglyEventDispatcher.eventCalls when the class is
 * initialized. Only the synchronous mode forwards the element and the flag; the other two modes
 * call argument-free hooks.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_ColorAdjustmentSettings_TEMPERATURE implements EventCall
{
    static
    {
        // Registers this handler under its event name.
        ImglyEventDispatcher.eventCalls.put("ColorAdjustmentSettings.TEMPERATURE", new $EventCall_ColorAdjustmentSettings_TEMPERATURE());
    }
    
    public $EventCall_ColorAdjustmentSettings_TEMPERATURE() {
    }
    
    @Override
    public final void callMainThread(final EventList list, final boolean flag) {
        // A false return from readLock skips the whole body, including the unlock, so no release
        // happens without a successful lock.
        if (list.readLock()) {
            int n = 0;
            // The loop ends at the first null returned by get, so a list whose slot 0 is null
            // triggers no callback.
            while (true) {
                try {
                    if (list.get(n) != null) {
                        ((MainThread)list).onTemperatureMainThread();
                        ++n;
                        continue;
                    }
                }
                catch (Throwable e) {
                    // The lock is freed before the Throwable propagates, so an exception from a
                    // callback still unlocks the list.
                    list.readUnlock();
                    throw e;
                }
                list.readUnlock();
                break;
            }
        }
    }
    
    @Override
    public final void callSynchrony(final EventList list, final boolean flag) {
        if (list.readLock()) {
            int n = 0;
            while (true) {
                try {
                    final Object value = list.get(n);
                    if (value != null) {
                        ((Synchrony)list).applyTemperature(value, flag);
                        ++n;
                        continue;
                    }
                }
                catch (Throwable e) {
                    list.readUnlock();
                    throw e;
                }
                list.readUnlock();
                break;
            }
        }
    }
    
    @Override
    public final void callWorkerThread(final EventList list, final boolean flag) {
        if (list.readLock()) {
            int n = 0;
            while (true) {
                try {
                    if (list.get(n) != null) {
                        ((WorkerThread)list).onTemperatureWorkerThread();
                        ++n;
                        continue;
                    }
                }
                catch (Throwable e) {
                    list.readUnlock();
                    throw e;
                }
                list.readUnlock();
                break;
            }
        }
    }
    
    public interface Synchrony<T>
    {
        void applyTemperature(T p0, boolean p1);
    }
    
    public interface MainThread<T>
    {
        void onTemperatureMainThread();
    }
    
    public interface WorkerThread<T>
    {
        void onTemperatureWorkerThread();
    }
}
