package app.download.task;

/**
 * Decides whether a BundleTask may run, tracks it, and learns when it ends.
 */
public interface TaskHandler {
    boolean canExecute(BundleTask task);

    void onTaskEnded(BundleTask task);

    boolean containsTask(BundleTask task);
}
