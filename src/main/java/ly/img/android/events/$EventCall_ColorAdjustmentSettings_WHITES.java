/*
 * Dispatches the ColorAdjustmentSettings.WHITES event through three entry points that share one
 * pattern: take the list's read lock, call a hook for each element up to the first null, then
 * unlock. Initializing the class stores one instance in ImglyEventDispatcher.eventCalls under the
 * event name. The synchronous mode is the only one that hands over the element and the boolean
 * flag.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_ColorAdjustmentSettings_WHITES implements EventCall
{
    static
    {
        // Registers this handler under its event name.
        ImglyEventDispatcher.eventCalls.put("ColorAdjustmentSettings.WHITES", new $EventCall_ColorAdjustmentSettings_WHITES());
    }
    
    public $EventCall_ColorAdjustmentSettings_WHITES() {
    }
    
    @Override
    public final void callMainThread(final EventList list, final boolean flag) {
        // When the read lock is not granted, the method returns without scanning and without
        // unlocking.
        if (list.readLock()) {
            int n = 0;
            // Index n only grows after a successful call, so the scan visits positions 0, 1, 2 and
            // so on until get yields null.
            while (true) {
                try {
                    if (list.get(n) != null) {
                        ((MainThread)list).onWhitesMainThread();
                        ++n;
                        continue;
                    }
                }
                catch (Throwable e) {
                    // Whatever the callback throws, the lock is released first and the same
                    // Throwable is then rethrown.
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
                        ((Synchrony)list).applyWhites(value, flag);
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
                        ((WorkerThread)list).onWhitesWorkerThread();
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
        void applyWhites(T p0, boolean p1);
    }
    
    public interface MainThread<T>
    {
        void onWhitesMainThread();
    }
    
    public interface WorkerThread<T>
    {
        void onWhitesWorkerThread();
    }
}
