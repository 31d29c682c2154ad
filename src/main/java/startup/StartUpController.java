package startup;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.bridato.syncdrive.android.ui.nab.NabCallbackWrapperFactory;
import com.minonia.android.util.Logger;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import offlinemode.auth.AuthController;

/**
 * Drives the start-up steps of the splash screen attached to it: the initial setup (network check
 * and config download, done by the screen), the account summary requested once the config is
 * downloaded, and the sign-in screen when that request fails for authentication.
 * <p>
 * Results of the account summary reach the listener on the main thread, through a
 * {@link NabCallbackWrapperFactory} wrapper. A screen attaches itself in onCreate and detaches in
 * onDestroy; while none is attached, steps and results are only logged.
 */
public class StartUpController implements NabCallback {

    /**
     * The splash screen's part of the start-up.
     */
    public interface StartUpListener {

        /** Runs the screen's initial setup: network check, then config download or choice screen. */
        void setInitialSetup();

        /** Opens the sign-in screen; the message tells it why sign-in is needed. */
        void showLoginActivity(String message);

        void showNetworkErrorDialog();

        /** The result of an account summary request. */
        void handlePostAccountSummary(Map<String, Object> result);

        void handleAnyNabExceptionAndDisplayErrorMessage(NabException exception);
    }

    private static final String LOG_TAG = "StartUpController";

    /** NAB service call that returns the account summary (account properties). */
    private static final int ACCOUNT_SUMMARY_CALL = 26;

    private final NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory;
    private final NabCallbackWrapperFactory nabCallbackWrapperFactory;
    private final AuthController authController;
    private final Logger log;

    private StartUpListener listener;
    private NabSyncServiceHandler serviceHandler;

    @Inject
    public StartUpController(NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory,
            NabCallbackWrapperFactory nabCallbackWrapperFactory, AuthController authController, Logger log) {
        this.nabSyncServiceHandlerFactory = nabSyncServiceHandlerFactory;
        this.nabCallbackWrapperFactory = nabCallbackWrapperFactory;
        this.authController = authController;
        this.log = log;
    }

    public void attach(StartUpListener listener) {
        log.d(LOG_TAG, "attach(%s)", listener);
        this.listener = listener;
    }

    /**
     * Only the attached listener is removed, so a screen destroyed after its successor attached
     * leaves the successor in place.
     */
    public void detach(StartUpListener listener) {
        log.d(LOG_TAG, "detach(%s)", listener);
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /**
     * Unbinds the service handler of a pending account summary request; its result is no longer
     * delivered.
     */
    public void release() {
        log.d(LOG_TAG, "release()");
        if (serviceHandler != null) {
            serviceHandler.unBindService();
            serviceHandler = null;
        }
    }

    public void startSetUp() {
        log.d(LOG_TAG, "startSetUp()");
        if (listener != null) {
            listener.setInitialSetup();
        }
    }

    /**
     * Starts the setup again from the beginning, after the app was reset; a pending account
     * summary request is dropped first.
     */
    public void restart() {
        log.d(LOG_TAG, "restart()");
        release();
        startSetUp();
    }

    /**
     * Sign-up begins with the initial setup; the account summary follows in onConfigDownloaded.
     */
    public void launchSignUp() {
        log.d(LOG_TAG, "launchSignUp()");
        startSetUp();
    }

    public void onNetworkUnavailable() {
        log.d(LOG_TAG, "onNetworkUnavailable()");
        if (listener != null) {
            listener.showNetworkErrorDialog();
        }
    }

    public void onConfigDownloaded() {
        log.d(LOG_TAG, "onConfigDownloaded()");
        requestAccountSummary(false);
    }

    /**
     * Asks for the account summary again, with the onboarding parameter; the response carries it
     * back in its request parameters.
     */
    public void requestAccountSummaryWithOnboarding() {
        log.d(LOG_TAG, "requestAccountSummaryWithOnboarding()");
        requestAccountSummary(true);
    }

    private void requestAccountSummary(boolean onboarding) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appInForeground", Boolean.TRUE);
        params.put("type", "config");
        if (onboarding) {
            params.put("ONBOARDING", Boolean.TRUE);
        }
        release();
        serviceHandler = nabSyncServiceHandlerFactory.create(nabCallbackWrapperFactory.create(this));
        serviceHandler.makeServiceCall(ACCOUNT_SUMMARY_CALL, params);
    }

    @Override
    public void onNabCallSuccess(int callType, Map<String, Object> result) {
        log.d(LOG_TAG, "onNabCallSuccess(%d)", callType);
        if (listener != null) {
            listener.handlePostAccountSummary(result);
        }
    }

    /**
     * An authentication failure, or error 37 (the Wi-Fi route found no signed-in user; the backup screen opens the Wi-Fi
     * login on it too), sends the user to sign in; any other failure is shown as an error.
     */
    @Override
    public void onNabCallFail(NabException exception) {
        log.d(LOG_TAG, "onNabCallFail(%s)", exception);
        if (listener == null) {
            return;
        }
        if (37 == exception.getErrorCode() || authController.isAuthError(exception)) {
            listener.showLoginActivity(exception.getMessage());
        } else {
            listener.handleAnyNabExceptionAndDisplayErrorMessage(exception);
        }
    }
}
