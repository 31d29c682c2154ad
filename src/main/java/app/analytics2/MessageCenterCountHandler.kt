package app.analytics2

import app.analytics5.AnalyticsInboxListener
import app.analytics5.AnalyticsInboxManager
import app.notification.NotificationFacade
import com.minonia.android.util.Logger
import preferences.PreferenceStore

class MessageCenterCountHandler(private val inboxManager: AnalyticsInboxManager,
                                private val preferences: PreferenceStore,
                                private val notificationManager: NotificationFacade,
                                private val log: Logger) : AnalyticsInboxListener {

    companion object {

        private const val MESSAGE_CENTER_UNREAD_COUNT = "message_center_unread_count"
        // Notification type shown for message center updates
        private const val MESSAGE_CENTER = 6891008

    }

    private val tag = "MessageCenterCountHandler"
    /**
     * Read once at construction. The value survives restarts through preferences.
     */
    private var unreadCount = preferences.getIntOrZero(MESSAGE_CENTER_UNREAD_COUNT)

    override fun unreadInboxMessageCount(count: Int) {
        updateUnreadCount(count)
    }

    fun updateUnreadCount(count: Int) {
        log.debug(tag, "Message Center Unread Count : %s  , persisted count : %s", count, unreadCount)
        // Counts of zero or less neither notify nor reset the stored count. Going 3, then 0, then
        // 3 again gives no second notification.
        if (count > 0 && unreadCount != count) {
            log.debug(tag, "Triggering notification since count is changed ")
            // The count is persisted before notifying, so a repeat of the same count stays silent.
            preferences.putInt(MESSAGE_CENTER_UNREAD_COUNT, count)
            unreadCount = count
            notificationManager.showNotification(MESSAGE_CENTER)
        }
    }

    /**
     * No counts arrive until this is called.
     */
    fun register() {
        inboxManager.addListener(this)
    }
}
