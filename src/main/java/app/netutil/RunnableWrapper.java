package app.netutil;

/**
 * Runnable that hands the wrapped task to {@link TaskRunner} when run.
 */
final class RunnableWrapper implements Runnable {

    /**
     * Stored as given without a null check and handed to TaskRunner unchanged.
     */
    final Runnable task;

    /**
     * Constructor.
     *
     * @param task
     *            The task to execute.
     */
    RunnableWrapper(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        TaskRunner.runTask(task);
    }

}
