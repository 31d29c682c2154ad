/*
 * Fires the UiConfigAdjustment_CONFIG_DIRTY event, keyed with an underscore rather than a dot,
 * over an EventList in main-thread, synchronous and worker-thread modes. Each mode runs its
 * no-argument callback once per entry found before the first null, all under the list's read lock.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiConfigAdjustment_CONFIG_DIRTY implements EventCall {
// registers this call with the dispatcher under its event name
static { ImglyEventDispatcher.eventCalls.put("UiConfigAdjustment_CONFIG_DIRTY", new $EventCall_UiConfigAdjustment_CONFIG_DIRTY()); }
@Override
public final void callMainThread(final EventList eventList, final boolean forceSync) {
// A false result from readLock skips both the walk and the unlock.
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
// The counter starts at 0 and grows each pass; three entries followed by a null give three
// callbacks.
for (int i = 0; ; ) {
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
