/*
 * Static helpers that each copy one dependency into a field of UploadDownloadStatusActivity, with
 * no checks or state of their own, so they can run in any order. Two of them install the
 * TransferProgressView subclasses: RestoreScreen for download and restore pause text, and
 * ActivityLauncher2 for upload and backup pause text. Two others store Provider objects rather
 * than instances. Several names differ from the types they carry, such as uploadStateChecker
 * holding a TransportClient.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.bridato.syncdrive.android.model.util.BackUpServiceTask;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import com.minonia.mobilecomponents.android.restore.RestoreTask;
import app.download3.CancelAllTask;
import app.download3.DownloadQueue;
import app.slideshow.ItemLabelSource;
import app.toast.ToastHelper;
import app.actions2.UploadStatusUiUpdater;
import auth2.AuthSession;
import sync.download.batch.DownloadController;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class UploadDownloadStatusActivityMembersInjector {
    public static void injectActivityLauncher(UploadDownloadStatusActivity uploadDownloadStatusActivity,
            ActivityLauncher activityLauncher) {
        uploadDownloadStatusActivity.activityLauncher = activityLauncher;
    }

    /**
     * analyticsTracker receives the AppFeedbackHandler, the same type the other two injectors
     * store as appFeedbackManager.
     */
    public static void injectAnalyticsTracker(UploadDownloadStatusActivity uploadDownloadStatusActivity,
            AppFeedbackHandler appFeedbackHandler) {
        uploadDownloadStatusActivity.analyticsTracker = appFeedbackHandler;
    }

    public static void injectIntentActions(UploadDownloadStatusActivity uploadDownloadStatusActivity,
            ItemLabelSource itemLabelSource) {
        uploadDownloadStatusActivity.intentActions = itemLabelSource;
    }

    public static void injectAuthenticator(UploadDownloadStatusActivity uploadDownloadStatusActivity,
            AuthSession authSession) {
        uploadDownloadStatusActivity.authenticator = authSession;
    }

    /**
     * Storing the Provider lets the activity obtain CancelAllTask instances on demand instead of a
     * single one fixed at injection time.
     */
    public static void injectDownloadTaskProvider(UploadDownloadStatusActivity uploadDownloadStatusActivity,
            Provider<CancelAllTask> provider) {
        uploadDownloadStatusActivity.downloadTaskProvider = provider;
    }

    /**
     * The same pattern applies to BackUpServiceTask: the provider is kept, not a task.
     */
    public static void injectUploadManagerProvider(UploadDownloadStatusActivity uploadDownloadStatusActivity,
            Provider<BackUpServiceTask> provider) {
        uploadDownloadStatusActivity.uploadManagerProvider = provider;
    }

    public static void injectSizeFormatter(UploadDownloadStatusActivity uploadDownloadStatusActivity,
            DataConverter dataConverter) {
        uploadDownloadStatusActivity.sizeFormatter = dataConverter;
    }

    /**
     * RestoreScreen and ActivityLauncher2 also take a DownloadDescriptionItemHolder as their
     * configuration constructor argument.
     */
    public static void injectConfiguration(UploadDownloadStatusActivity uploadDownloadStatusActivity,
            DownloadDescriptionItemHolder downloadDescriptionItemHolder) {
        uploadDownloadStatusActivity.configuration = downloadDescriptionItemHolder;
    }

    public static void injectDownloadCanceller(UploadDownloadStatusActivity uploadDownloadStatusActivity,
            DownloadController downloadController) {
        uploadDownloadStatusActivity.downloadCanceller = downloadController;
    }

    public static void injectDownloadQueue(UploadDownloadStatusActivity uploadDownloadStatusActivity,
            DownloadQueue downloadQueue) {
        uploadDownloadStatusActivity.downloadQueue = downloadQueue;
    }

    /**
     * RestoreScreenFactory builds this screen; its pause text uses restore or download wording
     * chosen by isRestore.
     */
    public static void injectDownloadViewState(UploadDownloadStatusActivity uploadDownloadStatusActivity,
            RestoreScreen restoreScreen) {
        uploadDownloadStatusActivity.downloadViewState = restoreScreen;
    }

    public static void injectHandlerProvider(UploadDownloadStatusActivity uploadDownloadStatusActivity,
            FileUtils2 fileUtils) {
        uploadDownloadStatusActivity.handlerProvider = fileUtils;
    }

    public static void injectSignatureVerifier(UploadDownloadStatusActivity uploadDownloadStatusActivity,
            SignatureVerifier signatureVerifier) {
        uploadDownloadStatusActivity.signatureVerifier = signatureVerifier;
    }

    public static void injectRestoreState(UploadDownloadStatusActivity uploadDownloadStatusActivity,
            RestoreTask.RestoreCallback restoreCallback) {
        uploadDownloadStatusActivity.restoreState = restoreCallback;
    }

    public static void injectToaster(UploadDownloadStatusActivity uploadDownloadStatusActivity,
            ToastHelper toastHelper) {
        uploadDownloadStatusActivity.toaster = toastHelper;
    }

    /**
     * This screen's pause text uses backup or plain wording chosen by pauseFlag, and only this
     * screen reports the mobile upload limit.
     */
    public static void injectUploadViewState(UploadDownloadStatusActivity uploadDownloadStatusActivity,
            ActivityLauncher2 activityLauncher2) {
        uploadDownloadStatusActivity.uploadViewState = activityLauncher2;
    }

    public static void injectConnectivityChecker(UploadDownloadStatusActivity uploadDownloadStatusActivity,
            UploadStatusUiUpdater uploadStatusUiUpdater) {
        uploadDownloadStatusActivity.connectivityChecker = uploadStatusUiUpdater;
    }

    public static void injectPreferences(UploadDownloadStatusActivity uploadDownloadStatusActivity,
            SyncPreferenceStore syncPreferenceStore) {
        uploadDownloadStatusActivity.preferences = syncPreferenceStore;
    }

    /**
     * TransportClient is also the transfer engine passed to the constructors of both progress
     * screens.
     */
    public static void injectUploadStateChecker(UploadDownloadStatusActivity uploadDownloadStatusActivity,
            TransportClient transportClient) {
        uploadDownloadStatusActivity.uploadStateChecker = transportClient;
    }
}
