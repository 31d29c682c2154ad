package cancel;

/**
 * Lets a long running message operation check whether it was cancelled.
 */
public interface CancelToken {
    boolean isCancelled();
}
