package multiscreen;

import com.samsung.multiscreen.Result;

/**
 * Result callback: onSuccess carries a T, onError carries the SDK's Error.
 */
public interface MultiscreenCallback<T> extends Result<T> {
    void onError(com.samsung.multiscreen.Error error);

    void onSuccess(T result);
}
