package task;

/**
 * Listener interface used to notify about the progress of a task performed
 * by a {@link TaskExecutor}.
 */
public interface TaskListener {
    /**
     * Progress callbacks for a task; taskFailed receives the exception describing the failure.
     */
    public void taskStarted();
    public void taskExecuted();
    public void taskFailed(Exception exception);
}
