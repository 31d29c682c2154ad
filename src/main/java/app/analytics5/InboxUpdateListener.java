package app.analytics5;

/**
 * The screen that hosts the message inbox list, told how many messages the inbox shows after each
 * refresh of the list.
 */
public interface InboxUpdateListener {

    void updateUnreadCount(int unreadCount);
}
