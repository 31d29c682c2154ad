/*
 * Four callbacks report auth results; failure also carries a stage, and failure and read-only
 * carry a rotation flag.
 */
package offlinemode.auth;

import com.bridato.syncdrive.android.model.Constants;

public interface AuthCallback {
    void closeApp();

    void onAuthFailed(Constants.AuthResponseStage stage, boolean isRotated);

    void onAuthReadOnly(boolean isRotated);

    void onAuthSucceed();
}
