/*
 * Failure callback receiving the exception and the AsyncHttpResponse involved.
 */
package callbacks3;

import com.koushikdutta.async.http.AsyncHttpResponse;

public interface FailureCallback {
    void onFailure(Exception exception, AsyncHttpResponse response);
}
