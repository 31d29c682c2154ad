/*
 * Contract for binding an Activity and for starting a login and handling its result through the
 * given listeners.
 */
package app.auth5;

import android.app.Activity;

import callbacks.CartCountListener;
import callbacks.CloseListener;

public interface ActivityLoginHandler {
    void bindActivity(Activity activity);
    void startLogin(Activity activity, CartCountListener authResult);
    void handleResult(Activity activity, CloseListener authResult);
}
