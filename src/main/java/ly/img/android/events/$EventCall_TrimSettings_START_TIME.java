/*
 * Fires the TrimSettings.START_TIME event over an EventList in three modes, main thread,
 * synchronous and worker thread, each tied to one nested callback interface. Each mode holds the
 * list's read lock while it walks the entries by index until get returns null.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TrimSettings_START_TIME implements EventCall {
// registers this call with the dispatcher under its event name
static { ImglyEventDispatcher.eventCalls.put("TrimSettings.START_TIME", new $EventCall_TrimSettings_START_TIME()); }
@Override
public final void callMainThread(final EventList eventList, final boolean forceSync) {
// If readLock returns false, nothing runs.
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
// The synchronous mode alone passes on both the entry and forceSync; with entries at 0 and 1 and a
// null at 2, two callbacks run.
final Object o = eventList.get(i++);
if (o == null)
break;
((Synchrony)eventList).runSynchronously(o, forceSync);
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
final Object o = eventList.get(i++);
if (o == null)
break;
((WorkerThread)eventList).runOnWorkerThread(o);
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
void runSynchronously(final T obj, final boolean forceSync);
}
public interface WorkerThread<T> {
void runOnWorkerThread(final Object obj);
}
}
