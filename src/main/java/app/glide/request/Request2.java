package app.glide.request;

/**
 * A request for a resource.
 *
 */
public interface Request2 {
    /**
     * Starts the request.
     */
    void begin();

    /**
     * Returns true if this request has been cleared.
     *
     * @see #clear()
     */
    boolean isCleared();

    /**
     * Returns true if this request is currently running.
     */
    boolean isRunning();

    /**
     * Returns true if this request is complete.
     */
    boolean isComplete();

    /**
     * Clears this request.
     *
     */
    void clear();

    /**
     * Recycles this request.
     */
    void recycle();
}
