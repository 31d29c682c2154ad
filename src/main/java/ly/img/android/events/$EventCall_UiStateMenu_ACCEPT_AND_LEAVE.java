/*
 * Fires the UiStateMenu.ACCEPT_AND_LEAVE event over an EventList through three nested callback
 * interfaces: main thread, synchronous and worker thread. Each mode takes the read lock, runs its
 * no-argument callback once per entry before the first null and then unlocks.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiStateMenu_ACCEPT_AND_LEAVE implements EventCall {
// registers this call with the dispatcher under its event name
static { ImglyEventDispatcher.eventCalls.put("UiStateMenu.ACCEPT_AND_LEAVE", new $EventCall_UiStateMenu_ACCEPT_AND_LEAVE()); }
@Override
public final void callMainThread(final EventList eventList, final boolean forceSync) {
if (eventList.readLock()) {
try {
for (int i = 0; ; ) {
// Entries after a null are never reached; with two entries followed by a null, the callback runs
// twice.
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
// Reached through finally, so the lock is released on normal exit and on exceptions alike.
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
