/*
 * Declares auth state queries, auth actions and intent routing for one controller.
 * OfflineModeManager reads the auth stage, lock state, progress and first-launch flags through it,
 * and starts auth with doAuth.
 */
package offlinemode.auth;

import android.content.Intent;

import com.bridato.syncdrive.android.model.Constants;

public interface AuthController {
    void closeApp();

    Constants.AuthResponseStage getAuthStage();

    boolean isAccountLocked();

    boolean isFirstLaunch();

    boolean isLoggedIn();

    void onAppStart();

    void setAuthCallback(AuthCallback authCallback);

    void setAuthStage(Constants.AuthResponseStage stage);

    /**
     * In an interface every method without a body is abstract anyway, so this modifier, here and
     * below, changes nothing; implementers must supply all of them.
     */
    abstract boolean isAccountDeactivated();

    abstract void doAuth();

    abstract void refreshAuth();

    abstract boolean isAuthInProgress();

    abstract void resetAuthState();

    abstract boolean isActionEnabled(String action);

    abstract boolean isAuthIntent(Intent intent);

    abstract void navigateWithIntent(Intent intent, boolean isFirstLaunch);

    abstract void handleIntent(Intent intent);

    abstract void onAuthMessage(String message);

    abstract void reauthenticate();

    abstract boolean isAuthError(Exception e);

    abstract String getActionMain();

    abstract String getActionFiles();

    abstract String getActionGallery();

    abstract String getActionPictures();

    abstract String getActionVideos();

    abstract String getActionMusic();

    abstract String getActionContacts();

    abstract String getActionAnonymous();

    abstract String getActionSharedFolder();

    abstract String getActionSettings();

    abstract String getActionForMode(boolean isOfflineMode);

    abstract void logout();

    abstract String getActionProfileManagement();

    /** Starts the screen that the intent's action names; the name callers use for {@link #isAuthIntent}. */
    default void launch(Intent intent) {
        // The boolean from isAuthIntent is dropped, so launch yields nothing, and its only effect
        // is whatever the implementation of isAuthIntent does.
        isAuthIntent(intent);
    }
}
