package callback;

/**
 * Receives the outcome of an asynchronous request: the result on success, the cause on failure.
 */
public interface ResultCallback<T> {
    void onSuccess(T response);

    void onFailure(Throwable t);
}
