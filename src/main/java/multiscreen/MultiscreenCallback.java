package multiscreen;

import com.samsung.multiscreen.q_2;

/**
 * Result callback: onSuccess carries a T, onError carries the q_2 value.
 */
public interface MultiscreenCallback<T> {
    void onError(q_2 error);

    void onSuccess(T result);
}
