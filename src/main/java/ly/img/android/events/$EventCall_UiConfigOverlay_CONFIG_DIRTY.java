/*
 * Fires the UiConfigOverlay_CONFIG_DIRTY event over an EventList in main-thread, synchronous and
 * worker-thread modes. Each call method runs its no-argument callback once for each entry ahead of
 * the first null, under the list's read lock.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiConfigOverlay_CONFIG_DIRTY implements EventCall {
// registers this call with the dispatcher under its event name
static { ImglyEventDispatcher.eventCalls.put("UiConfigOverlay_CONFIG_DIRTY", new $EventCall_UiConfigOverlay_CONFIG_DIRTY()); }
@Override
public final void callMainThread(final EventList eventList, final boolean forceSync) {
// Nothing is walked when readLock returns false, so the callback count is then zero.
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
// The entry only marks where the walk ends; with entries at 0 and 1 and a null at 2, the callback
// runs twice.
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
if (eventList.get(i++) == null)
break;
((WorkerThread)eventList).runOnWorkerThread();
}
}
finally {
// Unlocking in finally keeps the read lock balanced if a worker callback throws.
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
