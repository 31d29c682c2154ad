/*
 * Dispatches the EditorShowState.CANCELED_LAYER_EVENT event in three delivery modes, each reading
 * an EventList under its read lock and calling one hook per element until the first null. The
 * static block puts one instance into ImglyEventDispatcher.eventCalls on class initialization.
 * Only the synchronous mode forwards the element; the main-thread and worker modes call
 * argument-free hooks, and the flag is ignored everywhere.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_CANCELED_LAYER_EVENT implements EventCall
{
    static
    {
        // Registers this handler under its event name.
        ImglyEventDispatcher.eventCalls.put("EditorShowState.CANCELED_LAYER_EVENT", new $EventCall_EditorShowState_CANCELED_LAYER_EVENT());
    }
    
    public $EventCall_EditorShowState_CANCELED_LAYER_EVENT() {
    }
    
    @Override
    public final void callMainThread(final EventList list, final boolean flag) {
        // A failed readLock skips the scan, and because the lock was never taken, readUnlock is
        // skipped too.
        if (list.readLock()) {
            int n = 0;
            // The scan covers indexes 0 upward and stops at the first null, so later elements in
            // the list are not visited.
            while (true) {
                try {
                    if (list.get(n) != null) {
                        ((MainThread)list).onCanceledLayerMainThread();
                        ++n;
                        continue;
                    }
                }
                catch (Throwable e) {
                    // Both the exception exit and the normal exit release the read lock exactly
                    // once.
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
                        ((Synchrony)list).syncCanceledLayer(value);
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
                        ((WorkerThread)list).onCanceledLayerWorkerThread();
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
        void syncCanceledLayer(Object p0);
    }
    
    public interface MainThread<T>
    {
        void onCanceledLayerMainThread();
    }
    
    public interface WorkerThread<T>
    {
        void onCanceledLayerWorkerThread();
    }
}
