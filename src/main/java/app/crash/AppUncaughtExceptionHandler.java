/*
 * Handles an uncaught exception on a thread in four steps. It logs the thread name and throwable,
 * records a crash flag in preferences unless the application is still starting, and cancels all
 * notifications. Only then does it hand the exception to the wrapped default handler.
 */
package app.crash;

import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.minonia.android.util.Logger;

import app.notification.NotificationFacade;
import apiconfig.SncConfigManager;
import preferences.PreferenceStore;

public final class AppUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    final Logger logger;
    final Thread.UncaughtExceptionHandler defaultHandler;
    final NotificationFacade sessionManager;
    final PreferenceStore preferences;
    final SncConfigManager appStateProvider;

    static final String TAG = AppUncaughtExceptionHandler.class.getSimpleName();

    public AppUncaughtExceptionHandler(
            Logger logger,
            Thread.UncaughtExceptionHandler defaultHandler, NotificationFacade sessionManager,
            PreferenceStore preferences,
            SncConfigManager appStateProvider) {

        this.logger = logger;
        this.defaultHandler = defaultHandler;
        this.sessionManager = sessionManager;
        this.preferences = preferences;
        this.appStateProvider = appStateProvider;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        if (thread != null && throwable != null) {
            logger.e(TAG, "ApplicationUncaughtExceptionHandler Exception in %s", throwable, thread.getName());
        }
        // The crash flag is written only when the reported application state is not STARTING, so a
        // failure during startup leaves the preference untouched.
        if (ApplicationState.STARTING != appStateProvider.getApplicationState()) {
            preferences.putBoolean("applicationCrashed", true);
        }
        sessionManager.cancelAllNotifications();
        // Delegation comes last, so the flag and the notification cleanup are done before the
        // default handler runs.
        defaultHandler.uncaughtException(thread, throwable);
    }
}
