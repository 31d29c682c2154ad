/*
 * Controls file-based client logging for the current account by wrapping a LogWriter. Logging
 * counts as enabled only when the "clientLogging" feature is on and the writer logs to file. Start
 * begins a fresh session whose expiry is a configured number of days ahead, resume restarts an
 * existing session, and stop ends default logging. Each start or resume names the log after the
 * account and passes a callback that deletes that account's log file. The feature checker is
 * fetched from its provider on every check instead of being held.
 */
package com.minonia.android.applogs;

public final class ClientLoggingUtils {
    private final com.bridato.syncdrive.android.model.nab.utils.NabUtil nabUtil;

    private final com.minonia.android.util.Logger logger;

    private final com.minonia.android.applogs.LogWriter loggingManager;

    private final apiconfig.SncConfigManager settings;

    private final javax.inject.Provider<apiconfig.FeatureChecker> featureFlagsProvider;

    public ClientLoggingUtils(com.minonia.android.util.Logger logger, apiconfig.SncConfigManager settings, com.bridato.syncdrive.android.model.nab.utils.NabUtil nabUtil, com.minonia.android.applogs.LogWriter loggingManager, javax.inject.Provider<apiconfig.FeatureChecker> featureFlagsProvider) {
        super();
        this.logger = logger;
        this.loggingManager = loggingManager;
        this.settings = settings;
        this.nabUtil = nabUtil;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    /**
     * A null or empty account name becomes "clientlog". On tablets, the name is passed to g_2.a
     * together with "_tab". The name is recomputed on every call, including inside the callback.
     */
    private final java.lang.String getAccountLogName() {
        java.lang.String accountName;
        if (((accountName = nabUtil.getAccountName()) == null || (accountName.isEmpty()))) {
            accountName = "clientlog";
        }
        return this.settings.isTablet() ? androidx.appcompat.view.g_2.a(accountName, "_tab") : accountName;
    }

    /**
     * Prefers the writer's previous log file and falls back to the current one only when there is
     * none.
     */
    public final java.io.File getLogFile() {
        java.io.File logFile = loggingManager.getPreviousLogFile();
        return logFile == null ? loggingManager.getLogFile() : logFile;
    }

    public final boolean isLoggingActive() {
        return loggingManager.isSessionExpired() && loggingManager.isRunning();
    }

    public final boolean resumeClientLogging() {
        // Because of short-circuit evaluation, startLogging runs only when logging is enabled and
        // isSessionExpired is true.
        if (isClientLoggingEnabled() && loggingManager.isSessionExpired() && loggingManager.startLogging(getAccountLogName(), loggingManager.getExpiryTime(), createResumeCallback())) {
            logger.d("ClientLoggingUtils", "Client Logging resumed");
            return true;
        }
        // Any failed condition, including startLogging returning false, ends here. forceReset then
        // receives the account name and a new callback, and the method returns false.
        logger.d("ClientLoggingUtils", "ClientLoggingResume is failed");
        loggingManager.forceReset(getAccountLogName(), createResumeCallback());
        return false;
    }

    public final boolean startClientLogging() {
        // When logging is disabled or already running, nothing is deleted or started and false is
        // returned.
        if (isClientLoggingEnabled() && !loggingManager.isRunning()) {
            java.lang.String accountLogName = getAccountLogName();
            // The account's old log file is removed before the new session starts writing.
            loggingManager.deleteLogFile(accountLogName);
            com.minonia.android.applogs.LogWriter logWriter = loggingManager;
            long now = System.currentTimeMillis();
            // The setting is multiplied by 86,400,000 ms; a value of 2 puts expiry at now +
            // 172,800,000 ms. The long literal keeps the product in long arithmetic.
            long expiry = now + settings.getClientLoggingTimeoutDays() * 86_400_000L;
            return logWriter.startLogging(accountLogName, expiry, createResumeCallback());
        }
        return false;
    }

    private final com.minonia.android.applogs.ClientLoggingUtils.ClientLoggingResumeCallback createResumeCallback() {
        return new com.minonia.android.applogs.ClientLoggingUtils.ClientLoggingResumeCallback(this, loggingManager);
    }

    public final boolean isClientLoggingEnabled() {
        return featureFlagsProvider.get().isFeatureEnabled("clientLogging") && loggingManager.isLogToFile();
    }

    public final void stopClientLogging() {
        loggingManager.stopDefaultLogging();
    }

    /**
     * Callback handed to the writer on start, resume and reset. It keeps the utils instance so it
     * can recompute the account log name at resume time.
     */
    final static class ClientLoggingResumeCallback implements callbacks.ResumeCallback {
        private final com.minonia.android.applogs.LogWriter loggingManager;
        private final com.minonia.android.applogs.ClientLoggingUtils clientLoggingUtils;

        ClientLoggingResumeCallback(com.minonia.android.applogs.ClientLoggingUtils clientLoggingUtils, com.minonia.android.applogs.LogWriter loggingManager) {
            this.clientLoggingUtils = clientLoggingUtils;
            this.loggingManager = loggingManager;
        }

        public final void onResume() {
            // The file is deleted only while isSessionExpired is false; otherwise the log is kept.
            if (!loggingManager.isSessionExpired()) {
                java.lang.String accountLogName = clientLoggingUtils.getAccountLogName();
                loggingManager.deleteLogFile(accountLogName);
            }
        }
    }
}
