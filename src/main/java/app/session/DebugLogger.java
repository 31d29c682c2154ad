package app.session;

import android.text.TextUtils;

import com.minonia.android.util.Logger;

/**
 * Formats the cloud storage tier that is reported as a user attribute, logging each value it
 * produces.
 */
public final class DebugLogger {
    private static final String TAG = "DebugLogger";
    private static final String UNKNOWN = "Unknown";

    private final Logger logger;

    public DebugLogger(Logger logger) {
        this.logger = logger;
    }

    /**
     * For a selectable plan the value is the plan name, otherwise the formatted total quota; both
     * are reported trimmed, and an empty value is reported as "Unknown".
     */
    public String formatQuota(boolean selectablePlan, String value) {
        String formatted = TextUtils.isEmpty(value) ? UNKNOWN : value.trim();
        logger.d(TAG, "formatQuota: selectablePlan = %b, value = %s, formatted = %s", selectablePlan, value, formatted);
        return formatted;
    }
}
