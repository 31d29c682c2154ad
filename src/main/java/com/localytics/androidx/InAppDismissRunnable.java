/*
 * Runnable that asks the manager's marketing handler to dismiss the current in-app, logging any
 * exception as an error instead of letting it escape run().
 */
package com.localytics.androidx;

final class InAppDismissRunnable implements Runnable {
    final LocalyticsManager manager;

    @Override
    public final void run() {
        try {
            this.manager.getMarketingHandler().inAppManager.dismissCurrentInApp();
        } catch (Exception ex) {
            InAppLogger.get(this.manager).log(Logger.LogLevel.ERROR, "Exception while dismissing current in-app", ex);
        }
    }

    InAppDismissRunnable(LocalyticsManager manager) {
        this.manager = manager;
    }
}
