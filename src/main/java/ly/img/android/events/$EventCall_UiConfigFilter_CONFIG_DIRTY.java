/*
 * Fires the UiConfigFilter_CONFIG_DIRTY event over an EventList in three modes, each bound to one
 * nested callback interface. Every mode walks the list by index under its read lock and stops at
 * the first null entry.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiConfigFilter_CONFIG_DIRTY implements EventCall {
// registers this call with the dispatcher under its event name
static { ImglyEventDispatcher.eventCalls.put("UiConfigFilter_CONFIG_DIRTY", new $EventCall_UiConfigFilter_CONFIG_DIRTY()); }
@Override
public final void callMainThread(final EventList eventList, final boolean forceSync) {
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
// The lock is checked first; if readLock fails, no entry is read and no callback runs.
if (eventList.readLock()) {
try {
for (int i = 0; ; ) {
// The index advances before the callback, so each entry is read once; a null at index 0 means zero
// callbacks.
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
void runOnMainThread();
}
public interface Synchrony<T> {
void runSynchronously();
}
public interface WorkerThread<T> {
void runOnWorkerThread();
}
}
