/*
 * Runs an auth task built from a configuration request and watches that request for configuration
 * updates. The constructor registers the instance as an observer, and configurationUpdated records
 * in the shared notified flag whether the latest update succeeded or failed only as outdated. Each
 * requestAuth starts a background thread that checks the auth stage and may log out, then replaces
 * any held auth task with a new one from the factory.
 */
package remotedata;

import com.bridato.syncdrive.android.model.Constants;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.snc.exception.SncException;

import app.callback7.TaskCallback;
import authtoken.AuthToken;
import config.update.ConfigurationListener;
import endpoint.DeviceInfo;
import javax.inject.Provider;
import offlinemode.auth.AuthController;
import presenter.AuthTask;
import presenter.ChildPresenterFactory;

public final class ConfigAuthTask implements DeviceInfo, ConfigurationListener {
    private final ChildPresenterFactory authTaskFactory;
    private final Logger log;
    final static public int defaultCode = 0;
    private final SncConfigRequest configRequest;
    /**
     * Written by configurationUpdated and read by ConfigReloadThread on its own thread; volatile
     * makes the write visible there without locking.
     */
    volatile boolean notified = false;
    private final Provider<AuthController> authStateProvider;
    /**
     * The task from the latest requestAuth, or null before the first call and after cancel.
     */
    AuthTask userEndPointTask;

    final class ConfigReloadThread extends Thread {
        @Override
        public final void run() {
            // The controller is looked up from the provider each time the thread runs, not kept
            // from construction.
            final AuthController authController = ConfigAuthTask.this.authStateProvider.get();
            boolean b = true;
            // In offline-only mode b takes the notified flag, and the logout below runs only when
            // no notification has been recorded.
            if (Constants.AuthResponseStage.OFFLINE_MODE_ONLY == authController.getAuthStage()) {
                final ConfigAuthTask outer = ConfigAuthTask.this;
                Logger log;
                int defaultCode;
                String s;
                if (!(b = outer.notified)) {
                    log = outer.log;
                    defaultCode = ConfigAuthTask.defaultCode;
                    s = "force reload config, not notified yet";
                } else {
                    log = outer.log;
                    defaultCode = ConfigAuthTask.defaultCode;
                    s = "force reload config, already notified";
                }
                log.d("c", s);
                if (!b) {
                    authController.logout();
                }
            }
            else if (Constants.AuthResponseStage.ALL_PASS == authController.getAuthStage()) {
                // At ALL_PASS b is forced true, so the logout below runs every time this stage is
                // seen.
                b = true;
                final Logger log2 = ConfigAuthTask.this.log;
                final int defaultCode2 = ConfigAuthTask.defaultCode;
                log2.d("c", "already loaded!");
                if (b) {
                    authController.logout();
                }
            }
            else {
                final Logger log3 = ConfigAuthTask.this.log;
                final int defaultCode3 = ConfigAuthTask.defaultCode;
                // Any other stage only logs a warning; no logout happens.
                log3.w("c", "not handling! authReponseStage: %s", authController.getAuthStage());
            }
        }
    }

    /**
     * The instance registers itself with the request as soon as it is built, so updates can arrive
     * before the first requestAuth.
     */
    public ConfigAuthTask(final ChildPresenterFactory authTaskFactory, final Provider<AuthController> authStateProvider, final Logger log, final SncConfigRequest configRequest) {
        this.authStateProvider = authStateProvider;
        this.log = log;
        this.authTaskFactory = authTaskFactory;
        (this.configRequest = configRequest).registerObserver(false, this);
    }
    
    @Override
    public final void cancel() {
        // Clearing the reference after cancelling means a second cancel only logs instead of
        // cancelling again.
        if (this.userEndPointTask != null) {
            this.log.d("c", "Cancelling auth task...");
            this.userEndPointTask.cancel();
            this.userEndPointTask = null;
        }
        else {
            this.log.d("c", "userEndPointTask is null!");
        }
    }
    
    @Override
    public final void configurationUpdated(final boolean b, final SncException ex) {
        // Set true first, then cleared only for an error other than err_config_outdated: a null ex
        // or an outdated-config error both leave it true.
        this.notified = true;
        if (ex != null && !ex.getCode().equals("err_config_outdated")) {
            this.notified = false;
        }
    }
    
    @Override
    public final void requestAuth(final TaskCallback<AuthToken> taskCallback, final boolean b) {
        this.log.i("c", "inside configurationUpdated execute UserEndPointTask");
        // The thread runs alongside the rest of this method, so its logout may happen before or
        // after the new task starts.
        new ConfigReloadThread().start();
        // Any earlier task is cancelled before being replaced, so at most one task is held at a
        // time.
        if (this.userEndPointTask != null) {
            this.userEndPointTask.cancel();
            this.userEndPointTask = null;
        }
        (this.userEndPointTask = this.authTaskFactory.createChildPresenter(taskCallback, this.configRequest, b)).executeIfNotRunning();
    }
}
