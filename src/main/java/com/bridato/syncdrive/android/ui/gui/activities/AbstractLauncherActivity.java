/*
 * Base launcher screen that ties an activity's lifecycle to authentication, offline-mode and
 * vault-sync callbacks, and to a shared progress dialog and slideshow flow. Each callback posts
 * its UI work through runOnUiThread. While the activity is paused (mActivityForeground false),
 * menu refreshes are recorded in mUiUpdateType and replayed by onResume. Auth results fill one
 * shared UiLoadingRunnable, which may dismiss the progress dialog and then hands the stage to the
 * subclass through setUpViews, while sync successes reach refreshViews. onCreate registers the
 * listeners and onDestroy removes them.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.Constants.AuthResponseStage;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.pcloud.android.syncdrive.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ThreadFactory;

import apiconfig.SncConfigManager;
import offlinemode.auth.AuthCallback;
import offlinemode.auth.OfflineModeManager;
import app.producers.IntentFactory;
import app.fonts.FontUtil;
import app.elroren.NoDimensionImageProcessor;
import app.gallery.DescriptionIntents;
import preferences.PreferenceStore;
import app.ixdarix.IxdaRixListener;
import belnolor.SlideShowControlDialog;
import tabs.TabViewUtils;
import app.toast.ToastHelper;
import app.alarm.StorageUpgradeIntents;
import app.query.VaultSyncManager;

public abstract class AbstractLauncherActivity extends BaseActivity implements AuthCallback, OfflineModeManager.OfflineModeListener, VaultSyncManager.SyncListener, IxdaRixListener, DialogInterface.OnDismissListener {
    private static final String LOG_TAG = "AbstractLauncherActivity";

    /**
     * True from construction until onPause, and again from onResume; callbacks check it to choose
     * between updating now and recording a deferred update.
     */
    boolean mActivityForeground;

    protected boolean mOfflineModeRefreshed;

    /**
     * Read from the waiting_for_auth extra in onCreate, then kept only if the offline-mode manager
     * still needs to wait; cleared by onAuthFailed, onInitialSyncFinished and by UiLoadingRunnable
     * unless that runnable keeps blocking.
     */
    protected boolean mWaitForAuth;

    public boolean mUIInitialised;

    /**
     * createProgressDialog replaces this unconditionally, while dismissProgressDialog leaves it
     * set, so createProgressDialogIfNeeded builds a dialog only the first time.
     */
    public Dialog mProgressDialog;

    /**
     * Mirrors the private_folder extra; it is re-read on every onResume, so an intent delivered
     * through onNewIntent takes effect.
     */
    protected boolean privateFolder;

    /**
     * This boolean flag holds whether the app was in waiting for initial sync or not.
     */

    private boolean mWaitForInitialSync;

    protected ToastHelper mToastFactory;

    /**
     * Deferred UI work recorded while in the background: ALL means a menu refresh plus the
     * app-online UI pass, OPTION_MENU only the menu; onResume replays it and resets it to NONE.
     */
    UiUpdateType mUiUpdateType;

    protected PreferenceStore mPreferencesEndPoint;

    public IntentFactory intentFactory;

    FontUtil mFontUtil;

    TabViewUtils mTabViewUtils;

    DescriptionIntents intentBuilder;

    com.bridato.syncdrive.android.ui.cast.CastSessionController castController;

    com.bridato.syncdrive.android.ui.cast.SlideshowManager dataContainer;

    ThreadFactory threadFactory;

    NoDimensionImageProcessor noDimensionImageScanner;

    com.minonia.android.features.privatefolder.PrivateFolderActions privateFolderManagerApi;

    StorageUpgradeIntents intentsBuilder;

    private Runnable mOptionMenuInvalidateRunnable;

    /**
     * Shared by all auth paths: callers set its fields and then post it, and run reads those
     * fields when it executes.
     */
    private UiLoadingRunnable mUILoadingRunnable;

    AppLabelReplacer placeholderHelper;

    VaultSyncManager mVaultSyncManager;
    SncConfigManager apiConfigManager;

    public AbstractLauncherActivity() {
        this.mActivityForeground = true;

        this.mUiUpdateType = UiUpdateType.NONE;

        // Holds the activity weakly, so a posted menu refresh does not keep a destroyed activity
        // alive.
        this.mOptionMenuInvalidateRunnable = new OptionMenuInvalidateRunnable(this);

        this.mUILoadingRunnable = new UiLoadingRunnable();
    }

    /**
     * Runs on restart and opens the private folder only when this screen was launched for it and
     * the feature is still enabled.
     */
    private void checkAuthValidation() {
        if (this.privateFolder && this.privateFolderManagerApi.isPrivateFolderEnabled()) {
            this.privateFolderManagerApi.openPrivateFolder(this);
        }
    }

    /**
     * Refreshes requested while paused are dropped, unlike menu updates, which are deferred; the
     * foreground flag is read at call time, not when the posted runnable runs.
     */
    private void doRefresh(final boolean refreshFromServer) {
        this.log.d(LOG_TAG, "doRefresh - is mandatory: %b", new Object[]{Boolean.valueOf(refreshFromServer)});
        if (this.mActivityForeground) {
            runOnUiThread(new Runnable() {
                public final void run() {
                    AbstractLauncherActivity.this.refreshViews(refreshFromServer);
                }
            });
        }
    }

    /**
     * Starts a login only when the account is flagged deactivated and no authentication is stored;
     * onResume calls this before it marks the activity foreground.
     */
    protected void doAuthOnResume() {
        if (this.intentActivityManager.isAccountDeactivated() && !this.mAuthenticationStorage.isAuthenticated()) {
            this.log.d(LOG_TAG, "onResume, try to login");
            this.intentActivityManager.doAuth();
        }
    }

    public void closeApp() {
        finish();
    }

    /**
     * Replaces any existing dialog with a fixed message and shows it; ixdaRixDataItemsLoaded
     * dismisses it once the items arrive.
     */
    @Override
    public void createDialogWhileSlideDataIsPrepared() {
        createProgressDialog(false, "Preparing slideshow content...");
        displayProgressDialog();
    }

    public void createProgressDialog(boolean isFirstConfigQuery, String messageToDisplay) {
        // With isFirstConfigQuery true, messageToDisplay is ignored and the initial-sync string,
        // with the application label substituted, is shown instead. Cancelling resets the auth
        // state and finishes the activity, but only when intentActivityManager is set.
        this.mProgressDialog = this.dialogFactory.createProgressDialog(this, true, isFirstConfigQuery ? this.placeholderHelper.replaceApplicationLabel(getString(R.string.initial_sync_message)) : messageToDisplay, new DialogInterface.OnCancelListener() {
            public final void onCancel(DialogInterface dialog) {
                if (intentActivityManager != null) {
                    intentActivityManager.resetAuthState();
                    finish();
                }
            }
        });

        // Marks the initial-sync wait, so UiLoadingRunnable and onSyncSucceed leave the dialog and
        // the views alone until onInitialSyncFinished.
        if (isFirstConfigQuery) {
            this.log.d(LOG_TAG, "displaying InitSync Message, waiting for initial sync to complete");
            this.mWaitForInitialSync = true;
        }
    }

    void createProgressDialogIfNeeded(boolean isFirstConfigQuery) {
        createProgressDialogIfNeeded(isFirstConfigQuery, null);
    }

    void createProgressDialogIfNeeded(boolean isFirstConfigQuery, String messageToDisplay) {
        if (this.mProgressDialog == null) {
            createProgressDialog(isFirstConfigQuery, messageToDisplay);
        }
    }

    protected SlideShowControlDialog createSlideshowControlDialog() {
        return new SlideShowControlDialog(this);
    }

    protected void dismissProgressDialog() {
        this.dialogFactory.dismissOnUiThread(this, this.mProgressDialog);
    }

    public void displayProgressDialog() {
        this.dialogFactory.showOnUiThread(this, this.mProgressDialog);
    }

    /**
     * Only RUNNING and EXITING count as valid; every other state returns false.
     */
    protected boolean isApplicationStateValidForActivity(ApplicationState applicationState) {
        return ApplicationState.RUNNING == applicationState || ApplicationState.EXITING == applicationState;
    }

    public boolean isWaitingForAuth() {
        return this.mWaitForAuth;
    }

    public void notifyAppOnline() {
        if (this.mActivityForeground) {
            runOnUiThread(this.mOptionMenuInvalidateRunnable);
        } else {
            this.log.d(LOG_TAG, "notifyAppOnline, %s, to update later", new Object[]{getClass().getName()});
            this.mUiUpdateType = UiUpdateType.OPTION_MENU;
        }
    }

    /**
     * Foreground: the menu refreshes now, and an ALL_PASS stage also runs the app-online UI pass.
     * Background: ALL_PASS records ALL and any other stage records OPTION_MENU, for onResume to
     * replay.
     */
    public void notifyNetworkConnected(AuthResponseStage authResponseStage) {
        if (this.mActivityForeground) {
            runOnUiThread(this.mOptionMenuInvalidateRunnable);

            if (AuthResponseStage.ALL_PASS == authResponseStage) {
                postAppOnlineInUiThread();
            }
        } else {
            this.log.d(LOG_TAG, "notifyNetworkConnected, %s, to update later", new Object[]{getClass().getName()});
            if (AuthResponseStage.ALL_PASS == authResponseStage) {
                this.mUiUpdateType = UiUpdateType.ALL;
            } else {
                this.mUiUpdateType = UiUpdateType.OPTION_MENU;
            }
        }
    }

    public void notifyNetworkError(Exception networkException) {
        if (this.mActivityForeground) {
            runOnUiThread(this.mOptionMenuInvalidateRunnable);
        } else {
            this.log.d(LOG_TAG, "notifyNetworkError, %s, to update later", new Object[]{getClass().getName()});
            this.mUiUpdateType = UiUpdateType.OPTION_MENU;
        }
    }

    /**
     * If auth was awaited and the stage is OFFLINE_MODE_ONLY, the loading runnable runs with that
     * stage, and its shouldDismissDialog keeps whatever the last caller set. The progress dialog
     * is then always dismissed, and ALL_BLOCKED also shows a toast.
     */
    public void onAuthFailed(AuthResponseStage authResponseStage, boolean isFirstConfigQuery) {
        this.log.d(LOG_TAG, "onAuthFailed. called, authResponseStage: %s", authResponseStage);
        if (this.mWaitForAuth && AuthResponseStage.OFFLINE_MODE_ONLY == authResponseStage) {
            this.mUILoadingRunnable.authStage = authResponseStage;
            this.mUILoadingRunnable.configLoaded = isFirstConfigQuery;
            runOnUiThread(this.mUILoadingRunnable);
        }
        this.mWaitForAuth = false;
        final AuthResponseStage authResponseStage2 = authResponseStage;
        runOnUiThread(new Runnable() {
            public final void run() {
                AbstractLauncherActivity.this.dismissProgressDialog();
                if (AuthResponseStage.ALL_BLOCKED == authResponseStage2) {
                    AbstractLauncherActivity.this.mToastFactory.makeToastFromText(AbstractLauncherActivity.this.getString(R.string.offline_mode_blocked), 1).show();
                }
            }
        });
    }

    /**
     * Example: configLoaded false gives OFFLINE_MODE_ONLY with configLoaded false, so the runnable
     * keeps the dialog and mWaitForAuth and only calls setUpViews. With true, the dialog is
     * dismissed as for ALL_PASS, subject to shouldDismissProgressDialog and any pending initial
     * sync.
     */
    public void onAuthReadOnly(boolean isFirstConfigQuery) {
        this.log.d(LOG_TAG, "onAuthReadOnly.called, configLoaded: %b", Boolean.valueOf(isFirstConfigQuery));
        this.onAppModeChangedObservable.notifyAuthResponse(AuthResponseStage.OFFLINE_MODE_ONLY, isFirstConfigQuery);
        this.mUILoadingRunnable.authStage = AuthResponseStage.OFFLINE_MODE_ONLY;
        this.mUILoadingRunnable.configLoaded = isFirstConfigQuery;
        this.mUILoadingRunnable.shouldDismissDialog = shouldDismissProgressDialog();
        runOnUiThread(this.mUILoadingRunnable);
    }

    public void onAuthSucceed() {
        this.log.d(LOG_TAG, "onAuthSucceed.called");
        // Observers hear ALL_PASS with configLoaded true before the UI pass is posted.
        this.onAppModeChangedObservable.notifyAuthResponse(AuthResponseStage.ALL_PASS, true);
        postAppOnlineInUiThread();
    }

    /**
     * 49379 with RESULT_OK and data passes the picker result to the caller and finishes. 112 is
     * the request code used in ixdaRixDataItemsLoaded. Non-OK results for 112 fall through to
     * super.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A 49379 result that is not OK or has no data is dropped here and never reaches super.
        if (49379 == requestCode) {
            if (-1 == resultCode && data != null) {
                this.log.d(LOG_TAG, "Got result from a sub-picker: %s", data);
                setResult(-1, data);
                finish();
            }
        } else if (-1 != resultCode || 112 != requestCode) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            // The control dialog reports its dismissal to onDismiss, which ends the action mode,
            // and the dialog is also handed to the cast controller.
            SlideShowControlDialog dialog = createSlideshowControlDialog();
            dialog.setOnDismissListener(this);
            dialog.show();
            this.castController.setCastDialog(dialog);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before the base onCreate; everything after it is skipped when
        // getExited then reports true.
        this.mWaitForAuth = getIntent().getBooleanExtra("waiting_for_auth", false);
        this.privateFolder = getIntent().getBooleanExtra("private_folder", false);
        superOnCreateLauncher(savedInstanceState);
        if (!getExited()) {
            this.mVaultSyncManager.addSyncListener(this);
            this.log.d(LOG_TAG, "%s, mWaitForAuth: %b", new Object[]{getClass().getName(), Boolean.valueOf(this.mWaitForAuth)});
            // Waiting is kept only when the launching intent asked for it and the offline-mode
            // manager still requires it.
            this.mWaitForAuth &= this.mOfflineModeManager.needsToWaitForAuth();
            this.mNeedsWaitForConfig &= this.mOfflineModeManager.needsToWaitForAuth();
            this.intentActivityManager.setAuthCallback(this);
            boolean configLoaded = this.sncConfigRequest.isGlobalConfigLoaded();
            // Example: config not loaded and none of the account checks true, so
            // createProgressDialogIfNeeded(true) builds the initial-sync dialog and sets
            // mWaitForInitialSync; the dialog is created here but not shown. If any check is true,
            // no dialog is built.
            if (!(configLoaded || this.mApiConfigManager.isDvAccountActive() || this.mApiConfigManager.isGovtAccount() || this.mNabUtil.isPrepaidAccount() || this.mApiConfigManager.isDvAccountBlocked())) {
                createProgressDialogIfNeeded(!configLoaded);
            }
            this.mOfflineModeManager.addListener(this);
        }
    }

    void superOnCreateLauncher(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The base onDestroy runs first, then the listeners added in onCreate are removed.
     */
    protected void onDestroy() {
        superOnAbstractLauncherActivityDestroy();
        if (this.mOfflineModeManager != null) {
            this.mOfflineModeManager.removeListener(this);
        }
        this.mVaultSyncManager.removeSyncListener(this);
    }

    void superOnAbstractLauncherActivityDestroy() {
        super.onDestroy();
    }

    /**
     * Ends the initial-sync wait, so later sync successes can refresh views and UiLoadingRunnable
     * can dismiss the dialog again.
     */
    protected void onInitialSyncFinished() {
        this.log.d(LOG_TAG, "onInitialSyncFinished - DISMISSING DIALOG");
        this.mWaitForInitialSync = false;
        dismissProgressDialog();
        this.mWaitForAuth = false;
    }

    /**
     * Stores the new intent, so the next onResume reads its private_folder extra.
     */
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    protected void onPause() {
        super.onPause();
        this.mActivityForeground = false;
    }

    protected void onRestart() {
        superOnRestartAbstractLauncherActivity();
        checkAuthValidation();
    }

    void superOnRestartAbstractLauncherActivity() {
        super.onRestart();
    }

    /**
     * Order matters: the login check runs first, then the foreground flag is set, deferred updates
     * are replayed (ALL also runs the app-online pass), the type is reset to NONE, and the base
     * onResume runs last.
     */
    protected void onResume() {
        this.privateFolder = getIntent().getBooleanExtra("private_folder", false);
        if (this.privateFolder) {
            setSecureWindowFlag();
        }
        doAuthOnResume();
        this.mActivityForeground = true;
        if (UiUpdateType.OPTION_MENU == this.mUiUpdateType) {
            runOnUiThread(this.mOptionMenuInvalidateRunnable);
        } else if (UiUpdateType.ALL == this.mUiUpdateType) {
            runOnUiThread(this.mOptionMenuInvalidateRunnable);
            postAppOnlineInUiThread();
        }
        this.mUiUpdateType = UiUpdateType.NONE;
        superOnAbstractLauncherActivityResume();
    }

    protected void superOnAbstractLauncherActivityResume() {
        super.onResume();
    }

    public void onSyncFailed() {
        this.log.d(LOG_TAG, "onSyncFailed.called");
    }

    public void onSyncStarted() {
    }

    /**
     * Views refresh only when the sync asks for it and no initial sync is pending; the image
     * scanner check runs on every success.
     */
    public void onSyncSucceed(boolean refresh, String eventType) {
        this.log.d(LOG_TAG, "onSyncSucceed[0x%h], toRefreshUi: %b, mWaitForInitialSync : %b", AbstractLauncherActivity.this, refresh, mWaitForInitialSync);
        if (refresh && !this.mWaitForInitialSync) {
            doRefresh(true);
        }
        startNoDimensionImageScanner();
    }

    /**
     * Fills the shared runnable through the overridable prep step, then posts it.
     */
    protected void postAppOnlineInUiThread() {
        prepPostAppOnlineInUiThread(this.mUILoadingRunnable);
        runOnUiThread(this.mUILoadingRunnable);
    }

    /**
     * Subclasses may override this to change the values; the defaults make the runnable dismiss
     * the dialog (unless an initial sync is pending) and clear mWaitForAuth.
     */
    protected void prepPostAppOnlineInUiThread(UiLoadingRunnable uiLoadingRunnable) {
        uiLoadingRunnable.authStage = AuthResponseStage.ALL_PASS;
        uiLoadingRunnable.configLoaded = true;
        uiLoadingRunnable.shouldDismissDialog = true;
    }

    protected abstract void refreshViews(boolean z);

    public void replaceFragment(Bundle params) {
    }

    void setSecureWindowFlag() {
        getWindow().setFlags(8192, 8192);
    }

    protected abstract void setUpViews(AuthResponseStage authResponseStage, boolean z);

    public void setWaitingForAuth(boolean waitingForAuth) {
        this.mWaitForAuth = waitingForAuth;
    }

    /**
     * Defaults to true; only onAuthReadOnly copies this value into the runnable.
     */
    protected boolean shouldDismissProgressDialog() {
        return true;
    }

    public void startNoDimensionImageScanner() {
        // Reprocessing starts only when the imageEnrichment feature is on, tryStart returns false
        // and the app_first_launch preference is true. The new thread clears that preference
        // before reprocessing, so it does not run again until the preference is set once more.
        boolean isAppUpgraded = this.mPreferencesEndPoint.getBoolean2("app_first_launch");
        this.log.d(LOG_TAG, "onSyncSucceed is app upgraded : " + isAppUpgraded);
        if (!this.featureManagerProvider.get().isFeatureEnabled("imageEnrichment")) {
            this.log.d(LOG_TAG, "noDimensionImageScanner feature is disabled !");
        } else if (this.noDimensionImageScanner.tryStart() || !isAppUpgraded) {
            this.log.d(LOG_TAG, "noDimensionImageScanner skipped as already running or app is not first Launch");
        } else {
            this.threadFactory.newThread(new Runnable() {
                public final void run() {
                    AbstractLauncherActivity.this.mPreferencesEndPoint.putBoolean("app_first_launch", false);
                    AbstractLauncherActivity.this.noDimensionImageScanner.reprocessNoDimensionImages();
                }
            }).start();
        }
    }

    public void onDismiss(DialogInterface dialog) {
        destroyActionMode();
    }

    /**
     * Ignored while finishing. Otherwise the items are filtered into the slideshow container and
     * the slideshow starts with request 112, whose OK result opens the control dialog in
     * onActivityResult.
     */
    public void ixdaRixDataItemsLoaded(List<DescriptionItem> descriptionItems, Activity activity) {
        if (!isFinishing()) {
            this.dataContainer.filterItems(descriptionItems);
            dismissProgressDialog();
            Intent intent = this.intentBuilder.slideshowIntent(this);
            this.castController.setActivity(activity);
            startActivityForResult(intent, 112);
        }
    }

    enum UiUpdateType {
        OPTION_MENU,
        ALL,
        NONE
    }

    /**
     * Static, so it holds no implicit outer reference; once the activity is collected the weak
     * reference is empty and run does nothing.
     */
    private static final class OptionMenuInvalidateRunnable implements Runnable {
        private final WeakReference<AbstractLauncherActivity> activityRef;

        OptionMenuInvalidateRunnable(AbstractLauncherActivity launcherActivity) {
            this.activityRef = new WeakReference(launcherActivity);
        }

        public final void run() {
            AbstractLauncherActivity launcherActivity = this.activityRef.get();
            if (launcherActivity != null) {
                launcherActivity.supportInvalidateOptionsMenu();
            }
        }
    }

    /**
     * An inner class that reads the activity's flags at run time; authStage starts as null, which
     * takes the same path as any stage other than OFFLINE_MODE_ONLY.
     */
    final class UiLoadingRunnable implements Runnable {
        AuthResponseStage authStage;
        boolean configLoaded;
        boolean shouldDismissDialog = true;

        UiLoadingRunnable() {
        }

        public final void run() {
            // Example: ALL_PASS with shouldDismissDialog true and no initial sync pending
            // dismisses the dialog and clears mWaitForAuth, while OFFLINE_MODE_ONLY with
            // configLoaded false skips both. setUpViews runs in every case.
            if (AuthResponseStage.OFFLINE_MODE_ONLY != this.authStage || this.configLoaded) {
            	
        	log.d(LOG_TAG, "waiting for initial sync : %b - ", mWaitForInitialSync);
        	// while waiting for initial sync, onInitialSyncFinished dismisses the dialog
            if (this.shouldDismissDialog && !mWaitForInitialSync) {
	            	
            	log.d(LOG_TAG, "DISMISSING DIALOG");
                AbstractLauncherActivity.this.dismissProgressDialog();
            }
            
            AbstractLauncherActivity.this.mWaitForAuth = false;
          } else {
            log.d(LOG_TAG, "config not loaded, still block!");
        }
            	setUpViews(authStage, configLoaded);
        }
    }
}
