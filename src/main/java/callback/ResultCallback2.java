package callback;

/**
 * Hears how a task ended: with its result, or with the exception it failed with.
 *
 * @param <T> the result type
 */
public interface ResultCallback2<T> {

    /** The task started; a callback that does not show progress ignores it. */
    default void onStart(Object task) {
    }

    /** The task produced {@code result}. */
    void onSuccess(T result);

    /**
     * The task failed with {@code error} (null when no exception is known). Returns whether the
     * failure was handled here, so the caller does not report it again.
     */
    boolean onError(Exception error);
}
