/*
 * Fires the UiStateMenu.CANCEL_CLICKED event over an EventList in three modes under the list's
 * read lock. The main-thread and synchronous callbacks each receive the current entry, and the
 * worker-thread callback receives none. Every walk ends at the first null returned by get.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiStateMenu_CANCEL_CLICKED implements EventCall {
// registers this call with the dispatcher under its event name
static { ImglyEventDispatcher.eventCalls.put("UiStateMenu.CANCEL_CLICKED", new $EventCall_UiStateMenu_CANCEL_CLICKED()); }
@Override
public final void callMainThread(final EventList eventList, final boolean forceSync) {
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
// Reading into o once lets the same entry serve as both the stop test and the callback argument.
final Object o = eventList.get(i++);
if (o == null)
break;
((Synchrony)eventList).runSynchronously(o);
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
// Released in finally so the read lock is freed even if a callback throws.
eventList.readUnlock();
}
}
}
public interface MainThread<T> {
void runOnMainThread(final Object obj);
}
public interface Synchrony<T> {
void runSynchronously(final Object obj);
}
public interface WorkerThread<T> {
void runOnWorkerThread();
}
}
