package app.callback6;

import com.koushikdutta.async.AsyncSocket;

/**
 * Reports an exception together with an accompanying AsyncSocket argument.
 */
public interface DataErrorCallback {
    void onError(Exception exception, AsyncSocket data);
}
