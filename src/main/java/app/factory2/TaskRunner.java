package app.factory2;

/**
 * Stands for the task runner the download request and copy job builders are given; it holds no
 * state and defines no methods of its own, so only its type carries meaning.
 */
public final class TaskRunner {
    public TaskRunner() {
    }
}
