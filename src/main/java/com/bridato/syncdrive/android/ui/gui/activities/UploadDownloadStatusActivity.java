/*
 * Shows the progress of one upload, download or MM restore and lets the user cancel or continue
 * it. The mode comes from matching the intent action against the tertiary, primary or secondary
 * string of intentActions. onCreate binds the layout's views into the injected
 * TransferProgressView chosen for that mode. onResume refreshes buttons and progress from
 * UploadManager, DownloadQueue or restoreState, and onDestroy unbinds the views again. Pause-flag
 * bits from the queues drive the continue button: the continue handlers clear recoverable flags,
 * start a reauth, or open RoamingActivity, whose OK result comes back through onActivityResult.
 * getActivity is read from statusView, so once the view is detached most handlers do nothing.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.BackUpServiceTask;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager;
import com.minonia.mobilecomponents.android.restore.RestoreTask;
import com.minonia.pcloud.android.syncdrive.R;
import app.actions2.UploadStatusUiUpdater;
import app.download3.CancelAllTask;
import app.download3.DownloadQueue;
import app.slideshow.ItemLabelSource;
import app.toast.ToastHelper;
import auth2.AuthSession;
import host.ActivityHost;
import sync.download.batch.DownloadController;

public class UploadDownloadStatusActivity extends BaseActivity implements View.OnClickListener, ActivityHost {

    private static final String TAG = "gui.activities.UploadDownloadStatusActivity";

    /**
     * Only isFinished() is read from it, through isRestoreEnabled, to choose restore wording over
     * download wording.
     */
    DownloadDescriptionItemHolder configuration;

    /**
     * Resolves the UploadManager once, in getUploadManager.
     */
    TransportClient uploadStateChecker;

    javax.inject.Provider<BackUpServiceTask> uploadManagerProvider;

    javax.inject.Provider<CancelAllTask> downloadTaskProvider;

    ActivityLauncher activityLauncher;

    AuthSession authenticator;

    ToastHelper toaster;

    AppFeedbackHandler analyticsTracker;

    SyncPreferenceStore preferences;

    FileUtils2 handlerProvider;

    DownloadController downloadCanceller;

    SignatureVerifier signatureVerifier;

    /**
     * Becomes statusView when the intent action is the upload action.
     */
    ActivityLauncher2 uploadViewState;

    /**
     * Becomes statusView in download and MM restore mode.
     */
    RestoreScreen downloadViewState;

    /**
     * Source of download state: isDownloading(), the pause-flag word from getPauseReason(), and
     * the byte and item counts behind the progress line.
     */
    DownloadQueue downloadQueue;

    /**
     * Its isSuspended() holds back upload progress updates and the tap-to-close on the root
     * layout; getInProgressMessage supplies the multi-file upload text.
     */
    UploadStatusUiUpdater connectivityChecker;

    /**
     * Read only in MM restore mode, to show the cancel button while isRestoreInProgress() is true.
     */
    RestoreTask.RestoreCallback restoreState;

    DataConverter sizeFormatter;
    
    /**
     * Its three strings identify the modes: primary is download, secondary is MM restore, and
     * tertiary is upload.
     */
    ItemLabelSource intentActions;

    /**
     * Cache filled on the first getUploadManager() call. Read it through that method, never
     * directly.
     */
    private UploadManager uploadManager;
    /**
     * Set in onActivityResult and read and cleared in onResume. Android delivers the result before
     * onResume, so onResume can tell that it follows a returned activity.
     */
    private boolean activityResultReceived;
    /**
     * Shared, injected view state that outlives this activity. It holds the bound widgets, the
     * status code, saved extras and the progressValues map.
     */
    protected TransferProgressView statusView;
    /**
     * True only when the SHOW_CONTINUE_BUTTON_IN_RESTORE_PROGRESS_SCREEN preference was set at
     * onCreate. It governs the continue button in MM restore mode and the launchApp path in
     * onClick.
     */
    private boolean continueButtonEnabled = false;

    /**
     * Is any upload in progress or paused
     *
     * @return <code>true</code> if an upload is in progress or paused, <code>false</code> otherwise
     */
    final boolean isUploadInProgress() {
        final UploadManager uploadManager = getUploadManager();
        final boolean uploadInProgress = uploadManager.isUploading();
        // The same getItemCount() value is read as the pause-flag word in handleUploadContinue.
        // Any nonzero flags therefore count as in progress even when isUploading() is false.
        final int pauseFlags = uploadManager.getItemCount();
        return uploadInProgress || (0 != pauseFlags);
    }

    /**
     * Runs only while attached and while the continue button is visible, so a tap after the button
     * was hidden does nothing. calledFromOnActivityResult is true from onActivityResult after the
     * dialog returned OK, and false from onClick.
     */
    private void handleDownloadContinue(final boolean calledFromOnActivityResult) {
        if ((null != getActivity()) &&
                (getActivity().findViewById(R.id.upload_download_status_continue_button).getVisibility() == View.VISIBLE)) {
            // get pauseFlags
            final int pauseFlags = downloadQueue.getPauseReason();

            // pauseFlags can only get reset, when there were some previously set
            if (0 != pauseFlags) {
                // is it a recoverable pauseFlag?
                if (0 == (pauseFlags & ~0xb84)) {
                    // The mask check above accepts only bits within 0xb84, that is 0x800, 0x200,
                    // 0x100, 0x80 and 0x4. Worked cases: 0x100 alone resumes at once. 0x104 from a
                    // click goes to reauth because bit 4 is set. 0x104 after an OK result resumes.
                    // 0x1 fails the mask and only hides the button.
                    if ((calledFromOnActivityResult) || (0 == (pauseFlags & ~0x100))) {
                        // recoverable pauseFlag and (either calledFromOnActivityResult or only flag 0x100 set)
                        // => go ahead resuming without any user interaction (calledFromOnActivityResult --> user interaction done in dialog)
                        downloadQueue.isReady(pauseFlags);
                        // Hides the button once the flags have been passed to isReady, so a
                        // further tap is ignored.
                        statusView.hideContinueButton();
                    } else /* if elsewhere, calledFromOnClick */
                    {
                        // Bit 4 takes precedence over every other recoverable bit on a click. No
                        // dialog is opened; the reauth runs instead.
                        if (0 != (pauseFlags & 4)) {
                            // reauth
                            doReauthIfNecessary2(false, true);
                        } else {
                            // NO_HISTORY keeps the dialog activity out of the back stack, and
                            // SINGLE_TOP reuses it if it is already on top.
                            final Intent intent = new Intent(this, RoamingActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                            // With 0x80 set, RoamingActivity gets no custom extras. Otherwise
                            // 0x800 adds the mobile-data title and a text worded for restore or
                            // download. 0x200 adds nothing on this download path.
                            if (0 == (pauseFlags & 0x80)) {
                                if (0 != (pauseFlags & 0x800)) {
                                    intent.putExtra("CUSTOM_TITLE", getString(R.string.download_mobile_data_dialog_title));
                                    intent.putExtra(
                                            "CUSTOM_TEXT",
                                            getString(isRestoreEnabled() ? R.string.restore_mobile_data_dialog_text
                                                    : R.string.download_mobile_data_dialog_text));
                                }
                            }

                            // Request code 49182 is the one onActivityResult checks before
                            // rerunning a continue handler with true.
                            startActivityForResult(intent, 49182);
                        }
                    }
                } else {
                    // Flags outside the recoverable mask cannot be cleared from this screen, so
                    // the button is simply hidden.
                    statusView.hideContinueButton();
                }
            }
        }
    }

    /**
     * Starts a token fetch only when the chosen queue is active and its pause flags have bit 4
     * set. Otherwise it only logs, including when both booleans are false. Upload is tested first,
     * so when both are true only the upload flags are read.
     */
    private void doReauthIfNecessary2(final boolean calledFromUpload, final boolean calledFromDownload) {
        log.d(TAG, "doReauthIfNecessary" + "(isCalledFromUpload=%b, isCalledFromDownload=%b)",
                calledFromUpload, calledFromDownload);
        final boolean isPausedDueToSignIn;
        if (calledFromUpload) {
            UploadManager uploadManager = getUploadManager();
            if (uploadManager.isUploading()) {
                final int pauseFlags = uploadManager.getItemCount();
                isPausedDueToSignIn = (0 != (pauseFlags & 4));
            } else {
                isPausedDueToSignIn = false;
            }
        } else if (calledFromDownload) {
            if (downloadQueue.isDownloading()) {
                final int pauseFlags = downloadQueue.getPauseReason();
                isPausedDueToSignIn = (0 != (pauseFlags & 4));
            } else {
                isPausedDueToSignIn = false;
            }
        } else {
            isPausedDueToSignIn = false;
        }
        if (isPausedDueToSignIn) {
            log.d(TAG, "doReauthIfNecessary: isPausedDueToSignIn==true => do reauth");
            // The fetch runs on a new thread, so the caller returns at once and gets no result
            // back. A ModelException is only logged; any other exception leaves run() on that
            // thread.
            @SuppressWarnings("synthetic-access")
            Thread getTokenThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        authenticator.fetchAuthToken();
                    } catch (Exception e) {
                        // fetchAuthToken does not declare the ModelException it can throw; others pass on.
                        if (!(e instanceof ModelException)) {
                            throw e;
                        }
                        log.e(TAG,
                                "Failed to getAuthenticationToken", e);
                    }
                }
            });
            getTokenThread.start();
        } else {
            log.d(TAG, "doReauthIfNecessary: isPausedDueToSignIn==false => do nothing");
        }
    }

    /**
     * Returns upload manager instance.
     *
     * @return upload manager
     */
    final UploadManager getUploadManager() {
        // Resolved on the first call and cached, so every later call returns the same manager.
        if (null == uploadManager) {
            uploadManager = uploadStateChecker.resolveUploadManager();
        }
        return uploadManager;
    }

    /**
     * This function updates the View content, if saved content exists.
     */
    private void updateViewFromSavedContent() {
        // progressValues is filled in onCreate under the same keys that onSaveInstanceState
        // writes. A missing entry leaves the widget as it is.
        CharSequence fileContent = (CharSequence) statusView.getProgressValues().get("file content progress value");

        if (null != fileContent) {
            statusView.getFileContentText().setText(fileContent);
        }

        Integer progressValue = (Integer) statusView.getProgressValues().get("progress value");

        if (null != progressValue) {
            statusView.getProgressBar().setProgress(progressValue);
        }

        log.d(TAG, "updateViewContentsFromSavedContent, fileContent: %s, progressValue: %s",
                statusView.getFileContentText().getText(), statusView.getProgressBar().getProgress());
    }

    /**
     * Same rules as the download path. In addition, 0x200 shows an upload-limit text built from
     * uploadManager.getUploadLimit().
     */
    final void handleUploadContinue(final boolean calledFromOnActivityResult) {
        // The guard and flag rules match handleDownloadContinue, but the flags come from
        // getItemCount() and are cleared through clearPauseFlags.
        if ((null != getActivity()) &&
                (getActivity().findViewById(R.id.upload_download_status_continue_button).getVisibility() == View.VISIBLE)) {
            // get pauseFlags
            UploadManager uploadManager = getUploadManager();
            final int pauseFlags = uploadManager.getItemCount();

            // pauseFlags can only get reset, when there were some previously set
            if (0 != pauseFlags) {
                // is it a recoverable pauseFlag?
                if (0 == (pauseFlags & ~0xb84)) {
                    // Worked case: 0x100 alone is cleared right away, even from a click. 0x900
                    // from a click falls through to the dialog with the mobile-data texts.
                    if ((calledFromOnActivityResult) || (0 == (pauseFlags & ~0x100))) {
                        // recoverable pauseFlag and (either calledFromOnActivityResult or only flag 0x100 set)
                        // => go ahead resuming without any user interaction (calledFromOnActivityResult --> user interaction done in dialog)
                        uploadManager.clearPauseFlags(pauseFlags);
                        // Hidden after clearing, so a repeat tap finds the button invisible and
                        // returns.
                        statusView.hideContinueButton();
                    } else /* if elsewhere, calledFromOnClick */
                    {
                        if (0 != (pauseFlags & 4)) {
                            // reauth
                            doReauthIfNecessary2(true, false);
                        } else {
                            final Intent intent = new Intent(this, RoamingActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                            if (0 == (pauseFlags & 0x80)) {
                                // 0x200 is tested before 0x800, so with both bits set the
                                // upload-limit text wins. The limit from getUploadLimit() is boxed
                                // as a Long for the format argument.
                                if (0 != (pauseFlags & 0x200)) {
                                    intent.putExtra("CUSTOM_TITLE", getString(R.string.mobile_upload_limit_dialog_title));
                                    intent.putExtra(
                                            "CUSTOM_TEXT",
                                            getString(R.string.mobile_upload_limit_dialog_text,
                                                    Long.valueOf(uploadManager.getUploadLimit())));
                                } else if (0 != (pauseFlags & 0x800)) {
                                    intent.putExtra("CUSTOM_TITLE", getString(R.string.upload_mobile_data_dialog_title));
                                    intent.putExtra("CUSTOM_TEXT", getString(R.string.upload_mobile_data_dialog_text));
                                }
                            }

                            // Shares request code 49182 with the download path. onActivityResult
                            // tells the two apart with isFromUpload and isFromDownload.
                            startActivityForResult(intent, 49182);
                        }
                    }
                } else {
                    statusView.hideContinueButton();
                }
            }
        }
    }

    @Override
    protected final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Set for every request code and result, not only for an OK result of 49182. After any
        // returned activity, the next onResume therefore skips its progress refresh.
        activityResultReceived = true;

        // Only an OK result of the roaming dialog reruns a continue handler with true. With true,
        // any recoverable flags are cleared without asking again.
        if (49182 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (isFromUpload()) {
                    handleUploadContinue(true);
                } else if (isFromDownload()) {
                    handleDownloadContinue(true);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onClick(final View view) {
        log.d(TAG, "onClick()");

        // The root layout gets this listener only in upload mode. The tap closes the screen when
        // the upload is in state 3, not suspended and not in foreground mode, or when the status
        // is 2 with unfinished progress while downloading.
        if (view.getId() == R.id.progress_layout_content) {
            if ((isFromUpload())
                    && (((3 == statusView.getStatusCode())
                    && (!connectivityChecker.isSuspended()) && (!getUploadManager().isForegroundMode()))
                    || ((2 == statusView.getStatusCode())
                    && (!statusView.isProgressDone()) && (downloadQueue.isDownloading())))) {
                notificationManager.cancelNotification(6558720);
                finish();
            }
        } else if (view.getId() == R.id.upload_download_status_cancel_button) {
            // Upload cancel asks first. The positive button runs CancelUploadClickListener and the
            // negative button runs FinishActivityClickListener.
            if (isFromUpload()) {
                final String title = getString(R.string.cancel_backup);
                final String message = getString(R.string.cancel_backup_question);
                final DialogDetails details = new DialogDetails(this, DialogDetails.MessageType.INFORMATION, title, message,
                        getString(R.string.backup_cancel), null,
                        getString(R.string.no), null);
                details.setPositiveListener(new CancelUploadClickListener(this));
                details.setNegativeListener(new FinishActivityClickListener(this));
                final Dialog alertDialog = dialogFactory.createCommonAlertDialog(details);
                // Not cancelable, so the user must pick one of the two buttons.
                alertDialog.setCancelable(false);
                alertDialog.setOwnerActivity(this);
                alertDialog.show();
            } else if (isFromDownload()) {

                final Intent intent = getIntent();
                // Defaults to false when the extra is missing, which skips the reminder toast.
                final boolean isRestore = intent.getBooleanExtra("is_restore",
                        false);

                if (isRestore) {
                    // Popup message when the users cancels a restore
                    String message = getString(R.string.you_can_restore_anytime, getString(R.string.application_label));
                    toaster.makeToastFromText(message, Toast.LENGTH_LONG).show();
                }

                // The cancel task runs only while a download is active. In every case the screen
                // then tries to finish through finishActivityIfAllowed.
                if (downloadQueue.isDownloading()) {
                    downloadTaskProvider.get().execute();
                    analyticsTracker.setMessage("CANCEL_DOWNLOAD");
                    statusView.setProgressMessage(getString(R.string.file_action_cancelled));
                    statusView.changeCancelButtonVisibility2();
                    statusView.hideContinueButton();
                }
                statusView.finishActivityIfAllowed(this);
                // Clears the preference after cancelling, so the next onCreate goes back to the
                // permission check.
                if (preferences.getBooleanPreference("SHOW_CONTINUE_BUTTON_IN_RESTORE_PROGRESS_SCREEN", false)) {
                    preferences.saveBoolean("SHOW_CONTINUE_BUTTON_IN_RESTORE_PROGRESS_SCREEN", false);
                }
            } else if (isFromMmRestore()) {
                // MM restore cancel calls resumeDownloadIfPending, then sends message 3 to the
                // handler from handlerProvider, then shows the cancelled text.
                downloadCanceller.resumeDownloadIfPending();
                handlerProvider.getHandler().sendEmptyMessage(3);
                statusView.changeCancelButtonVisibility2();
                statusView.setProgressMessage(getString(R.string.file_action_cancelled));
                statusView.finishActivityIfAllowed(this);
            }
        } else if (view.getId() == R.id.upload_download_status_continue_button) {
            if (isFromUpload()) {
                handleUploadContinue(false);
            } else if (isFromDownload()) {
                handleDownloadContinue(false);
            } else {
                // Outside upload and download modes, continue launches the app only when the
                // preference enabled it at onCreate.
                if (continueButtonEnabled) {
                    activityLauncher.launchApp(this);
                    finish();
                }
            }
        }
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // statusView must be chosen before anything else reads it. When the action matches none of
        // the three modes, it stays unassigned.
        if (isFromUpload()) {
            statusView = uploadViewState;
        } else if (isFromDownload() || isFromMmRestore()) {
            statusView = downloadViewState;
        }

        // When the continue preference is set, the permission check is skipped entirely. Otherwise
        // a missing mandatory permission opens the permission screen and finishes this one.
        final boolean showContinueButton = preferences.getBooleanPreference("SHOW_CONTINUE_BUTTON_IN_RESTORE_PROGRESS_SCREEN", false);
        if (showContinueButton) {
            continueButtonEnabled = true;
        } else if (!isMandatoryPermissionGranted()) {
            launchPermissionActivity(true);
            finish();
        }
        // don't go on if activity is (should) already("about to") be(ing) finished.
        if (getExited()) {
            return;
        }

        // The intent must carry a "cert_bytes" array that signatureVerifier accepts; otherwise the
        // screen finishes before any view is bound.
        final byte[] hash = this.getIntent().getByteArrayExtra("cert_bytes");
        if (!signatureVerifier.matchesSignature(hash)) {
            log.d(TAG, "not valid signature, finishing");
            finish();
            return;
        }

        // Stored before branching, so both the splash path and the normal path keep the saved
        // Bundle.
        statusView.setExtras(savedInstanceState);

        // When deferFinishOnClose returns true, only the splash screen is shown. statusView is
        // detached, so getActivity() returns null and the handlers do nothing.
        if (mNetworkSwitchingDialogs.deferFinishOnClose(this)) {
            setContentView(R.layout.splashscreen);
            statusView.setActivity2(null);
        } else {
            // Try to be sure that we are in a valid state.
            final UploadManager uploadManager = getUploadManager();
            // Download needs an active queue, upload needs an active or non-empty queue, and MM
            // restore is always accepted.
            boolean validState = (isFromDownload() && downloadQueue.isDownloading()) ||
                    (isFromUpload() && (uploadManager.isUploading() || !uploadManager.isQueueEmpty())) ||
                    (isFromMmRestore());

            // finish() does not return here, so the views below are still bound for this instance.
            if (!validState) {
                log.d(TAG, "invalid state, finishing");
                finish();
            }

            log.d(TAG, ".called");

            // Attached before the views are looked up, because the continue-button lookup below
            // goes through getActivity().
            statusView.setActivity2(this);

            setContentView(R.layout.upload_download_status);

            TextView header = (TextView) findViewById(R.id.upload_download_status_topheader);
            header.setText(R.string.notification_heading);

            setActionBarTitle(R.string.notification_heading);

            TextView secondHeader = (TextView) findViewById(R.id.upload_download_status_second_header);
            secondHeader.setText(R.string.notification_subheading);

            statusView.setFileContentText((TextView) findViewById(R.id.upload_download_status_file_content_progess));
            statusView.setProgressBar((ProgressBar) findViewById(R.id.upload_download_status_progress));
            statusView.setRootLayout((RelativeLayout) findViewById(R.id.progress_layout_content));
            if (isFromUpload()) {
                // Only upload mode listens on the root layout, which is what enables the
                // tap-to-close branch in onClick.
                statusView.getRootLayout().setOnClickListener(this);
            }
            statusView.setCancelButton((Button) findViewById(R.id.upload_download_status_cancel_button));
            statusView.getCancelButton().setOnClickListener(this);
            getActivity().findViewById(R.id.upload_download_status_continue_button).setOnClickListener(this);
            statusView.setAdditionalText((TextView) findViewById(R.id.additional_text));

            // The value 256 is 0x100, the one bit the continue handlers clear without asking.
            if (256 == statusView.pauseReasonCode) {
                statusView.setAdditionalTextBattery2();
            }

            if ((statusView.getExtras() != null)) {
                // restoring the text for header and progress bar

                statusView.getFileContentText().setText(statusView.getExtras().getCharSequence("file content progress value"));
                // Bundle.getInt without a default gives 0 when the key is missing, so the bar
                // shows 0 on a Bundle without it.
                statusView.getProgressBar().setProgress(statusView.getExtras().getInt("progress value"));
                CharSequence textfilecontent = statusView.getExtras().getCharSequence("file content progress value");
                if (textfilecontent != null) {
                    // Blank or whitespace-only text is not copied into progressValues, so it does
                    // not replace an earlier saved value.
                    if (!textfilecontent.toString().trim().isEmpty()) {
                        statusView.getProgressValues().put("file content progress value", textfilecontent);
                    }
                }

                // The default of -1 marks a missing key. For example, a saved 40 is stored, while
                // an absent key is skipped.
                int progressvalue = statusView.getExtras().getInt("progress value", -1);
                if (-1 != progressvalue) {
                    statusView.getProgressValues().put("progress value", progressvalue);
                }

            }
            // Applies progressValues last, so map entries take precedence over the Bundle values
            // set just above.
            updateViewFromSavedContent();
        }
    }

    @Override
    protected final void onDestroy() {
        log.d(TAG, "onDestroy()");

        // statusView outlives this activity. Clearing its activity and widgets lets runnables such
        // as StatusTextUpdater see a null activity and skip their update.
        statusView.setActivity2(null);
        statusView.setCancelButton(null);
        statusView.setAdditionalText(null);
        statusView.setFileContentText(null);
        statusView.setProgressBar(null);
        statusView.setRootLayout(null);

        super.onDestroy();
    }

    @Override
    protected final void onPause() {
        super.onPause();
        analyticsSessionStop();
    }

    @Override
    protected final void onResume() {
        log.d(TAG, "> onResume()");

        analyticsSessionStart();
        // Read and reset before super.onResume, so the flag affects only this one resume.
        final boolean calledFromOnActivityResult = activityResultReceived;
        activityResultReceived = false;

        super.onResume();

        if (getActivity() != null) {
            final boolean calledFromDownload = isFromDownload();
            final boolean calledFromUpload = isFromUpload();
            final boolean calledFromMmRestore = isFromMmRestore();

            log.d(TAG,
                    "onResume calledFromUpload: %b, calledFromDownload: %b, calledFromMmRestore: %b",
                    calledFromUpload, calledFromDownload, calledFromMmRestore);

            // The cancel button visibility is reset first; each mode branch below shows the button
            // again only when its work is still running.
            statusView.changeCancelButtonVisibility2();

            if (calledFromUpload) {
                log.d(TAG, "onResume calledFromUpload");

                // Status code 3 marks a running upload. onClick compares against it for the
                // tap-to-close.
                if (isUploadInProgress()) {
                    statusView.showCancelButton();
                    statusView.getCancelButton().setText(R.string.upload_download_status_cancel);
                    statusView.setStatusCode(3);
                }

                final UploadManager uploadManager = getUploadManager();
                final int pauseFlags = uploadManager.getItemCount();
                // Progress is redrawn only with no pause flags, not right after a returned
                // activity, and with a running, unsuspended upload whose total bytes are nonzero.
                if ((0 == pauseFlags) && (!calledFromOnActivityResult) && (isUploadInProgress()) && (!connectivityChecker.isSuspended()) && (0 != uploadManager.getTotalBytes())) {

                    // Exactly one file switches to per-file progress: getRetryCount() is used as
                    // the value and the view's upload description as the label.
                    final boolean isInSingleFileMode = (uploadManager.getTotalFileCount() == 1);
                    log.d(TAG, "onCreate, uploadManager.isInSingleFileMode = %b", isInSingleFileMode);
                    if (!isInSingleFileMode) {
                        final int overallProgress = uploadManager.getUploadProgressPercent();
                        final String progressString = connectivityChecker.getInProgressMessage(this);
                        log.d(TAG,
                                "onCreate: updating progress with: overallProgress = %d, progressString = %s", overallProgress,
                                progressString);

                        statusView.updateUploadProgress2(overallProgress, progressString);
                    } else {
                        final int currentProgress = uploadManager.getRetryCount();
                        final String uploadTitle = statusView.getUploadDescription();
                        log.d(TAG,
                                "onCreate: updating progress with: currentProgress = %d, uploadTitle = %s", currentProgress,
                                uploadTitle);

                        statusView.updateUploadProgress2(currentProgress, uploadTitle);
                    }
                }

                // Called in every upload resume, whether or not the progress was redrawn.
                statusView.updateContinueButtonVisibility();
            } else if (calledFromDownload) {
                log.d(TAG, "onResume calledFromDownload");

                if (downloadQueue.isDownloading()) {
                    statusView.showCancelButton();
                    statusView.getCancelButton().setText(R.string.upload_download_status_cancel);
                    statusView.setContentName(getString(isRestoreEnabled() ? R.string.file_action_restore_in_progress_file
                            : R.string.file_action_download_in_progress_file));
                    // Status code 2 marks a running download or restore. onClick and the MM
                    // restore branch reuse it.
                    statusView.setStatusCode(2);

                    // now also the progress of that download is to be shown
                    final int pauseFlags = downloadQueue.getPauseReason();
                    if ((downloadQueue.isDownloading()) && (0 == pauseFlags) && (!calledFromOnActivityResult)) {
                        // The percentage divides by getQueuedBytes(), so a zero total only logs.
                        if (0 != downloadQueue.getQueuedBytes()) {
                            // A single item uses the byte pair directly; two or more items get a
                            // percentage and a formatted line.
                            if (1 == downloadQueue.getQueuedItemCount()) {
                                statusView.updateByteProgress(downloadQueue.getTotalProgressBytes(), downloadQueue.getQueuedBytes());
                            } else if (1 < downloadQueue.getQueuedItemCount()) {
                                // Example: 30 MB done of 120 MB gives round(3000 / 120) = 25
                                // percent.
                                final int overallProgress = Math
                                        .round((downloadQueue.getTotalProgressBytes() * 100f) / downloadQueue.getQueuedBytes());

                                // The item number is total minus remaining plus one. For example,
                                // 5 queued with 3 left shows item 3 of 5, followed by the done and
                                // total sizes.
                                final String progressString = String.format(getString(isRestoreEnabled()
                                        ? R.string.file_action_restore_in_progress_multiple
                                                : R.string.file_action_download_in_progress_multiple),
                                        String.valueOf(downloadQueue.getQueuedItemCount()
                                                - downloadQueue.getQueueSize() + 1),
                                                String.valueOf(downloadQueue.getQueuedItemCount()),
                                                sizeFormatter.formatByteSize(downloadQueue.getTotalProgressBytes()).toString(),
                                                sizeFormatter.formatByteSize(downloadQueue.getQueuedBytes()));

                                log.d(TAG,
                                        "onCreate: updating progress with: overallProgress = %d, progressString = %s",
                                        overallProgress, progressString);

                                statusView.updateProgress2(overallProgress, progressString);
                            }
                        } else {
                            log.d(TAG, "DownloadQueue.getTotalSize(): 0");
                        }
                    }
                }
                statusView.updateContinueButtonVisibility();
            } else if (calledFromMmRestore) {
                // The cancel button is shown again only while the restore reports itself in
                // progress.
                if (restoreState.isRestoreInProgress()) {
                    statusView.showCancelButton();
                    statusView.getCancelButton().setText(R.string.upload_download_status_cancel);
                    statusView.setStatusCode(2);
                }

                // The continue button in this mode depends only on the preference captured in
                // onCreate.
                if (continueButtonEnabled) {
                    statusView.showContinueButton();
                } else {
                    statusView.hideContinueButton();
                }
            }

            // Skipped when the widgets are not bound, as on the splash path or after onDestroy.
            if (statusView.getFileContentText() != null) {
                updateViewFromSavedContent();
            }
        }

        log.d(TAG, "< onResume()");
    }

    @Override
    protected final void onSaveInstanceState(final Bundle outState) {
        // Saved only while attached, under the same keys that onCreate reads back.
        if (getActivity() != null) {
            log.d(TAG, "onSaveInstanceState()");

            // Saving the content of Progress bar and its textview which updates on progress change
            outState.putCharSequence("file content progress value", statusView.getFileContentText().getText());
            outState.putInt("progress value", statusView.getProgressBar().getProgress());

        } else {
            log.d(TAG, "onSaveInstanceState(): default");
        }

        super.onSaveInstanceState(outState);
    }

    private boolean isRestoreEnabled() {
        return configuration.isFinished();
    }

    @Override
    protected final boolean isApplicationStateValidForActivity(final ApplicationState applicationState) {
        // The screen may open in any application state except CRASHED.
        return ApplicationState.CRASHED != applicationState;
    }

    final boolean isActionMatch(final String intentAction, final Intent intent) {
        // Called on the expected string, so an intent with no action simply gives false.
        return intentAction.equals(intent.getAction());
    }

    /**
     * Is current activity called from download
     *
     * @return <code>true</code> if the intent action is the download action, <code>false</code> otherwise
     */
    protected final boolean isFromDownload() {
        return isActionMatch(intentActions.getPrimary(), getIntent());
    }

    /**
     * Is current activity called from MM restore
     *
     * @return <code>true</code> if the intent action is the MM restore action, <code>false</code> otherwise
     */
    protected final boolean isFromMmRestore() {
        return isActionMatch(intentActions.getSecondary(), getIntent());
    }

    /**
     * Is current activity called from upload
     *
     * @return <code>true</code> if the intent action is the upload action, <code>false</code> otherwise
     */
    protected final boolean isFromUpload() {
        return isActionMatch(intentActions.getTertiary(), getIntent());
    }

    @Override
    public final void finishActivity() {
        finish();
    }

    @Override
    public final boolean isActivityReady() {
        return true;
    }

    @Override
    public final void onRefresh(final boolean refresh) {
        // NOP
    }

    @Override
    public final String getItemType() {
        return null;
    }

    @Override
    public final QueryDto getQueryDto() {
        return null;
    }

    @Override
    public final String getContentType() {
        return null;
    }

    @Override
    public final void onUpdate() {

    }

    @Override
    public final Activity getActivity() {
        // Delegates to statusView, so it returns null after setActivity2(null) in onDestroy or on
        // the splash path.
        return statusView.getActivity();
    }
}
