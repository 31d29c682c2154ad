/*
 * Receives restore task callbacks and turns them into progress, results and UI for the calls and
 * messages restore. Message progress comes from onTimesUpdated as days elapsed within a date
 * range, and call progress comes from onProgress as restored and total counts. Both go through one
 * shared MmNotificationHandler, which writes either to the auto-restore service or to a
 * notification and the restore screen. The fields idle, cancelling and remainingTypes together
 * decide isRestoreInProgress, which gates every progress update. onStarted, onCanceled and
 * onFinished each mark the run idle and clear lastRestoredDate.
 */
package app.task;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreScreen;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.mobilecomponents.android.restore.RestoreTask;
import com.minonia.mobilecomponents.android.restore.RestoreTask.RestoreType;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import app.analytics2.Analytics2;
import app.autorestore.AutoRestoreService;
import app.restore.scan.ScanCallback;
import app.toast.ToastHelper;
import apiconfig.FeatureChecker;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.util.Logger;

/**
 * Listener class which receives all restore events and handles them
 */
public final class RestoreTaskListenerImpl implements RestoreTask.RestoreCallback {

    private final Logger logger;

    private final Context context;

    private final RestoreScreen screen;

    /**
     * Created once in the constructor and used for every progress, cancel and result notification
     * of this listener.
     */
    private final MmNotificationHandler mmHandler;

    // Set when cancelling, so that a following success is handled as a cancellation.
    private volatile boolean cancelling;

    /**
     * True between runs. onRestoreTypeStarted clears it, and onStarted, onCanceled and onFinished
     * set it again.
     */
    private volatile boolean idle = true;

    /**
     * Type most recently started; progress and result updates are tagged with it. It is null until
     * onRestoreTypeStarted first runs and keeps its value after a run ends.
     */
    private RestoreType currentType;

    private List<RestoreType> remainingTypes;

    /**
     * Restored date last acted on by onTimesUpdated; a new date counts only if it is earlier than
     * this one.
     */
    private Date lastRestoredDate;

    private final AppFeedbackHandler feedbackManager;

    private final ToastHelper toaster;

    private final Analytics2 analytics;

    private final ScanCallback serviceController;

    private final AutoRestoreService progressSink;

    private final SyncPreferenceStore preferences;

    /**
     * Last total accepted by updateCallsProgress. onStarted replays it to show all calls as
     * restored.
     */
    private long pendingCalls;

    /**
     * Kept as a provider so the feature flag is looked up on each call to updateCallsProgress.
     */
    private Provider<FeatureChecker> featureConfigProvider;

    public RestoreTaskListenerImpl(Logger pLogger,
                            Context context,
                            MmNotificationHandlerFactory mmHandlerFactory,
                            RestoreScreen restoreScreen,
                            AppFeedbackHandler feedbackManager,
                            Analytics2 analytics,
                            ToastHelper toaster,
                            Provider<FeatureChecker> featureConfigProvider,
                            ScanCallback serviceController,
                            AutoRestoreService progressSink,
                            SyncPreferenceStore preferences) {
        logger = pLogger;

        mmHandler = mmHandlerFactory.create();

        this.context = context;

        screen = restoreScreen;

        this.feedbackManager = feedbackManager;

        this.analytics = analytics;

        this.toaster = toaster;

        this.featureConfigProvider = featureConfigProvider;

        this.serviceController = serviceController;

        this.progressSink = progressSink;

        this.preferences = preferences;
    }

    /**
     * The list is stored as given and read by isRestoreInProgress and onStarted.
     */
    @Override
    public final void setRestoreTypes(List<RestoreType> remainingTypes) {
        this.remainingTypes = remainingTypes;
    }

    @Override
    public final void onRestoreTypeStarted(RestoreType type) {
        logger.d("RestoreTaskListenerImpl", "onRestore.called");

        currentType = type;

        idle = false;

        // Sends status code 2 with 0 percent whether or not auto-restore is enabled.
        progressSink.updateContentStatus(type, 2, 0);

        analytics.trackRestoreStarted();
    }

