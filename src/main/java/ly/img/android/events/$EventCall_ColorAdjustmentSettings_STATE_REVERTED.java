/*
 * Dispatches the ColorAdjustmentSettings.STATE_REVERTED event through three entry points, one per
 * delivery mode. Each entry point walks the given EventList while holding its read lock. When the
 * class is initialized, the static block puts one instance into ImglyEventDispatcher.eventCalls.
 * All three share one lock, scan and unlock loop, and differ only in the nested interface the list
 * is cast to and whether the element is forwarded.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_ColorAdjustmentSettings_STATE_REVERTED implements EventCall
{
    static
    {
        // Registers this handler under its event name.
        ImglyEventDispatcher.eventCalls.put("ColorAdjustmentSettings.STATE_REVERTED", new $EventCall_ColorAdjustmentSettings_STATE_REVERTED());
    }
    
    public $EventCall_ColorAdjustmentSettings_STATE_REVERTED() {
    }
    
    @Override
    public final void callMainThread(final EventList list, final boolean flag) {
        // If readLock returns false, nothing runs and readUnlock is skipped, so each unlock below
        // pairs with a lock that succeeded.
        if (list.readLock()) {
            int n = 0;
            // The scan starts at index 0 and stops at the first null from get, so elements after a
            // null slot are never visited; a null at index 0 makes no call but still unlocks.
            while (true) {
                try {
                    final Object value = list.get(n);
                    if (value != null) {
                        ((MainThread)list).applyRevertedItem(value);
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
    public final void callSynchrony(final EventList list, final boolean flag) {
        if (list.readLock()) {
            int n = 0;
            while (true) {
                try {
                    if (list.get(n) != null) {
                        ((Synchrony)list).syncRevertedItem();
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
                        ((WorkerThread)list).onRevertedWorkerThread();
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
        void syncRevertedItem();
    }
    
    public interface MainThread<T>
    {
        void applyRevertedItem(Object p0);
    }
    
    public interface WorkerThread<T>
    {
        void onRevertedWorkerThread();
    }
}
