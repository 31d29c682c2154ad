/*
 * Sends calls and messages restore progress to one of two places: the auto-restore service when it
 * reports auto-restore as enabled, or else an ongoing notification plus the restore screen.
 * updateProgress4 is the main entry and records the last percentage in progress. reportProgress
 * sends that stored value again with a new description, so it is meaningful only after
 * updateProgress4 has run. cancelNotification removes the ongoing notification, and notifyFinished
 * does the same before showing the result.
 */
package app.task;

import android.content.Context;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreScreen;
import com.minonia.mobilecomponents.android.restore.RestoreTask.RestoreType;
import com.minonia.pcloud.android.syncdrive.R;

import app.autorestore.AutoRestoreService;
import app.notification.NotificationFacade;
import com.minonia.android.util.Logger;

/*
 * A helper domain class to handle calls/messages rows restore progress notification and related logic.
 */
@AutoFactory(allowSubclasses = true)
public final class MmNotificationHandler {

    private final Logger logger;

    private final AutoRestoreService progressSink;

    private final RestoreScreen screen;

    private final NotificationFacade notifier;

    private final Context context;

    /**
     * Last percentage passed to updateProgress4; it is stored before the range check, so an
     * out-of-range value is kept too. It starts at 0.
     */
    private int progress;

    public MmNotificationHandler(@Provided RestoreScreen screen, @Provided Logger logger, @Provided Context context,
                                 @Provided NotificationFacade notifier, @Provided AutoRestoreService progressSink) {
        this.logger = logger;
        this.progressSink = progressSink;
        this.logger.d("a", "MmNotificationHandler()");
        this.context = context;
        this.screen = screen;
        this.notifier = notifier;
    }

    /**
     * Cancels the progress notification first, so only the result notification remains. This is
     * the one place where the screen's progress is set to 100.
     */
    public final void notifyFinished(boolean isSuccess) {
        cancelNotification();

        logger.d("a", "onFinished()");

        final String description = context.getString(isSuccess ? R.string.notification_restore_complete
                                                              : R.string.notification_restore_failed);

        // Notification ids for a completed and a failed restore
        notifier.showNotification(isSuccess ? 6559570 : 6559571);
        screen.updateMmRestoreProgress2(100, description);
        screen.displayOperationFinishedLayout(description, "");
    }

    /**
     * Sends the stored progress again rather than a new value. With auto-restore on, it sends
     * status code 3 to the service and drops the description; otherwise it goes through
     * updateProgress4 and its range checks.
     */
    public final void reportProgress(RestoreType mRestoreType, String description) {
        if (progressSink.isAutoRestoreEnabled()) {
            progressSink.updateContentStatus(mRestoreType, 3, progress);
        } else {
            updateProgress4(mRestoreType, progress, description);
        }
    }

    public final void updateProgress4(RestoreType mRestoreType, int percentage, String description) {
        progress = percentage;
        if (percentage < 0 || 100 < percentage) {
            return;
        }

        logger.d("a", "updateProgress(percentage=%d, description=%s", percentage, description);

        // Progress that is shown stops at 99, so a full bar appears only through notifyFinished,
        // while the progress field still holds 100.
        if (percentage == 100) {
            percentage -= 1;
        }

        if (progressSink.isAutoRestoreEnabled()) {
            progressSink.updateContentStatus(mRestoreType, 2, percentage);
        } else {
            notifier.showNotification(6559569, null, percentage, description);
            screen.updateMmRestoreProgress2(percentage, description);
        }
    }

    public final void cancelNotification() {
        notifier.cancelNotification(6559569);
    }
}
