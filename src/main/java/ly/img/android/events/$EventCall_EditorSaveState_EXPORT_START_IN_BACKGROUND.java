/*
 * Dispatches the EditorSaveState.EXPORT_START_IN_BACKGROUND event in three delivery modes, each
 * scanning an EventList under its read lock. Initializing the class registers one instance in
 * ImglyEventDispatcher.eventCalls through the static block. Only the main-thread mode hands each
 * element to its hook; the synchronous and worker modes call parameterless hooks, and no mode
 * reads the flag.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorSaveState_EXPORT_START_IN_BACKGROUND implements EventCall
{
    static
    {
        // Registers this handler under its event name.
        ImglyEventDispatcher.eventCalls.put("EditorSaveState.EXPORT_START_IN_BACKGROUND", new $EventCall_EditorSaveState_EXPORT_START_IN_BACKGROUND());
    }
    
    public $EventCall_EditorSaveState_EXPORT_START_IN_BACKGROUND() {
    }
    
    @Override
    public final void callMainThread(final EventList list, final boolean flag) {
        // If readLock yields false, nothing happens and readUnlock is never reached.
        if (list.readLock()) {
            int n = 0;
            // For elements X and Y followed by null, startBackgroundExport runs twice and the loop
            // breaks when get returns null at index 2.
            while (true) {
                try {
                    final Object value = list.get(n);
                    if (value != null) {
                        ((MainThread)list).startBackgroundExport(value);
                        ++n;
                        continue;
                    }
                }
                catch (Throwable e) {
                    // The lock is freed before the Throwable from get, the cast or the hook is
                    // rethrown.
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
                        ((Synchrony)list).syncBackgroundExport();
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
                        ((WorkerThread)list).onBackgroundExportWorkerThread();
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
        void syncBackgroundExport();
    }
    
    public interface MainThread<T>
    {
        void startBackgroundExport(Object p0);
    }
    
    public interface WorkerThread<T>
    {
        void onBackgroundExportWorkerThread();
    }
}
