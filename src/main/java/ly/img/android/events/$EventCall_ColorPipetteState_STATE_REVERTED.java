/*
 * Dispatches the ColorPipetteState.STATE_REVERTED event in three delivery modes, each scanning an
 * EventList under its read lock. The static block stores one instance in
 * ImglyEventDispatcher.eventCalls during class initialization. No mode forwards the element or the
 * flag: each non-null element up to the first null simply triggers one call of a parameterless
 * hook on the list cast to the matching nested interface.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_ColorPipetteState_STATE_REVERTED implements EventCall
{
    static
    {
        // Registers this handler under its event name.
        ImglyEventDispatcher.eventCalls.put("ColorPipetteState.STATE_REVERTED", new $EventCall_ColorPipetteState_STATE_REVERTED());
    }
    
    public $EventCall_ColorPipetteState_STATE_REVERTED() {
    }
    
    @Override
    public final void callMainThread(final EventList list, final boolean flag) {
        // Every lock and unlock pair is conditional: a failed readLock skips both the scan and
        // readUnlock.
        if (list.readLock()) {
            int n = 0;
            // A list holding three elements followed by null yields three hook calls, then the
            // loop exits at index 3.
            while (true) {
                try {
                    if (list.get(n) != null) {
                        ((MainThread)list).onPipetteRevertedMainThread();
                        ++n;
                        continue;
                    }
                }
                catch (Throwable e) {
                    // The catch releases the lock and rethrows the same Throwable, so callers
                    // still see the original failure.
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
                        ((Synchrony)list).syncPipetteReverted();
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
                        ((WorkerThread)list).onPipetteRevertedWorkerThread();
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
        void syncPipetteReverted();
    }
    
    public interface MainThread<T>
    {
        void onPipetteRevertedMainThread();
    }
    
    public interface WorkerThread<T>
    {
        void onPipetteRevertedWorkerThread();
    }
}
