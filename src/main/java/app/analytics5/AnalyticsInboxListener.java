package app.analytics5;

/**
 * Told the number of unread messages in the analytics inbox (message center).
 */
public interface AnalyticsInboxListener {

    void unreadInboxMessageCount(int count);
}
