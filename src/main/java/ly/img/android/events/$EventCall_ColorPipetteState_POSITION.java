/*
 * Dispatches the ColorPipetteState.POSITION event in three delivery modes, each reading an
 * EventList under its read lock and invoking a hook once per element until a null is met. The
 * static block puts one instance into ImglyEventDispatcher.eventCalls at class initialization.
 * Only the main-thread mode passes the element on; the flag argument is unused in every mode.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_ColorPipetteState_POSITION implements EventCall
{
    static
    {
        // Registers this handler under its event name.
        ImglyEventDispatcher.eventCalls.put("ColorPipetteState.POSITION", new $EventCall_ColorPipetteState_POSITION());
    }
    
    public $EventCall_ColorPipetteState_POSITION() {
    }
    
    @Override
    public final void callMainThread(final EventList list, final boolean flag) {
        // A false result from readLock means the body, including readUnlock, is skipped entirely.
        if (list.readLock()) {
            int n = 0;
            // With elements A, B and null at indexes 0 to 2, the hook runs twice and the loop
            // breaks at index 2.
            while (true) {
                try {
                    final Object value = list.get(n);
                    if (value != null) {
                        ((MainThread)list).setPipettePosition(value);
                        ++n;
                        continue;
                    }
                }
                catch (Throwable e) {
                    // Freeing the read lock before rethrowing lets later readers proceed after a
                    // failed callback.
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
                        ((Synchrony)list).syncPipettePosition();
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
                        ((WorkerThread)list).onPipettePositionWorkerThread();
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
        void syncPipettePosition();
    }
    
    public interface MainThread<T>
    {
        void setPipettePosition(Object p0);
    }
    
    public interface WorkerThread<T>
    {
        void onPipettePositionWorkerThread();
    }
}
