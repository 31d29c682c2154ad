/*
 * Dispatches the EditorSaveState.EXPORT_DONE event in three delivery modes, each scanning an
 * EventList under its read lock and calling one hook per element until get returns null. The
 * static block adds one instance to ImglyEventDispatcher.eventCalls when the class is initialized.
 * The main-thread mode passes nothing, the synchronous mode passes the element, and the worker
 * mode passes both the element and the flag.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorSaveState_EXPORT_DONE implements EventCall
{
    static
    {
        // Registers this handler under its event name.
        ImglyEventDispatcher.eventCalls.put("EditorSaveState.EXPORT_DONE", new $EventCall_EditorSaveState_EXPORT_DONE());
    }
    
    public $EventCall_EditorSaveState_EXPORT_DONE() {
    }
    
    @Override
    public final void callMainThread(final EventList list, final boolean flag) {
        // When readLock returns false, the scan and the unlock are both skipped.
        if (list.readLock()) {
            int n = 0;
            // n starts at 0 and only advances after a callback returns, so a throwing callback
            // ends the scan at that index.
            while (true) {
                try {
                    if (list.get(n) != null) {
                        ((MainThread)list).onExportDoneMainThread();
                        ++n;
                        continue;
                    }
                }
                catch (Throwable e) {
                    // Unlocking here means an exception does not leave the list's read lock held.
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
                        ((Synchrony)list).syncExportDone(value);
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
                        ((WorkerThread)list).handleExportDone(value, flag);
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
        void syncExportDone(Object p0);
    }
    
    public interface MainThread<T>
    {
        void onExportDoneMainThread();
    }
    
    public interface WorkerThread<T>
    {
        void handleExportDone(T p0, boolean p1);
    }
}
