/*
 * Dispatches the EditorSaveState.EXPORT_START event in three delivery modes, each walking an
 * EventList while holding its read lock. The static block stores a single instance in
 * ImglyEventDispatcher.eventCalls during class initialization. The main-thread hook receives
 * nothing, the synchronous hook receives each element, and the worker hook receives each element
 * together with the caller's flag.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorSaveState_EXPORT_START implements EventCall
{
    static
    {
        // Registers this handler under its event name.
        ImglyEventDispatcher.eventCalls.put("EditorSaveState.EXPORT_START", new $EventCall_EditorSaveState_EXPORT_START());
    }
    
    public $EventCall_EditorSaveState_EXPORT_START() {
    }
    
    @Override
    public final void callMainThread(final EventList list, final boolean flag) {
        // A read lock that is not granted makes the method a no-op, with no unlock.
        if (list.readLock()) {
            int n = 0;
            // Iteration ends at the first null from get, so with a null at index 0 no hook runs
            // and the lock is still released.
            while (true) {
                try {
                    if (list.get(n) != null) {
                        ((MainThread)list).onExportStartMainThread();
                        ++n;
                        continue;
                    }
                }
                catch (Throwable e) {
                    list.readUnlock();
                    // Releasing before rethrowing keeps the lock balanced when a hook fails
                    // partway through the list.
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
                        ((Synchrony)list).syncExportStart(value);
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
                    final Object value = list.get(n);
                    if (value != null) {
                        ((WorkerThread)list).startExportWorker(value, flag);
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
        void syncExportStart(Object p0);
    }
    
    public interface MainThread<T>
    {
        void onExportStartMainThread();
    }
    
    public interface WorkerThread<T>
    {
        void startExportWorker(T p0, boolean p1);
    }
}
