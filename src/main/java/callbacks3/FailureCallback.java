package callbacks3;

import com.koushikdutta.async.http.l_2;

/**
 * Reports a failure: the exception plus the value passed alongside it.
 */
public interface FailureCallback {
    void onFailure(Exception exception, l_2 response);
}
