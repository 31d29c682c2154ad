/*
 * Declares the callbacks through which auto-backup, contacts sync, message sync, restore and
 * service outcomes are reported; each passes a success flag, an integer error code, a list of
 * message types or nothing, and none returns a value.
 */
package app.notification;

import com.minonia.mobilecomponents.android.minevan.MessageType;

import java.util.List;

public interface NabSyncNotificationCallback {
    void onAutoBackupResult(boolean success);

    void onContactsSynced(boolean success);

    void onContactsSyncFailed(int errorCode);

    void onMdnChanged();

    void onMessagesReceived(List<MessageType> messageTypes);

    void onMessagesSynced(List<MessageType> messageTypes);

    void onMessagesUpdated(List<MessageType> messageTypes);

    void onNotEnoughSpace();

    void onRestoreError(int errorCode);

    void onServiceError(int errorCode);

    void onSyncDisabled();

    void onSyncError(int errorCode);

    void onSyncStartFailed();
}
