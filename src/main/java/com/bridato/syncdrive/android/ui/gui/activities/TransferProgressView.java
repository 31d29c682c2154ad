/*
 * Drives the progress screen of a transfer from background callbacks. Each update first records
 * the latest text and percentage in a shared map through saveProgressValues. It then posts a
 * Runnable to the attached activity's UI thread, which reads the map back into the file text and
 * progress bar and adjusts the cancel and continue buttons. The activity and its views are
 * attached through setActivity2 and the setters and may be null, so the UI code checks the
 * activity again when it runs. When progress reaches 100, the screen is finished if the
 * ActivityHelper allows it.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apiconfig.SncConfigManager;
import app.cloud.items.CloudItem;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager;
import com.minonia.pcloud.android.syncdrive.R;
import download.TransferEstimator;
import app.download3.DownloadQueue;
import app.slideshow.ItemLabelSource;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;

public abstract class TransferProgressView {
    private final ActivityHelper exitPolicy;
    private final DownloadQueue connectionState;
    private final Context context;
    private final UploadManager transport;
    private final ItemLabelSource actionProvider;
    private final SncConfigManager batteryMonitor;
    /**
     * Object.toString of this instance is used as the log tag, so logs from different instances
     * can be told apart.
     */
    private final String logTag = toString();
    private final Logger logger;
    boolean pauseFlag;
    /**
     * Set by applyPauseReason and resetPauseReason; a value of 0 means no pause and clears the
     * additional text.
     */
    int pauseReasonCode = 0;
    /**
     * Screen currently showing progress; while it is null, UI updates are skipped but values are
     * still saved.
     */
    Activity activity;
    private Bundle extras;
    private int statusCode;
    /**
     * Cleared by the restore and upload progress updates, and set once setProgressMessage posts a
     * message.
     */
    private boolean progressDone;
    TextView fileContentText;
    /**
     * The key "file content progress value" holds a String and "progress value" holds an Integer.
     * A Runnable posted earlier therefore shows the newest saved state when it runs.
     */
    private volatile HashMap<String, Object> progressValues = new HashMap();
    TextView additionalText;
    private RelativeLayout rootLayout;
    private ProgressBar progressBar;
    /**
     * Prefix of the byte-progress text; empty until setContentName is called.
     */
    private String contentName = "";
    Button cancelButton;
    private TransferEstimator pendingStatus;
    /**
     * Once true, restore progress updates stop hiding the continue button; nothing in this class
     * sets it back.
     */
    private boolean continueButtonShown = false;
    protected final DownloadDescriptionItemHolder transportModel;
    protected final Resources resources;

    /**
     * The UploadManager is resolved once from the TransportClient here; every later call uses that
     * instance.
     */
    public TransferProgressView(Logger logger, Context context, ActivityHelper policy,
            TransportClient transportClient, DownloadQueue downloadQueue, SncConfigManager batteryMonitor,
            Resources resources, DownloadDescriptionItemHolder transportModel, ItemLabelSource imageCardActionProvider) {
        this.logger = logger;
        this.context = context;
        this.exitPolicy = policy;
        this.transport = transportClient.resolveUploadManager();
        this.connectionState = downloadQueue;
        this.batteryMonitor = batteryMonitor;
        this.resources = resources;
        this.transportModel = transportModel;
        this.actionProvider = imageCardActionProvider;
    }

    private String describeUploads(boolean z) {
        String str = "";
        List<CloudItem> items = this.transport.getPendingItems();
        // Locks the pending list object itself, which excludes only other code that synchronizes
        // on the same list.
        synchronized (items) {
            if (items.isEmpty()) {
                return str;
            }
            if ((this.transport.getTotalFileCount() == 1)) {
                Uri uri = items.get(0).getUri();
                if (uri != null) {
                    String uri2 = uri.toString();
                    if (uri2 != null) {
                        // If the URI has no '/', lastIndexOf returns -1 and the whole string is
                        // kept.
                        str = uri2.substring(uri2.lastIndexOf(47) + 1);
                    }
                }
            } else {
                if (z) {
                    str = (this.transport.getTotalFileCount() - this.transport.getCompletedCount()) + " " + this.context.getString(R.string.uploaddownload_files);
                } else {
                    str = this.transport.getCompletedCount() + " " + this.context.getString(R.string.uploaddownload_files);
                }
            }
            return str;
        }
    }

    /**
     * Turns a number of seconds into localized text using the widest unit that fits. Negative
     * values give null. Under an hour it uses minutes and seconds, so 125 gives 2 minutes and 5
     * seconds. Under a day it uses hours and minutes and drops the seconds, so 7384 gives 2 hours
     * and 3 minutes. Otherwise it uses days, hours and minutes, so 90061 gives 1 day, 1 hour and 1
     * minute. Values at or above the last cutoff give null.
     */
    private String formatRemainingTime(long j) {
        Resources resources = this.context.getResources();
        String string;
        if (0 > j) {
            string = null;
        } else if (3600 > j) {
            long j2 = j / 60;
            // j is reused to hold the leftover seconds.
            j %= 60;
            string = resources.getString(R.string.upload_download_remaining_time_mins,
                    new Object[]{resources.getQuantityString(R.plurals.minutes, (int) j2, new Object[]{Integer.valueOf((int) j2)}),
                            resources.getQuantityString(R.plurals.seconds, (int) j, new Object[]{Integer.valueOf((int) j)})});
        } else if (86400 > j) {
            long j3 = j / 3600;
            long j4 = (j % 3600) / 60;
            string = resources.getString(R.string.upload_download_remaining_time_hrs,
                    new Object[]{resources.getQuantityString(R.plurals.hours, (int) j3, new Object[]{Integer.valueOf((int) j3)}),
                            resources.getQuantityString(R.plurals.minutes, (int) j4, new Object[]{Integer.valueOf((int) j4)})});
        } else if (31536000000L > j) {
            long j5 = j / 86400;
            long j6 = ((j % 86400) / 3600) % 24;
            // Minutes come from the remainder within the current hour, which matches the remainder
            // within the day because 86400 is a multiple of 3600.
            long j7 = (j % 3600) / 60;
            string = resources.getString(R.string.upload_download_remaining_time_days,
                    new Object[]{resources.getQuantityString(R.plurals.days, (int) j5, new Object[]{Integer.valueOf((int) j5)}),
                            resources.getQuantityString(R.plurals.hours, (int) j6, new Object[]{Integer.valueOf((int) j6)}),
                            resources.getQuantityString(R.plurals.minutes, (int) j7, new Object[]{Integer.valueOf((int) j7)})});
        } else {
            string = null;
        }
        return string;
    }

    /**
     * Records the pause reason and flag before asking the subclass for the text, because
     * getPauseText reads these fields. A reason of 0 also blanks the additional text on the UI
     * thread. The text is logged with the code in hex and returned to the caller; this method does
     * not display it.
     */
    public final String applyPauseReason(int i, boolean z) {
        this.pauseReasonCode = i;
        this.pauseFlag = z;
        String pauseText = getPauseText();
        if (this.pauseReasonCode == 0 && this.activity != null) {
            this.activity.runOnUiThread(new ClearAdditionalTextRunnable(this));
        }
        String str = this.logTag;
        String str2 = "getPauseReasonDescription(0x%x): text: %s";
        Object[] objArr = new Object[2];
        objArr[0] = Integer.valueOf(this.pauseReasonCode);
        objArr[1] = pauseText;
        logger.d(str, str2, objArr);
        return pauseText;
    }

    /**
     * Fetches fresh stats from the upload manager, keeps them in pendingStatus and formats the
     * remaining time. The result is null when the stats have no estimate or when
     * formatRemainingTime rejects the value.
     */
    public final synchronized String getRemainingTime() {
        String formatRemainingTime;
        this.pendingStatus = this.transport.getCurrentStats();
        if (this.pendingStatus.hasEstimate()) {
            formatRemainingTime = formatRemainingTime(this.pendingStatus.getRemainingTime());
        } else {
            formatRemainingTime = null;
        }
        return formatRemainingTime;
    }

    /**
     * Changes the view on the caller's thread without posting to the UI thread; the cancel dialog
     * listener calls it from its click handler.
     */
    final void hideCancelButton() {
        this.logger.d(this.logTag, "hideCancelButton.called, mCancelButton: %s", this.cancelButton);
        if (this.activity != null && this.cancelButton != null) {
            this.cancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * Looks the continue button up by id on every call instead of keeping a field, and does not
     * post to the UI thread.
     */
    final void hideContinueButton() {
        if (this.activity != null) {
            this.activity.findViewById(R.id.upload_download_status_continue_button).setVisibility(View.GONE);
        }
    }

    /**
     * Clears only the pause code and leaves pauseFlag unchanged, then blanks the additional text
     * on the UI thread.
     */
    public final void resetPauseReason() {
        this.pauseReasonCode = 0;
        if (this.activity != null) {
            this.activity.runOnUiThread(new ClearAdditionalTextRunnable(this));
        }
    }

    /**
     * Attaches a screen, or detaches it with null. The log shows the intent action, or null when
     * there is no activity or intent. Views stored through the other setters are not cleared here.
     */
    final void setActivity2(Activity activity) {
        this.logger.d(this.logTag, "setActivity(%s), action=%s", activity,
                (activity == null || activity.getIntent() == null) ? null : activity.getIntent().getAction());
        this.activity = activity;
    }

    /**
     * Fills the additional text with the subclass pause template, formatted with the battery level
     * as a whole percentage. getBatteryLevel2 is scaled by 100 and rounded, so 0.427 becomes "43",
     * which is passed as the template's single argument.
     */
    final void setAdditionalTextBattery2() {
        this.logger.v(this.logTag, "setAdditionalTextBattery()");
        if (this.activity != null) {
            this.logger.v(this.logTag, "setAdditionalTextBattery::mActivity");
            this.activity.runOnUiThread(new Runnable() {
                public final void run() {
                    // Checked again on the UI thread because the screen may be detached between
                    // posting and running.
                    if (TransferProgressView.this.activity != null) {
                        TransferProgressView.this
                                .additionalText = (TextView) TransferProgressView.this.activity
                                        .findViewById(R.id.additional_text);
                        if (TransferProgressView.this.additionalText != null) {
                            TransferProgressView.this.logger
                                    .v(TransferProgressView.this.logTag, "setAdditionalTextBattery::mAdditionalText");
                            CharSequence string = String.format(TransferProgressView.this.resources
                                    .getString(TransferProgressView.this.getPauseTextResId()), new Object[] {
                                            Integer.toString(Math.round(TransferProgressView.this.batteryMonitor
                                                    .getBatteryLevel2() * 100.0f)) });
                            TransferProgressView.this.additionalText.setText(string);
                        }
                    }
                }
            });
        } else {
            this.logger.v(this.logTag, "setAdditionalTextBattery::mActivity is NULL");
        }
    }

    final void showCancelButton() {
        if (this.activity != null && this.cancelButton != null) {
            this.cancelButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also sets continueButtonShown, which keeps later restore updates from hiding the button
     * again.
     */
    final void showContinueButton() {
        if (this.activity != null) {
            this.activity.findViewById(R.id.upload_download_status_continue_button).setVisibility(View.VISIBLE);
            this.continueButtonShown = true;
        }
    }

    /**
     * Recomputes the continue button from the pause bits, but only while the cancel button is
     * visible; otherwise it is hidden. The bits come from the upload manager's item count when the
     * intent action equals the action provider's tertiary value, and from the download queue's
     * pause reason otherwise. For example, 0x4 lies inside the mask and shows the button, while
     * 0x1 or 0 hides it.
     */
    protected final void updateContinueButtonVisibility() {
        if (this.activity != null) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            int visibility = 8;
            if (this.cancelButton != null && this.cancelButton.getVisibility() == 0) {
                int pauseReasons;
                // Calling equals on getTertiary's value means a null intent action simply does not
                // match.
                if (this.actionProvider.getTertiary().equals(this.activity.getIntent().getAction())) {
                    pauseReasons = this.transport.getItemCount();
                } else {
                    pauseReasons = this.connectionState.getPauseReason();
                }
                // The continue button is shown only while paused solely for reasons within the 0xb84 mask
                if (pauseReasons != 0 && (pauseReasons & ~0xb84) == 0) {
                    visibility = 0;
                }
            }
            this.activity.findViewById(R.id.upload_download_status_continue_button).setVisibility(visibility);
        }
    }

    /**
     * Restore progress. It saves the text and percentage, then on the UI thread shows them. Below
     * 100 it keeps the cancel button visible; at 100 or more it hides the button and finishes the
     * screen if allowed. Until showContinueButton has run, every update hides the continue button.
     * When the activity, bar or text view is missing, only the values are saved.
     */
    public final synchronized void updateMmRestoreProgress2(int i, String str) {
        this.logger.d(this.logTag, "updateMmRestoreProgress()");
        saveProgressValues(str, i + "%", i);
        if (!(this.activity == null || this.progressBar == null || this.fileContentText == null)) {
            this.progressDone = false;
            this.activity.runOnUiThread(new Runnable() {
                public final void run() {
                    if (TransferProgressView.this.activity != null) {
                        // Reads from the map rather than from the arguments, so a late Runnable
                        // shows the newest saved state.
                        TransferProgressView.this.fileContentText
                                .setText((CharSequence) TransferProgressView.this.progressValues.get("file content progress value"));
                        Integer num = (Integer) TransferProgressView.this.progressValues.get("progress value");
                        if (num != null) {
                            TransferProgressView.this.progressBar.setProgress(num.intValue());
                            // Visibility is compared before it is set, so an unchanged button is
                            // left alone.
                            if (100 > num.intValue()) {
                                if (TransferProgressView.this.cancelButton.getVisibility() != 0) {
                                    TransferProgressView.this.cancelButton.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (8 != TransferProgressView.this.cancelButton.getVisibility()) {
                                    TransferProgressView.this.cancelButton.setVisibility(View.GONE);
                                }
                                TransferProgressView.this.finishActivityIfAllowed(TransferProgressView.this.activity);
                            }
                        }
                        if (!TransferProgressView.this.continueButtonShown) {
                            TransferProgressView.this.hideContinueButton();
                        }
                    }
                }
            });
        }
    }

    /**
     * General progress. Values are saved only when a context exists. The UI step sets the text and
     * bar and finishes the screen, if allowed, only at exactly 100; unlike the restore path, it
     * leaves the buttons untouched.
     */
    public final void updateProgress2(int i, String str) {
        this.logger.v(this.logTag, "updateProgress()");
        if (this.context != null) {
            saveProgressValues(str, i + "%", i);
        }
        if (!(this.activity == null || this.progressBar == null || this.fileContentText == null)) {
            this.activity.runOnUiThread(new Runnable() {
                public final void run() {
                    if (TransferProgressView.this.activity != null) {
                        TransferProgressView.this.fileContentText
                                .setText((CharSequence) TransferProgressView.this.progressValues.get("file content progress value"));
                        Integer num = (Integer) TransferProgressView.this.progressValues.get("progress value");
                        if (num != null) {
                            TransferProgressView.this.progressBar.setProgress(num.intValue());
                            if (100 == num.intValue()) {
                                TransferProgressView.this.finishActivityIfAllowed(TransferProgressView.this.activity);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Text-only update. Passing -1 leaves the stored percentage as it is. The Runnable shows the
     * given string rather than the stored one, so a blank string is still displayed even though
     * saveProgressValues ignores it. The continue button is then re-evaluated.
     */
    public final void updateProgressText2(final String str) {
        this.logger.d(this.logTag, "updateProgressText(%s)", str);
        saveProgressValues(str, null, -1);
        if (!(this.activity == null || this.fileContentText == null)) {
            this.activity.runOnUiThread(new Runnable() {
                public final void run() {
                    if (TransferProgressView.this.activity != null) {
                        TransferProgressView.this.fileContentText.setText(str);
                        TransferProgressView.this.updateContinueButtonVisibility();
                    }
                }
            });
        }
    }

    /**
     * Like updateProgressText2 but posts StatusTextUpdater. progressDone becomes true only when a
     * screen and a text view are attached.
     */
    public final void setProgressMessage(String str) {
        saveProgressValues(str, null, -1);
        if (!(this.activity == null || this.fileContentText == null)) {
            this.activity.runOnUiThread(new StatusTextUpdater(this, str));
            this.progressDone = true;
        }
    }

    /**
     * Stores content text only when it is not blank after trimming, and a percentage only when it
     * is not -1. This lets callers update one value without wiping the other. str2 is only logged,
     * never stored. Old values stay until they are overwritten.
     */
    final void saveProgressValues(String str, String str2, int i) {
        String str3 = this.logTag;
        String str4 = "updateSavedContentValues, fileContent: %s, progressText: %s, progressValue: %d";
        Object[] objArr = new Object[3];
        objArr[0] = str;
        objArr[1] = str2;
        objArr[2] = Integer.valueOf(i);
        logger.d(str3, str4, objArr);
        if (str != null && !str.trim().isEmpty()) {
            this.progressValues.put("file content progress value", str);
        }
        if (-1 != i) {
            this.progressValues.put("progress value", Integer.valueOf(i));
        }
    }

    /**
     * Derives the percentage and text from byte counts. With 3145728 of 10485760 bytes, i is 30
     * and the text is the content name, "3 MB", the "of" string and "10 MB", each size in units of
     * 1048576 bytes with at most one decimal. A total of 0 skips saving, which avoids dividing by
     * zero, but the UI still refreshes from the previous values.
     */
    public final void updateByteProgress(long j, long j2) {
        this.logger.v(this.logTag, "updateProgress()");
        if (this.context != null && 0 != j2) {
            // Multiplies before dividing, in long arithmetic, so small fractions are not cut to 0
            // and the product does not overflow an int.
            int i = (int) ((100L * j) / j2);
            NumberFormat decimalFormat = new DecimalFormat("#.#");
            String stringBuilder = new StringBuilder().append(this.contentName).append(" ").append(decimalFormat.format(((double) j) / 1048576.0d)).append(" MB ").append(this.context.getString(R.string.of)).append(" ").append(decimalFormat.format(((double) j2) / 1048576.0d)).append(" MB").toString();
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(i);
            stringBuilder2.append("%");
            saveProgressValues(stringBuilder, stringBuilder2.toString(), i);
        }
        if (!(this.activity == null || this.progressBar == null || this.fileContentText == null)) {
            this.activity.runOnUiThread(new Runnable() {
                public final void run() {
                    if (TransferProgressView.this.activity != null) {
                        TransferProgressView.this.fileContentText
                                .setText((CharSequence) TransferProgressView.this.progressValues.get("file content progress value"));
                        Integer num = (Integer) TransferProgressView.this.progressValues.get("progress value");
                        if (num != null) {
                            TransferProgressView.this.progressBar.setProgress(num.intValue());
                            if (100 == num.intValue()) {
                                TransferProgressView.this.finishActivityIfAllowed(TransferProgressView.this.activity);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Upload progress. After showing the text and bar, it treats the transfer as complete when the
     * percentage is at least 100 and nothing is left. "Nothing left" means zero upload items for
     * the tertiary action, or no download pause reason otherwise. On completion it hides the
     * cancel and continue buttons and finishes the screen if allowed; otherwise it makes sure
     * cancel is visible.
     */
    public final synchronized void updateUploadProgress2(int i, String str) {
        this.logger.d(this.logTag, "updateUploadProgress()");
        if (this.context != null) {
            saveProgressValues(str, i + "%", i);
        }
        if (!(this.activity == null || this.progressBar == null || this.fileContentText == null)) {
            this.progressDone = false;
            this.activity.runOnUiThread(new Runnable() {
                public final void run() {
                    if (TransferProgressView.this.activity != null) {
                        TransferProgressView.this.fileContentText
                                .setText((CharSequence) TransferProgressView.this.progressValues.get("file content progress value"));
                        Integer num = (Integer) TransferProgressView.this.progressValues.get("progress value");
                        if (num != null) {
                            TransferProgressView.this.progressBar.setProgress(num.intValue());
                        }
                        boolean z = TransferProgressView.this.actionProvider.getTertiary()
                                .equals(TransferProgressView.this.activity.getIntent().getAction())
                                        ? TransferProgressView.this.transport.getItemCount() == 0
                                        : TransferProgressView.this.connectionState.getPauseReason() == 0;
                        if (num != null) {
                            if (100 <= num.intValue() && z) {
                                if (8 != TransferProgressView.this.cancelButton.getVisibility()) {
                                    TransferProgressView.this.cancelButton.setVisibility(View.GONE);
                                }
                                TransferProgressView.this.hideContinueButton();
                                TransferProgressView.this.finishActivityIfAllowed(TransferProgressView.this.activity);
                            } else if (TransferProgressView.this.cancelButton.getVisibility() != 0) {
                                TransferProgressView.this.cancelButton.setVisibility(View.VISIBLE);
                            }
                        }
                        // Runs after completion too; with cancel now gone, this keeps continue
                        // hidden.
                        TransferProgressView.this.updateContinueButtonVisibility();
                    }
                }
            });
        }
    }

    /**
     * Posts HideCancelButtonRunnable only when the button exists, is not already GONE and a screen
     * is attached. The log always shows false.
     */
    public final void changeCancelButtonVisibility2() {
        this.logger.d(this.logTag, "changeCancelButtonVisibility(%b)", Boolean.FALSE);
        if (this.cancelButton != null && 8 != this.cancelButton.getVisibility() && this.activity != null) {
            this.activity.runOnUiThread(new HideCancelButtonRunnable(this));
        }
    }

    /**
     * Called when progress reaches 100; the screen closes only when the exit policy agrees.
     */
    final void finishActivityIfAllowed(Activity activity) {
        if (this.exitPolicy.shouldFinishOnComplete()) {
            activity.finish();
        }
    }

    /**
     * Swaps the progress content for the done layout. It shows progress_done_layout with the
     * status and file titles and hides progress_layout_content. Any view that is missing is
     * skipped.
     */
    public final void displayOperationFinishedLayout(final CharSequence charSequence, final String str) {
        this.logger.d(this.logTag, "displayOperationFinishedLayout.called");
        if (this.activity != null) {
            this.activity.runOnUiThread(new Runnable() {
                public final void run() {
                    if (TransferProgressView.this.activity != null) {
                        View findViewById = TransferProgressView.this.activity.findViewById(R.id.progress_done_layout);
                        if (findViewById != null) {
                            findViewById.setVisibility(View.VISIBLE);
                            TextView textView = (TextView) findViewById.findViewById(R.id.uploaded_downloaded_status_title);
                            if (textView != null) {
                                textView.setText(charSequence);
                            }
                            textView = (TextView) findViewById.findViewById(R.id.uploaded_downloaded_file_title);
                            if (textView != null) {
                                textView.setText(str);
                            }
                        }
                        View findViewById2 = TransferProgressView.this.activity.findViewById(R.id.progress_layout_content);
                        if (findViewById2 != null) {
                            findViewById2.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Finishes the attached screen without consulting the exit policy, unlike
     * finishActivityIfAllowed.
     */
    public final void finishIfActivityRunning2() {
        this.logger.d(this.logTag, "finishIfActivityRunning()");
        if (this.activity != null) {
            this.activity.finish();
        }
    }

    /**
     * Called by applyPauseReason after pauseReasonCode and pauseFlag are set; subclasses map them
     * to display text.
     */
    protected abstract String getPauseText();

    final ProgressBar getProgressBar() {
        return this.progressBar;
    }

    public final View getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Returns the live map itself, so callers share its state with the update methods.
     */
    final HashMap<String, Object> getProgressValues() {
        return this.progressValues;
    }

    final Bundle getExtras() {
        return this.extras;
    }

    /**
     * Completed-count form of describeUploads.
     */
    public final synchronized String getUploadDescription() {
        return describeUploads(false);
    }

    final boolean isProgressDone() {
        return this.progressDone;
    }

    public final boolean hasActivity() {
        return this.activity != null;
    }

    /**
     * True while the attached status screen was opened for a restore: its intent carries the
     * "is_restore" flag. False when no screen is attached.
     */
    final boolean isRestore() {
        return this.activity != null && this.activity.getIntent().getBooleanExtra("is_restore", false);
    }

    final void setContentName(String str) {
        this.contentName = str;
    }

    final void setStatusCode(int i) {
        this.statusCode = i;
    }

    final void setAdditionalText(TextView textView) {
        this.additionalText = textView;
    }

    final void setCancelButton(Button button) {
        this.cancelButton = button;
    }

    final void setFileContentText(TextView textView) {
        this.fileContentText = textView;
    }

    final void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    final void setRootLayout(RelativeLayout relativeLayout) {
        this.rootLayout = relativeLayout;
    }

    final void setExtras(Bundle bundle) {
        this.extras = bundle;
    }

    final int getStatusCode() {
        return this.statusCode;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    final Button getCancelButton() {
        return this.cancelButton;
    }

    /**
     * Remaining-count form of describeUploads.
     */
    public final synchronized String getTransferDescription() {
        return describeUploads(true);
    }

    final TextView getFileContentText() {
        return this.fileContentText;
    }

    /**
     * Resource id of a format string that takes one argument, filled with the battery percentage
     * by setAdditionalTextBattery2.
     */
    protected abstract int getPauseTextResId();

    final int getAvailableMemoryMb() {
        // Divides by 1024 and rounds to the nearest whole number, so 1536 gives 2 because 1.5
        // rounds up.
        return Math.round(this.batteryMonitor.getConfirmAfterMobileUploadSizeKb2() / 1024.0f);
    }
}
