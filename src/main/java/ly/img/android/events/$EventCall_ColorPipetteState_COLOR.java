/*
 * Dispatches the ColorPipetteState.COLOR event in three delivery modes over an EventList, each
 * holding the list's read lock while it scans. One instance is placed in
 * ImglyEventDispatcher.eventCalls by the static block on class initialization. The main-thread
 * mode forwards each element, the other two modes call parameterless hooks, and the boolean flag
 * is ignored throughout.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_ColorPipetteState_COLOR implements EventCall
{
    static
    {
        // Registers this handler under its event name.
        ImglyEventDispatcher.eventCalls.put("ColorPipetteState.COLOR", new $EventCall_ColorPipetteState_COLOR());
    }
    
    public $EventCall_ColorPipetteState_COLOR() {
    }
    
    @Override
    public final void callMainThread(final EventList list, final boolean flag) {
        // If readLock fails, no callback runs and readUnlock is not called, which keeps lock and
        // unlock paired.
        if (list.readLock()) {
            int n = 0;
            // The walk halts at the first null from get, so an empty list, or one starting with
            // null, just unlocks.
            while (true) {
                try {
                    final Object value = list.get(n);
                    if (value != null) {
                        ((MainThread)list).setPipetteColor2(value);
                        ++n;
                        continue;
                    }
                }
                catch (Throwable e) {
                    // The unlock in the catch path mirrors the normal-path unlock below it, so
                    // both exits release the lock exactly once.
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
                        ((Synchrony)list).syncPipetteColor();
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
                        ((WorkerThread)list).onPipetteColorWorkerThread();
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
        void syncPipetteColor();
    }
    
    public interface MainThread<T>
    {
        void setPipetteColor2(Object p0);
    }
    
    public interface WorkerThread<T>
    {
        void onPipetteColorWorkerThread();
    }
}
