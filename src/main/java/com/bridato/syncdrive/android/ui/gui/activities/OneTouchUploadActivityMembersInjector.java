/*
 * Static helpers that each copy one dependency into a field of OneTouchUploadActivity, with no
 * checks and no state of their own, so they can run in any order. Several method names differ from
 * the field or type they set, such as injectArguments writing a SearchSession into networkChecker.
 * The fields filled here feed OneTouchUploadRunnable. loginState decides whether the user is
 * logged in, and appInfoProvider and syncSettings steer the relaunch path. uploadFileActionFactory
 * builds the upload once those checks pass.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import clientsync.SyncSettingsManager;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.lornetro.ScreenshotFileClassifier;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import app.description.factory2.DescriptionItemFactory;
import app.description.factory2.LocalUriCursorFactory;
import app.download.MediaFileHelper;
import app.query2.FileController;
import app.search.session.SearchSession;
import app.singleton2.TermsOfServicesManager;
import app.toast.ToastHelper;
import media.query.MediaItemQuery;
import offlinemode.auth.AuthController;
import preferences.PreferenceStore;
import scanpath.ScanPathSourceTagger;
import upload.action.UploadFileActionFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class OneTouchUploadActivityMembersInjector {
    /**
     * Each setter overwrites its field unconditionally, so calling one again replaces the earlier
     * value.
     */
    public static void injectAppFeedbackManager(OneTouchUploadActivity oneTouchUploadActivity,
            AppFeedbackHandler appFeedbackHandler) {
        oneTouchUploadActivity.appFeedbackManager = appFeedbackHandler;
    }

    public static void injectUserSessionChecker(OneTouchUploadActivity oneTouchUploadActivity,
            AppUpdateHandler appUpdateHandler) {
        oneTouchUploadActivity.userSessionChecker = appUpdateHandler;
    }

    public static void injectCloseableUtils(OneTouchUploadActivity oneTouchUploadActivity,
            MediaItemQuery mediaItemQuery) {
        oneTouchUploadActivity.closeableUtils = mediaItemQuery;
    }

    public static void injectDescriptionItemFactory(OneTouchUploadActivity oneTouchUploadActivity,
            DescriptionItemFactory descriptionItemFactory2) {
        oneTouchUploadActivity.descriptionItemFactory = descriptionItemFactory2;
    }

    public static void injectDialogFactory(OneTouchUploadActivity oneTouchUploadActivity,
            DialogFactory dialogFactory) {
        oneTouchUploadActivity.dialogFactory = dialogFactory;
    }

    public static void injectAppSettings(OneTouchUploadActivity oneTouchUploadActivity,
            AuthenticationStorage authenticationStorage) {
        // OneTouchUploadRunnable switches sync off through this store when it relaunches a user who
        // is not logged in.
        oneTouchUploadActivity.authenticationStorage = authenticationStorage;
    }

    public static void injectStoragePathProvider(OneTouchUploadActivity oneTouchUploadActivity,
            DataStorage dataStorage) {
        oneTouchUploadActivity.storagePathProvider = dataStorage;
    }

    public static void injectUploadSizeChecker(OneTouchUploadActivity oneTouchUploadActivity,
            FileController fileController) {
        oneTouchUploadActivity.uploadSizeChecker = fileController;
    }

    /**
     * OneTouchUploadRunnable asks this AuthController for the anonymous action when the backup
     * location URI is empty, and relaunches with that action.
     */
    public static void injectAppInfoProvider(OneTouchUploadActivity oneTouchUploadActivity,
            AuthController authController) {
        oneTouchUploadActivity.appInfoProvider = authController;
    }

    public static void injectMediaContentResolver(OneTouchUploadActivity oneTouchUploadActivity,
            LocalUriCursorFactory localUriCursorFactory) {
        oneTouchUploadActivity.mediaContentResolver = localUriCursorFactory;
    }

    public static void injectNabSyncServiceHandlerFactory(OneTouchUploadActivity oneTouchUploadActivity,
            NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory2) {
        oneTouchUploadActivity.nabSyncServiceHandlerFactory = nabSyncServiceHandlerFactory2;
    }

    public static void injectNabUiUtils(OneTouchUploadActivity oneTouchUploadActivity, NabUiUtils nabUiUtils) {
        oneTouchUploadActivity.nabUiUtils = nabUiUtils;
    }

    /**
     * OneTouchUploadRunnable checks isUserLoggedIn on this store first; a logged-out user is
     * relaunched with no action and sync switched off.
     */
    public static void injectLoginState(OneTouchUploadActivity oneTouchUploadActivity,
            SyncPreferenceStore syncPreferenceStore) {
        oneTouchUploadActivity.loginState = syncPreferenceStore;
    }

    /**
     * When the location URI is empty, OneTouchUploadRunnable registers the current instance as a
     * change listener on this store's preferences instead of on GeneralPref.
     */
    public static void injectSyncSettings(OneTouchUploadActivity oneTouchUploadActivity,
            PreferenceStore preferenceStore) {
        oneTouchUploadActivity.syncSettings = preferenceStore;
    }

    public static void injectToastHelper(OneTouchUploadActivity oneTouchUploadActivity, ToastHelper toastHelper) {
        oneTouchUploadActivity.toastHelper = toastHelper;
    }

    public static void injectMediaStoreUriHelper(OneTouchUploadActivity oneTouchUploadActivity,
            MediaFileHelper mediaFileHelper) {
        oneTouchUploadActivity.mediaStoreUriHelper = mediaFileHelper;
    }

    public static void injectArguments(OneTouchUploadActivity oneTouchUploadActivity, SearchSession searchSession) {
        oneTouchUploadActivity.networkChecker = searchSession;
    }

    public static void injectMediaInfoLoader(OneTouchUploadActivity oneTouchUploadActivity,
            ScanPathSourceTagger scanPathSourceTagger) {
        oneTouchUploadActivity.mediaInfoLoader = scanPathSourceTagger;
    }

    public static void injectLorneTroManager(OneTouchUploadActivity oneTouchUploadActivity,
            ScreenshotFileClassifier screenshotFileClassifier) {
        oneTouchUploadActivity.lorneTroManager = screenshotFileClassifier;
    }

    /**
     * The lambda captures the provider and calls get() on every use, so whether the activity
     * always sees one shared SyncSettingsManager depends on how the provider is scoped.
     */
    public static void injectNetworkStateProvider(OneTouchUploadActivity oneTouchUploadActivity,
            Provider provider) {
        // The Provider is raw, so its element type is not checked here; get() is cast to
        // SyncSettingsManager when the activity asks for it.
        oneTouchUploadActivity.networkStateProvider = () -> (SyncSettingsManager) provider.get();
    }

    public static void injectSyncStatusHolder(OneTouchUploadActivity oneTouchUploadActivity,
            TermsOfServicesManager termsOfServicesManager) {
        oneTouchUploadActivity.syncStatusHolder = termsOfServicesManager;
    }

    /**
     * OneTouchUploadRunnable calls createUploadAction once per run that has a non-empty item list,
     * and it marks the bundle with one_touch_upload.
     */
    public static void injectPreferenceManager(OneTouchUploadActivity oneTouchUploadActivity,
            UploadFileActionFactory preferenceManager2) {
        // The factory yields the UploadFileAction that executes the one-touch upload bundle.
        oneTouchUploadActivity.uploadFileActionFactory = preferenceManager2;
    }
}
