package app.addcollection;

import com.minonia.android.util.Logger;

import java.lang.ref.WeakReference;

/**
 * Uses the same id scheme as AddCollectionToPlayNowState, applied to SelectionCollectionLoader.
 * Every assignTaskId call, including one with null, bumps the id, and only the loader holding the
 * latest id is active. The id is stored through setPosition and read through getPosition.
 */
public final class AddCollectionToSelectionState {

    private final Logger logger;

    /**
     * WeakReference so that this state won't leak the {@link SelectionCollectionLoader}s
     */
    private volatile WeakReference<SelectionCollectionLoader> taskRef;
    private volatile int taskId;

    public AddCollectionToSelectionState(final Logger logger) {
        this.logger = logger;
    }

    public synchronized void assignTaskId(final SelectionCollectionLoader task) {
        logger.d("AddCollectionToSelectionState", "assignTaskId()");
        if (taskRef != null) {
            logger.d("AddCollectionToSelectionState", "assignTaskId: WeakReference is not null");
            SelectionCollectionLoader localTask = taskRef.get();
            if (localTask != null) { // if we can still get the task aka it is not recycled
                logger.d("AddCollectionToSelectionState", "assignTaskId: Task is not null, canceling task.");
                // The previous loader's paging is stopped directly, in the order reset,
                // onLoadingFinished, then null. After that it requests no further pages.
                if (localTask.mPagingMechanism != null) {
                    localTask.mPagingMechanism.reset();
                    localTask.mPagingMechanism.onLoadingFinished();
                    localTask.mPagingMechanism = null;
                }
                taskRef.clear();

            }
        }
        taskRef = task == null ? null : new WeakReference<>(task);
        taskId += 1; // whatever if the old one was cancelled, if we reset the task, the new one is a new task so a new id, and so an invalidation
        if(task != null) {
            // this, is a new task, so we need to update the taskId
            logger.d("AddCollectionToSelectionState", "assignTaskId: Setting id to %s for the new task", taskId);
            task.setPosition(taskId);
        }
    }

    public synchronized boolean isActive(SelectionCollectionLoader task) {
        final int id = task.getPosition();
        boolean active = id == taskId;
        logger.d("AddCollectionToSelectionState", "isActive(%d): %b (last task Id: %d)", id, active, taskId);
        return active;
    }
}
