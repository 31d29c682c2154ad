package async;

/**
 * The execution context handed to background tasks (see model.util.AsyncTask). It is not an
 * Executor, so such tasks run on their shared pool.
 */
public final class AsyncExecutor {
    public AsyncExecutor() {
    }
}
