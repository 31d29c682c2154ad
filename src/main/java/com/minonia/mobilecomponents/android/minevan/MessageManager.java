package com.minonia.mobilecomponents.android.minevan;

import app.pairs.Message;
import app.pairs.MessageCounts;
import cancel.CancelToken;
import app.pairs.UsageReport;

import com.minonia.android.networkmanager.transport.listeners.BatteryState;

import java.util.Date;
import java.util.List;
import java.util.concurrent.FutureTask;

/**
 * Used to backup and restore mobile device messages
 */
public interface MessageManager {

    /**
     * Get the message summary
     *
     * @return MessageSummary
     */
    MessageCounts getSummary();

    /**
     * Returns the version for the given message type
     *
     * @param messageType of the messages
     * @return the version
     */
    int getVersion(final MessageType messageType);

    boolean isSupported(final MessageType messageType);

    UsageReport getFilter(List<Integer> userFilterList);

    /**
     * Create a task that restores the given messages
     *
     * @param messageList list of messages
     */
    FutureTask createRestoreTask(boolean ignoreWifi, List messageList, final String traceId);

    FutureTask createBackupTask(final boolean ignoreWifi,
                                final List messageList,
                                final String traceId,
                                final int numThreads,
                                final int batchSize,
                                final Date restoreTime);

    /**
     * The result is an opaque handle; callers must not rely on any methods beyond the marker
     * interface.
     */
    MessageManagerMarker createMessageStore(List<MessageType> messageType, RestoreOrder orderBy, Date date,
                                            MessageRestoreTask.PauseMonitor cancellation, boolean ignoreWifi, BatteryState batteryState,
                                            ConnectionPolicy mmsSettings, final String traceId);

    /**
     * Message Manager Listener interface.
     */
    interface MessageManagerListener {
        /**
         * Callbacks for a running backup or restore.
         */
        public void onStarted();

        public void onFinished();

        public void onStatusChanged(int status);

        public void onProgress(long current, long total, long errors);

        public void onTimesUpdated(Date start, Date prev, Date last);

        public void onCanceled();
    }

    /**
     * The value returned by createMessageStore: an iterator over the stored messages that loads
     * them page by page.
     */
    interface MessageManagerMarker {
        /**
         * {@return true if another message can be returned; may load the next page}
         */
        boolean hasNext();

        /**
         * Returns the next message; a cancelled token ends the iteration.
         */
        Message next(CancelToken token);
    }

}
