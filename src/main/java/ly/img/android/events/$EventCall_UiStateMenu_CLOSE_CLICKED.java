/*
 * Fires the UiStateMenu.CLOSE_CLICKED event over an EventList in three modes under the list's read
 * lock. Only the main-thread mode passes each entry to its callback; the synchronous and
 * worker-thread modes call no-argument methods. Each walk stops at the first null entry.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiStateMenu_CLOSE_CLICKED implements EventCall {
// registers this call with the dispatcher under its event name
static { ImglyEventDispatcher.eventCalls.put("UiStateMenu.CLOSE_CLICKED", new $EventCall_UiStateMenu_CLOSE_CLICKED()); }
@Override
public final void callMainThread(final EventList eventList, final boolean forceSync) {
// With readLock returning false, no entry is read and nothing is unlocked.
if (eventList.readLock()) {
try {
for (int i = 0; ; ) {
final Object o = eventList.get(i++);
if (o == null)
break;
((MainThread)eventList).runOnMainThread(o);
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
// The entry is checked for null but not kept, since runSynchronously takes no argument.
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
eventList.readUnlock();
}
}
}
public interface MainThread<T> {
void runOnMainThread(final Object obj);
}
public interface Synchrony<T> {
void runSynchronously();
}
public interface WorkerThread<T> {
void runOnWorkerThread();
}
}
