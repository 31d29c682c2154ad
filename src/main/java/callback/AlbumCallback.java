package callback;

/**
 * Receives the result of an asynchronous request for content (albums, search results, tags,
 * people): the value on success, the exception on failure.
 *
 * @param <T> the type of the result
 */
public interface AlbumCallback<T> {

    /** The request succeeded with {@code result}. */
    void onSuccess(T result);

    /** Same as {@link #onSuccess(Object)}. */
    default void onResult(T result) {
        onSuccess(result);
    }

    /**
     * The request failed. Callbacks that handle failures override this or {@link #onError}; a
     * failure reported here reaches {@link #onFailure}.
     */
    default void onError(Throwable error) {
        onFailure(error);
    }

    /** The request failed; a callback without failure handling ignores it. */
    default void onFailure(Throwable error) {
    }
}
