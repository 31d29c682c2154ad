package app.auth5;

import android.app.Activity;

import login.LoginRequest;
import login.LoginResult;

/**
 * Each login step receives the Activity it works against as a parameter.
 */
public interface ActivityLoginHandler {
    void bindActivity(Activity activity);
    void startLogin(Activity activity, LoginRequest authResult);
    void handleResult(Activity activity, LoginResult authResult);
}
