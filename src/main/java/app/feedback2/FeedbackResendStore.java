/*
 * Reads, replaces and clears the feedback message kept for resending in the RatingConfigManager
 * config; each change saves the config with the last-update time set to now.
 */
package app.feedback2;

import com.minonia.android.features.appfeedback.config.RatingConfigManager;

public final class FeedbackResendStore {
    private final RatingConfigManager config;

    /**
     * Package-private, so instances come from FeedbackResendStoreFactory or other code in this
     * package.
     */
    FeedbackResendStore(RatingConfigManager config) {
        this.config = config;
    }

    public String getResendMessage() {
        String value = config.getConfig().getFeedbackMessageToResend();
        return value;
    }

    public void clearResendMessage() {
        config.saveConfig(config.getConfig().removeFeedbackMessageToResend().setLastUpdateTime(System.currentTimeMillis()));
    }

    public void setResendMessage(String message) {
        config.saveConfig(config.getConfig().setFeedbackMessageToResend(message).setLastUpdateTime(System.currentTimeMillis()));
    }
}
