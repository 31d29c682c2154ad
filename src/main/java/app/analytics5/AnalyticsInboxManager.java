package app.analytics5;

import androidx.fragment.app.Fragment;

/**
 * The inbox (message center) of the analytics back end: its screen, the unread count, and the
 * features its campaigns switch on.
 */
public interface AnalyticsInboxManager {

    /** Refreshes the inbox and then tells the listener the unread count. */
    void getUnreadInboxMessageCount(AnalyticsInboxListener listener);

    /** A new fragment that shows the inbox. */
    Fragment getInboxFragment();

    /** True when an inbox campaign switches the feature on. */
    boolean isFeatureEnabled(String feature);

    void refreshInbox();

    default void addListener(AnalyticsInboxListener listener) {
        getUnreadInboxMessageCount(listener);
    }

    default void registerListener(AnalyticsInboxListener listener) {
        getUnreadInboxMessageCount(listener);
    }

    default void update() {
        refreshInbox();
    }
}
