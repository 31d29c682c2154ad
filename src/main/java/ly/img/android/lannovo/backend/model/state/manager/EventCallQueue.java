/*
 * Fans one event out to three groups of listener lists. Sync lists run on the caller's thread
 * inside dispatch, worker lists run through a worker task, and main-thread lists run through a
 * task posted to the UI thread. The scheduled flags coalesce repeated dispatches, so only one
 * worker pass and one main-thread pass can be pending at a time. The full-requested flags make a
 * pending pass run in full mode if any dispatch since it was scheduled asked for full mode. Each
 * list added here is first bound to the shared state handler and init-state set.
 */
package ly.img.android.lannovo.backend.model.state.manager;

import android.annotation.SuppressLint;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import ly.img.android.lannovo.backend.model.EventCall;
import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.utils.ThreadUtils;
import ly.img.android.lannovo.utils.WeakObjectSet;

public final class EventCallQueue {
    protected EventCall eventCall;
    protected StateHandler stateHandler;
    protected HashSet<String> initStates;
    /**
     * True from the moment a main-thread pass is queued until that pass starts; dispatch posts a
     * new task only when it flips this from false to true.
     */
    private final AtomicBoolean syncScheduled = new AtomicBoolean(false);
    private final AtomicBoolean workerScheduled = new AtomicBoolean(false);
    /**
     * Set by a full dispatch (syncOnly false) and consumed by the next main-thread pass, which
     * then ignores its own syncOnly argument.
     */
    private final AtomicBoolean syncFullRequested = new AtomicBoolean(false);
    private final AtomicBoolean workerFullRequested = new AtomicBoolean(false);

    private final ThreadUtils.MainThreadTask syncTask = new ThreadUtils.MainThreadTask() {
        @Override
        public void run() {
            dispatchMainThread(false);
        }
    };

    /**
     * Posted when the triggering dispatch was syncOnly; dispatchMainThread may still upgrade it to
     * full through syncFullRequested.
     */
    private final ThreadUtils.MainThreadTask syncTaskAsync = new ThreadUtils.MainThreadTask() {
        @Override
        public void run() {
            dispatchMainThread(true);
        }
    };

    private final ThreadUtils.ThreadTask workerTask = new ThreadUtils.NamedThreadTask("callWorkerEventsFromMainThread") {
        @Override
        public void run() {
            dispatchWorker(false);
        }
    };

    private final ThreadUtils.ThreadTask workerTaskAsync = new ThreadUtils.NamedThreadTask("callWorkerEventsFromMainThread") {
        @Override
        public void run() {
            dispatchWorker(true);
        }
    };

    private final WeakObjectSet<EventList> mainThreadListeners;
    private final WeakObjectSet<EventList> syncListeners;
    private final WeakObjectSet<EventList> workerListeners;

    public EventCallQueue(StateHandler stateHandler, HashSet<String> initStates, EventCall eventCall) {
        this.stateHandler = stateHandler;
        this.initStates = initStates;
        this.eventCall = eventCall;
        syncListeners = new WeakObjectSet<EventList>();
        mainThreadListeners = new WeakObjectSet<EventList>();
        workerListeners = new WeakObjectSet<EventList>();
    }

    public final void addSyncListener(EventList sub) {
        sub.setHandler(stateHandler, initStates);
        syncListeners.add(sub);
    }

    public final void addMainThreadListener(EventList sub) {
        sub.setHandler(stateHandler, initStates);
        mainThreadListeners.add(sub);
    }

    public final void addWorkerListener(EventList sub) {
        sub.setHandler(stateHandler, initStates);
        workerListeners.add(sub);
    }

    @SuppressLint("WrongThread")
    public final void dispatch(boolean syncOnly) {
        EventList sub;

        // If readLock reports false, no sync list is called; otherwise lists are walked by index
        // until get returns null, with the lock released in finally.
        if (syncListeners.readLock()) {
            try {
                for (int i = 0; (sub = syncListeners.get(i)) != null; i++) {
                    eventCall.callSynchronyEvents(sub, syncOnly);
                }
            } finally {
                syncListeners.readUnlock();
            }
        }

        if (!syncOnly) {
            // Set before the compareAndSet below, so a worker pass that is already pending still
            // sees the full request when it starts.
            workerFullRequested.set(true);
        }
        if (workerScheduled.compareAndSet(false, true)) {
            if (syncOnly) {
                // On the UI thread the worker task is handed off through invoke; on any other
                // thread it runs inline, so worker lists finish before dispatch goes on.
                if (ThreadUtils.thisIsUiThread()) {
                    workerTaskAsync.invoke();
                } else {
                    workerTaskAsync.run();
                }
            } else {
                if (ThreadUtils.thisIsUiThread()) {
                    workerTask.invoke();
                } else {
                    workerTask.run();
                }
            }
        }

        if (!syncOnly) {
            syncFullRequested.set(true);
        }
        if (syncScheduled.compareAndSet(false, true)) {
            if (syncOnly) {
                ThreadUtils.runOnMainThread(syncTaskAsync);
            } else {
                ThreadUtils.runOnMainThread(syncTask);
            }
        }
    }

    public final void dispatchMainThread(boolean syncOnly) {
        // Cleared before the lists are called, so a dispatch arriving during this pass schedules a
        // new one instead of being dropped.
        syncScheduled.set(false);
        // Example: a syncOnly dispatch posts syncTaskAsync, then a full dispatch arrives before it
        // runs. That dispatch's compareAndSet fails, but it set syncFullRequested, so this pass
        // runs with syncOnly false.
        if (syncFullRequested.getAndSet(false)) {
            syncOnly = false;
        }

        EventList sub;
        if (mainThreadListeners.readLock()) {
            try {
                for (int i = 0; (sub = mainThreadListeners.get(i)) != null; i++) {
                    eventCall.callMainThreadEvents(sub, syncOnly);
                }
            } finally {
                mainThreadListeners.readUnlock();
            }
        }
    }

    public final void dispatchWorker(boolean syncOnly) {
        // Same order as the main-thread pass: clear the scheduled flag first, then take any
        // pending full request.
        workerScheduled.set(false);
        if (workerFullRequested.getAndSet(false)) {
            syncOnly = false;
        }

        EventList sub;
        if (workerListeners.readLock()) {
            try {
                for (int i = 0; (sub = workerListeners.get(i)) != null; i++) {
                    eventCall.callWorkerThreadEvents(sub, syncOnly);
                }
            } finally {
                workerListeners.readUnlock();
            }
        }
    }
}
