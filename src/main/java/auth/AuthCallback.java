/*
 * Completes an authentication request for AuthenticationHelper by reading and writing its
 * package-visible fields directly. On failure it picks the auth stage, reports the error and
 * releases the helper's in-progress flags in a finally block. On success it enables sync, waits on
 * the helper's syncLock until the initial sync is seen, then sets ALL_PASS, falls back to
 * OFFLINE_MODE_ONLY or turns the outcome into a generic error. The optional syncListener gets
 * onFailure or onSuccess as the last step.
 */
package auth;

import app.callback7.AbstractTaskCallback;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.ModelException;

final class AuthCallback extends AbstractTaskCallback {
    final AuthenticationHelper helper;

    AuthCallback(AuthenticationHelper authenticationHelper) {
        this.helper = authenticationHelper;
    }

    /**
     * Also reached from onSuccess when the initial sync failed, which passes a ModelException
     * carrying err_generic.
     */
    @Override
    public final boolean handleError(Exception exc) {
        // Holds the result for the task framework: the authentication callback's verdict for a
        // real exception, and false for a null one.
        boolean z;
        this.helper.logger.d(AuthenticationHelper.LOG_TAG, "onError()");
        // A failure still allows offline use when the cached configs match the app version;
        // otherwise authStage keeps whatever initCallback left, such as ALL_BLOCKED.
        if (this.helper.isOfflineModeAvailable()) {
            this.helper.authStage = Constants.AuthResponseStage.OFFLINE_MODE_ONLY;
        } else {
            this.helper.logger.w(AuthenticationHelper.LOG_TAG, "config file might not be valid!");
        }
        try {
            if (exc != null) {
                z = this.helper.authenticationCallback.onAuthError(exc);
            } else {
                z = false;
                // A null exception marks the sync as failed, and isTokenExpired reports that until
                // clearCredentials resets it.
                this.helper.syncFailed = true;
            }
            this.helper.statusReporter.setNetworkError(exc);
            callback.AuthCallback statusListener = this.helper.syncListener;
            if (statusListener != null) {
                statusListener.onFailure();
            }
            return z;
        } finally {
            // Runs even if a callback above throws, so stale authRequestPosted or authInProgress
            // flags cannot block the next checkAuthAllowed or retry.
            this.helper.resetAuth();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        boolean z;
        this.helper.logger.d(AuthenticationHelper.LOG_TAG, "onSuccess()");
        // From here on, isLoggedIn on the helper returns true, and nothing in these classes sets
        // it back.
        this.helper.syncEnabled = true;
        this.helper.logger.d(AuthenticationHelper.LOG_TAG, "sync enabled");
        // Registering the helper makes its onSyncSucceed and onSyncFailed call notifyAll on
        // syncLock, which the wait below depends on.
        this.helper.syncSession.addSyncListener(this.helper);
        this.helper.syncSession.startInitialSync();
        this.helper.notifier.onRegisterNeeded();
        this.helper.notifier.removeNotifications();
        boolean isInitialSyncFinished = this.helper.prefs.isInitialSyncFinished();
        // If either flag is already true, the wait is skipped and z, which means interrupted,
        // stays false.
        if (isInitialSyncFinished || this.helper.syncSession.isInitialSyncComplete()) {
            z = false;
            this.helper.logger.d(AuthenticationHelper.LOG_TAG, "sessioninitialSyncCompleted: %b, appInitialSyncSuccess: %b",
                    Boolean.valueOf(this.helper.syncSession.isInitialSyncComplete()), Boolean.valueOf(isInitialSyncFinished));
        } else {
            // Block until the sync listener callbacks notify the lock.
            synchronized (this.helper.syncLock) {
                this.helper.logger.d(AuthenticationHelper.LOG_TAG, "wait for app initial sync completed");
                try {
                    // Woken only by onSyncSucceed or onSyncFailed. There is no timeout, so this
                    // thread stays blocked until one of them arrives or it is interrupted.
                    // The state is checked again under the lock in case sync already completed.
                    if (!this.helper.prefs.isInitialSyncFinished() && !this.helper.syncSession.isInitialSyncComplete()) {
                        this.helper.syncLock.wait();
                    }
                    z = false;
                } catch (InterruptedException e) {
                    this.helper.logger.d(AuthenticationHelper.LOG_TAG, "getInterrupted");
                    // An interrupt sets z. That skips thumbnail setup and takes the quiet offline
                    // branch below instead of the generic error.
                    z = true;
                }
            }
            if (!z) {
                this.helper.logger.d(AuthenticationHelper.LOG_TAG, "get notified, continue");
            }
            // The listener is removed only on the waiting path; when the wait is skipped, the
            // helper stays registered with the sync session.
            this.helper.syncSession.removeSyncListener(this.helper);
        }
        if (!z) {
            // Runs after the initial sync has been seen or awaited, whether it succeeded or
            // failed.
            this.helper.thumbnailManager.setup(this.helper.mediaManager, this.helper.backupManager);
        }
        // For example, prefs report a partial sync started but not finished: the stage becomes
        // ALL_PASS, and success is announced unless a mandatory upgrade is pending.
        if (this.helper.prefs.isInitialSyncFinished() || this.helper.prefs.isPartiallySyncStarted()) {
            this.helper.authStage = Constants.AuthResponseStage.ALL_PASS;
            this.helper.logger.d(AuthenticationHelper.LOG_TAG, "onSuccess, AuthResponseStage: %s", this.helper.authStage);
            try {
                AuthenticationHelper.notifyAuthSucceed(this.helper);
                this.helper.statusReporter.registerReceiver();
            } finally {
                this.helper.resetAuth();
            }
        } else {
            // Interrupted, or flagged through setRememberMe while prefs report a finished sync: no
            // error is raised and no failure is reported.
            if (z || (this.helper.generalErrorFlag && this.helper.prefs.isInitialSyncFinished())) {
                this.helper.logger.d(AuthenticationHelper.LOG_TAG, "anonymous action! or interrupted: %b, no pop up", Boolean.valueOf(z));
                if (this.helper.isOfflineModeAvailable()) {
                    this.helper.authStage = Constants.AuthResponseStage.OFFLINE_MODE_ONLY;
                } else {
                    this.helper.logger.w(AuthenticationHelper.LOG_TAG, "config file might not be valid!");
                }
                this.helper.resetAuth();
            } else {
                this.helper.logger.d(AuthenticationHelper.LOG_TAG, "sync enabled, initial sync failed, report as generic error");
                // handleError runs resetAuth itself and notifies the listener of the failure, so
                // this method returns here.
                handleError(new ModelException("err_generic"));
                return;
            }
        }
        // Reached from both the ALL_PASS path and the quiet offline path.
        callback.AuthCallback statusListener = this.helper.syncListener;
        if (statusListener != null) {
            statusListener.onSuccess();
        }
    }
}
