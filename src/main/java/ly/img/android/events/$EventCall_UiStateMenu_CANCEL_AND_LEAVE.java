/*
 * Fires the UiStateMenu.CANCEL_AND_LEAVE event over an EventList in main-thread, synchronous and
 * worker-thread modes, each tied to a nested no-argument callback interface. Each mode walks the
 * entries by index under the read lock until get returns null.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiStateMenu_CANCEL_AND_LEAVE implements EventCall {
// registers this call with the dispatcher under its event name
static { ImglyEventDispatcher.eventCalls.put("UiStateMenu.CANCEL_AND_LEAVE", new $EventCall_UiStateMenu_CANCEL_AND_LEAVE()); }
@Override
public final void callMainThread(final EventList eventList, final boolean forceSync) {
// A failed readLock means the try block, and with it the unlock, is skipped.
if (eventList.readLock()) {
try {
for (int i = 0; ; ) {
if (eventList.get(i++) == null)
break;
((MainThread) eventList).runOnMainThread();
}
}
finally {
eventList.readUnlock();
}
}
}
@Override
public final void callSynchrony(final EventList eventList, final boolean forceSync) {
if (eventList.readLock()) {
try {
for (int i = 0; ; ) {
if (eventList.get(i++) == null)
break;
((Synchrony)eventList).runSynchronously();
}
}
finally {
eventList.readUnlock();
}
}
}
@Override
public final void callWorkerThread(final EventList eventList, final boolean forceSync) {
if (eventList.readLock()) {
try {
for (int i = 0; ; ) {
// One callback per entry; entries at 0, 1 and 2 with a null at 3 give three calls.
if (eventList.get(i++) == null)
break;
((WorkerThread)eventList).runOnWorkerThread();
}
}
finally {
eventList.readUnlock();
}
}
}
public interface MainThread<T> {
void runOnMainThread();
}
public interface Synchrony<T> {
void runSynchronously();
}
public interface WorkerThread<T> {
void runOnWorkerThread();
}
}
