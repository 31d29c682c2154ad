package app.callback6;

import com.koushikdutta.async.l_2;

/**
 * Reports an exception together with an accompanying l_2 argument.
 */
public interface DataErrorCallback {
    void onError(Exception exception, l_2 data);
}
