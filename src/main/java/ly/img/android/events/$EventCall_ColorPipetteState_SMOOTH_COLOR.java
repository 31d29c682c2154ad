/*
 * Dispatches the ColorPipetteState.SMOOTH_COLOR event in three delivery modes. Each mode locks an
 * EventList for reading, calls one hook per element up to the first null, and unlocks. The static
 * block registers a single instance in ImglyEventDispatcher.eventCalls when the class is
 * initialized. The main-thread mode hands each element to setSmoothPipetteColor, the other modes
 * call argument-free hooks, and the flag is never read.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_ColorPipetteState_SMOOTH_COLOR implements EventCall
{
    static
    {
        // Registers this handler under its event name.
        ImglyEventDispatcher.eventCalls.put("ColorPipetteState.SMOOTH_COLOR", new $EventCall_ColorPipetteState_SMOOTH_COLOR());
    }
    
    public $EventCall_ColorPipetteState_SMOOTH_COLOR() {
    }
    
    @Override
    public final void callMainThread(final EventList list, final boolean flag) {
        // If the read lock cannot be taken, the method does nothing, and there is nothing to
        // unlock.
        if (list.readLock()) {
            int n = 0;
            // Stopping at the first null means any element stored after a null slot is skipped in
            // this pass.
            while (true) {
                try {
                    final Object value = list.get(n);
                    if (value != null) {
                        ((MainThread)list).setSmoothPipetteColor(value);
                        ++n;
                        continue;
                    }
                }
                catch (Throwable e) {
                    // On any Throwable, including one from the callback, the lock is released
                    // before the same Throwable is rethrown.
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
                    if (list.get(n) != null) {
                        ((Synchrony)list).syncSmoothPipetteColor();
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
                        ((WorkerThread)list).onSmoothPipetteColorWorkerThread();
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
        void syncSmoothPipetteColor();
    }
    
    public interface MainThread<T>
    {
        void setSmoothPipetteColor(Object p0);
    }
    
    public interface WorkerThread<T>
    {
        void onSmoothPipetteColorWorkerThread();
    }
}
