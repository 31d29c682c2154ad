/*
 * Keeps one flag that says whether connectivity warnings may be shown, and logs every read and
 * write of it at debug level under the ActivityRuntimeState tag.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.minonia.android.util.Logger;

/**
 * Holds whether connectivity warnings may currently be shown.
 */
public final class ActivityRuntimeState {

    /**
     * Volatile, so a write on one thread is seen by reads on others. It starts false, so warnings
     * stay disallowed until a caller enables them.
     */
    private volatile boolean allowConnectivityWarnings;
    private final Logger logger;

    public ActivityRuntimeState(Logger logger) {
        this.logger = logger;
    }

    public final boolean isConnectivityWarningAllowed() {
        boolean allowed = allowConnectivityWarnings;
        logger.d("ActivityRuntimeState", "isConnectivityWarningAllowed: %b", allowed);
        return allowed;
    }

    public final void setAllowConnectivityWarnings(Object source, boolean allow) {
        // source is only logged, which identifies who changed the flag; it does not affect the
        // stored value.
        logger.d("ActivityRuntimeState", "setAllowConnectivityWarnings(%s, %b)", source, allow);
        allowConnectivityWarnings = allow;
    }
}
