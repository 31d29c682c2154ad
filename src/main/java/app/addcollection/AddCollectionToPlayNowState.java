package app.addcollection;

import java.lang.ref.WeakReference;

import com.minonia.android.util.Logger;

/**
 *  Keeps track of the current {@link AddCollectionToPlayNowTask}. Assigning a new task cancels the paging of the
 *  previous one and gives the new task a new id, so that data sets of an outdated task are ignored.
 */
public final class AddCollectionToPlayNowState {

    private final Logger logger;
    /**
     * WeakReference so that this state won't leak the {@link AddCollectionToPlayNowTask}s
     */
    private volatile WeakReference<AddCollectionToPlayNowTask> taskRef;
    /**
     * Starts at 0 while tasks start at -1, so a task that never went through assignTaskId is never
     * active. It is incremented on every assignment, including null.
     */
    private volatile int taskId;

    public AddCollectionToPlayNowState(final Logger logger) {
        this.logger = logger;
    }

    /**
     * Synchronized together with isActive, so a check never sees the id between cancelling the old
     * task and numbering the new one.
     */
    public synchronized void assignTaskId(final AddCollectionToPlayNowTask task) {
        logger.d("AddCollectionToPlayNowState", "assignTaskId()");
        if (taskRef != null) {
            logger.d("AddCollectionToPlayNowState", "assignTaskId: WeakReference is not null");
            AddCollectionToPlayNowTask localTask = taskRef.get();
            // If the old task was already collected, nothing is cancelled; its outdated id alone
            // keeps its data sets out.
            if (localTask != null) { // if we can still get the task aka it is not recycled
                logger.d("AddCollectionToPlayNowState", "assignTaskId: Task is not null, canceling task.");
                localTask.cancelPaging();
                taskRef.clear();

            }
        }
        taskRef = task == null ? null : new WeakReference<>(task);
        taskId += 1; // whatever if the old one was cancelled, if we reset the task, the new one is a new task so a new id, and so an invalidation
        if(task != null) {
            // this, is a new task, so we need to update the taskId
            logger.d("AddCollectionToPlayNowState", "assignTaskId: Setting id to %s for the new task", taskId);
            task.setTaskId(taskId);
        }
    }

    /**
     * Bumps the id without a new task, so every existing task becomes inactive.
     */
    public void invalidateCurrentTask() {
        logger.d("AddCollectionToPlayNowState", "invalidateCurrentTask()");
        assignTaskId(null);
    }

    public synchronized boolean isActive(AddCollectionToPlayNowTask task) {
        final int id = task.getTaskId();
        boolean active = id == taskId;
        logger.d("AddCollectionToPlayNowState", "isActive(%d): %b (last task Id: %d)", id, active, taskId);
        return active;
    }
}