    @Override
    public final void onStatusChanged(int pauseReason) {
        logger.d("RestoreTaskListenerImpl", "onPaused() pause reason %d", pauseReason);
        // Only the description changes; reportProgress reuses the last stored percentage.
        String description = screen.applyPauseReason(pauseReason, false);
        logger.d("RestoreTaskListenerImpl", "onPaused() description: %s", description);
        mmHandler.reportProgress(currentType, description);
    }

    @Override
    public final void onRestoreCleanup() {
        logger.d("RestoreTaskListenerImpl", "setCancelling.called");

        // Makes isRestoreInProgress return false at once, and makes a later onStarted go to
        // onCanceled.
        cancelling = true;

        if (!progressSink.isAutoRestoreEnabled()) {
            toaster.makeToastFromText(context.getString(R.string.you_can_restore_anytime,
                    context.getString(R.string.application_label)), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final boolean isRestoreInProgress() {
        final boolean isRunning;

        // Because && binds tighter than ||, this is false when cancelling, or when idle with a
        // remaining list that is null, empty or only MEDIA. For example, idle with [MEDIA] gives
        // false, idle with [CALL_LOGS] gives true, and a run that is not idle is always running.
        if (cancelling || (remainingTypes == null || remainingTypes.isEmpty()
                || (1 == remainingTypes.size() && RestoreType.MEDIA == remainingTypes.get(0))) && idle) {
            isRunning = false;
        } else {
            isRunning = true;
        }
        logger.d("RestoreTaskListenerImpl", "returning isMmRestoreRunning : %b, mRemainingTypes = %d", isRunning,
                remainingTypes != null ? remainingTypes.size() : -1);
        return isRunning;
    }

    @Override
    public final void onTimesUpdated(Date restoredDate, Date rangeStart, Date rangeEnd) {
        logger.d("RestoreTaskListenerImpl", "onMessagesRestoredDate restored: %s; rangeStart: %s; rangeEnd: %s",
                restoredDate, rangeStart, rangeEnd);

        // Acts on the first date of a run, on a null date, or on a date earlier than the last one.
        // A later or equal date is ignored and does not replace lastRestoredDate.
        if (lastRestoredDate == null || restoredDate == null || lastRestoredDate.compareTo(restoredDate) > 0) {

            if (isRestoreInProgress()) {
                // A null restored date gives an empty date string in the description.
                final String restoredDateFormatted = null == restoredDate ? "" : (new DateFormat()).format(context.getString(
                        R.string.restore_messages_notification_date_format), restoredDate).toString();

                final String description = context.getString(R.string.notification_restore_messages_desciption_dates,
                        restoredDateFormatted);

                // Range length in whole days, truncated. It is 0 when there is no range end, which
                // forces 0 percent below.
                final long totalDaysInRange = TimeUnit.MILLISECONDS.toDays(null == rangeEnd
                        ? 0
                        : rangeEnd.getTime() - rangeStart.getTime());

                // Days from the range start to the restored date. With no restored date this is
                // the whole range, so the result is 100 percent whenever a range exists.
                final long passedDaysInRange = TimeUnit.MILLISECONDS.toDays(null == restoredDate
                        ? (null == rangeEnd ? 0 : rangeEnd.getTime() - rangeStart.getTime())
                        : restoredDate.getTime() - rangeStart.getTime());

                // Example: a 200-day range with the restored date 50 days after its start gives 50
                // / 200 * 100 = 25. A missing restored date gives 100, which updateProgress4 shows
                // as 99.
                final int percentage = 0L != totalDaysInRange ? (int) (((double) passedDaysInRange / totalDaysInRange)
                        * 100) : 0;

                logger.d("RestoreTaskListenerImpl", "totalDaysInRange: %d, passedDaysInRange: %d", totalDaysInRange,
                        passedDaysInRange);
                logger.d("RestoreTaskListenerImpl", "percentage: %d, description: %s", percentage, description);

                mmHandler.updateProgress4(currentType, percentage, description);
            }

            // Recorded even when no restore is running, so the next call compares against it.
            lastRestoredDate = restoredDate;
        }
    }

    @Override
    public final void onProgress(long restoredCalls, long pendingCallsSelf, long totalPendingCalls) {
        logger.d("RestoreTaskListenerImpl", "calls{r: %d, t: %d}, pending calls{r: %d}",
                restoredCalls, totalPendingCalls, pendingCallsSelf);
        // Only totalPendingCalls drives the percentage; pendingCallsSelf is only logged. Capping
        // keeps a count from reaching 100 percent here.
        updateCallsProgress(restoredCalls, totalPendingCalls, true);
    }

    /**
     * Shows call progress while a restore is in progress and otherwise cancels the progress
     * notification. With cap true, restored stays below total.
     */
    public final void updateCallsProgress(long restored, long total, boolean cap) {
        if (isRestoreInProgress()) {
            // A zero total is skipped unless the restoreNoMMCounters flag is on. In that case 0 /
            // 0 as doubles is NaN, which the int cast turns into 0.
            if (0L != total || featureConfigProvider.get().isFeatureEnabled("restoreNoMMCounters")) {
                // Kept so that onStarted can send this total again as fully restored.
                pendingCalls = total;

                // Example: 50 of 50 calls with cap becomes 49 of 50, which is 98 percent, and the
                // text also shows 49.
                if (cap && 0L != total && restored >= total) {
                    restored = total - 1;
                }

                // The int cast truncates, so 2 of 3 gives 66.
                final int percentage = (int) (((double) restored / total) * 100);

                final String description = context.getString(R.string.notification_restore_calls_desciption, restored,
                        total);

                logger.d("RestoreTaskListenerImpl", "percentage: %d, description: %s", percentage, description);

                mmHandler.updateProgress4(currentType, percentage, description);
            }
        } else {
            logger.d("RestoreTaskListenerImpl", "Restore is not running, cancel Message Notification");
            mmHandler.cancelNotification();
        }
    }

     @Override
    public final void onStarted() {
        logger.d("RestoreTaskListenerImpl", "onSuccess.called");

        // Set before the branches, so isRestoreInProgress sees this run as idle.
        idle = true;
        // Cleared so the first onTimesUpdated date of the next run is always acted on.
        lastRestoredDate = null;

        // A success that arrives after onRestoreCleanup is handled as a cancellation.
        if (cancelling) {

            onCanceled();

        } else {

            logger.d("RestoreTaskListenerImpl", "onSuccess: RESTORE appevent triggered is cancel is not called");

            cancelling = false;

            // The run is reported as complete only when no types remain; otherwise only the end of
            // the current type is shown.
            if (remainingTypes == null || remainingTypes.isEmpty()) {
                logger.d("RestoreTaskListenerImpl", "restore is completed for all types");

                // The result attributes are fixed values, with both file counts set to zero.
                final ArrayMap<String, String> attributes = new ArrayMap<>();
                attributes.put("Status", "Succeeded");
                attributes.put("Failed Files", "0");
                attributes.put("Total Files", "0");
                analytics.trackRestoreResult(attributes);

                // Posted to the main looper instead of being run directly
                new Handler(Looper.getMainLooper()).post(() -> finishSuccessfully(this));

                // Pass the RESTORE event to the feedback component
                feedbackManager.setMessage("RESTORE");
            } else {
                // Auto-restore gets status code 4 at 100 percent for the finished type.
                if (progressSink.isAutoRestoreEnabled()) {
                    progressSink.updateContentStatus(currentType, 4, 100);
                } else if (RestoreType.CALL_LOGS == currentType) {
                    // Uncapped, so the calls progress reaches 100, which updateProgress4 shows as
                    // 99. If only MEDIA remains, isRestoreInProgress is already false here, so the
                    // notification is cancelled instead.
                    updateCallsProgress(pendingCalls, pendingCalls, false);
                }
            }
        }
    }

     /**
      * Ends a run as cancelled: clears run state and removes the progress notification. With
      * auto-restore off, it also closes the restore screen and opens WarningActivity with the
      * cancelled title and body string ids. onStarted also reaches this when cancelling was set.
      */
     @Override
    public final void onCanceled() {
        logger.d("RestoreTaskListenerImpl", "onFinished.called");

        analytics.trackRestoreCancelled();

        idle = true;
        lastRestoredDate = null;

        cancelling = false;

        mmHandler.cancelNotification();

        if (!progressSink.isAutoRestoreEnabled()) {
            screen.finishIfActivityRunning2();

            logger.d("RestoreTaskListenerImpl", "displayRestoreCancelledActivity");
            final Bundle args = new Bundle();

            args.putInt("TITLE", R.string.restore_cancelled_title);
            args.putInt("HEAD", R.string.restore_cancelled_body);

            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity
            // Context. CLEAR_TOP and SINGLE_TOP reuse an open WarningActivity instead of stacking
            // another.
            final Intent intent = new Intent(context, WarningActivity.class);
            intent.putExtras(args);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

     /**
      * Ends a run as failed. With auto-restore on, the notification is cancelled and status code 7
      * is sent; otherwise notifyFinished(false) shows the failure notification and text.
      */
     @Override
    public final void onFinished() {
        logger.d("RestoreTaskListenerImpl", "onError.called");

        analytics.trackRestoreFailed();

        idle = true;
        lastRestoredDate = null;

        cancelling = false;

        if (progressSink.isAutoRestoreEnabled()) {
            mmHandler.cancelNotification();
            progressSink.updateContentStatus(currentType, 7, 100);
        } else {
            mmHandler.notifyFinished(false);
        }
    }

     @Override
    public final void onNoRestoreTypes() {
        // Not used
    }

     /**
      * With auto-restore on, no preparing toast is shown. Otherwise the toast is posted to the
      * main looper, because a toast needs a thread with a Looper.
      */
     @Override
    public final void onRestoreStarted() {
        if (progressSink.isAutoRestoreEnabled()) {
            return;
        }

        final String message = String.format(context.getString(R.string.preparing_restore_toast),
                context.getString(R.string.application_label));

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> showToast(this, message));
    }

    /**
     * Runs on the main thread through the handler posted in onStarted, and reads fields such as
     * currentType when it runs, not when it was posted. It resets the continue-button preference,
     * shows the restored toast and then reports success.
     */
    public static void finishSuccessfully(final RestoreTaskListenerImpl restoreTaskListenerImpl) {
        if (restoreTaskListenerImpl.preferences.getBooleanPreference(
                "SHOW_CONTINUE_BUTTON_IN_RESTORE_PROGRESS_SCREEN", false)){
            restoreTaskListenerImpl.preferences.saveBoolean(
                    "SHOW_CONTINUE_BUTTON_IN_RESTORE_PROGRESS_SCREEN", false);
        }
        restoreTaskListenerImpl.toaster.makeToastFromText(restoreTaskListenerImpl.context.getString(
                R.string.restored_toast, restoreTaskListenerImpl.context.getString(R.string.application_label)),
                Toast.LENGTH_SHORT).show();
        // The default SMS app is restored only on API level 29 and above.
        if (Build.VERSION.SDK_INT > 28) {
            restoreTaskListenerImpl.serviceController.restoreDefaultSmsApp();
        }
        restoreTaskListenerImpl.logger.d("RestoreTaskListenerImpl", "onSuccess: restore completed");

        // The auto-restore path cancels the progress notification and sends status code 4; the
        // other path shows the success notification and text.
        if (restoreTaskListenerImpl.progressSink.isAutoRestoreEnabled()) {
            restoreTaskListenerImpl.mmHandler.cancelNotification();
            restoreTaskListenerImpl.progressSink.updateContentStatus(
                    restoreTaskListenerImpl.currentType, 4, 100);
        } else {
            restoreTaskListenerImpl.mmHandler.notifyFinished(true);
        }
    }

    /**
     * Static helper called by the lambda posted in onRestoreStarted.
     */
    public static void showToast(final RestoreTaskListenerImpl restoreTaskListenerImpl, final String message) {
        restoreTaskListenerImpl.toaster.makeToastFromText(message, Toast.LENGTH_SHORT).show();
    }
}
