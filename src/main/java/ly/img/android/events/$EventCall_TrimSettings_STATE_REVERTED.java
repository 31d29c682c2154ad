/*
 * Fires the TrimSettings.STATE_REVERTED event over an EventList in three modes, main thread,
 * synchronous and worker thread, each with its own no-argument callback interface. Every mode
 * takes the read lock, calls its callback once per entry and unlocks.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TrimSettings_STATE_REVERTED implements EventCall {
// registers this call with the dispatcher under its event name
static { ImglyEventDispatcher.eventCalls.put("TrimSettings.STATE_REVERTED", new $EventCall_TrimSettings_STATE_REVERTED()); }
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
if (eventList.readLock()) {
try {
// Entries are read only to find where the walk stops: the first null from get ends it, so any
// later entries are skipped.
for (int i = 0; ; ) {
if (eventList.get(i++) == null)
break;
((Synchrony)eventList).runSynchronously();
}
}
finally {
// Released in finally so a throwing callback cannot leave the lock held.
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
