/*
 * Fires the UiStateMenu.ACCEPT_CLICKED event over an EventList in three modes with differing
 * callback shapes. The main-thread and synchronous modes pass each entry to their callback, while
 * the worker-thread mode passes nothing. Every mode holds the list's read lock for the whole walk.
 */
package ly.img.android.events;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiStateMenu_ACCEPT_CLICKED implements EventCall {
// registers this call with the dispatcher under its event name
static { ImglyEventDispatcher.eventCalls.put("UiStateMenu.ACCEPT_CLICKED", new $EventCall_UiStateMenu_ACCEPT_CLICKED()); }
@Override
public final void callMainThread(final EventList eventList, final boolean forceSync) {
if (eventList.readLock()) {
try {
for (int i = 0; ; ) {
// The entry is kept in o so it can be handed on; the null check on that same value ends the walk.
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
final Object o = eventList.get(i++);
if (o == null)
break;
((Synchrony)eventList).onAcceptClicked(o);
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
// Here the entry only decides when to stop; it is not passed on.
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
void onAcceptClicked(final Object obj);
}
public interface WorkerThread<T> {
void runOnWorkerThread();
}
}
