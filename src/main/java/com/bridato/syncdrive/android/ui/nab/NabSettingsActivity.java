/*
 * Hosts the settings screen and relays events from the rest of the app to its SettingsFragment.
 * onCreate picks a one- or two-pane layout, may send the user straight to manage-storage,
 * what's-new or delete-account screens based on the launch intent, and then shows the settings
 * fragment. Data-class, network and UI-preference callbacks are forwarded to that fragment only
 * when it exists, and permission results go to the permission manager and then to one registered
 * listener. Data-class data is built lazily from a factory and dropped by releaseDataClasses.
 * Lifecycle super calls go through protected wrappers, and a crash flag is set on pause and
 * cleared on destroy.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Collection;

import app.analytics5.AnalyticsService;
import app.activity2.ActivityIntentHandler;
import backkey.BackKeyListener;
import app.settings.backup.BackupSettingsPresenter;
import app.notification.AnalyticsChannelReporter;
import app.notification.NotificationFacade;
import app.notification.channel.Channel;
import app.permission2.PermissionListener;
import app.uipreferences2.UiPreferencesPresenter;
import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivity;
import com.bridato.syncdrive.android.ui.nab.fragments.SettingsDataClassesFragment;
import com.bridato.syncdrive.android.ui.nab.fragments.SettingsFragment;
import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesData;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesDataImplFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesViewController;
import com.bridato.syncdrive.android.ui.nab.model.PermissionStatusNotifier;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;
import permission.PermissionManager;
import preferences.PreferenceStore;

/**
 * Implements the data-class and permission-notifier interfaces itself, so
 * getPermissionStatusNotifier hands back this same instance.
 */
public class NabSettingsActivity extends AbstractLauncherActivity
        implements DataClassesInterfaces, PermissionStatusNotifier, SettingsDataClassesFragment.SettingsDataClassesListener,
                    BackupSettingsPresenter.SettingsChangedListener, UiPreferencesPresenter.UiPreferencesCallback {

    private static final String LOG_TAG = "NabSettingsActivity";
    /**
     * Null until displaySettingsFragment creates or recovers one, so every caller below checks it
     * before use.
     */
    SettingsFragment mSettingsFragment;
    FrameLayout frameLayout;
    protected FrameLayout leftPane;
    /**
     * Built on first use in getDataClassesData and freed and nulled in releaseDataClasses, so a
     * later call builds a new instance.
     */
    DataClassesData dataClassesData;
    /**
     * The single listener set by registerPermissionStatusListener; a new registration replaces the
     * old one, and releaseDataClasses clears it.
     */
    PermissionListener permissionStatusListener;
    /**
     * Kept so displaySettingsFragment can tell a fresh start, where it adds a fragment, from a
     * recreation, where it recovers the restored one.
     */
    private Bundle mSavedInstanceState;
    /**
     * Pixel widths read from dimension resources only in two-pane mode; the float result is
     * truncated by the int cast.
     */
    private int leftPanelWidthPort;
    private int leftPanelWidthLand;
    protected Logger log;
    protected AnalyticsService analyticsService;
    ActivityIntentHandler quotaManagementAppFeature;
    NotificationFacade notificationManager;

    AnalyticsChannelReporter notificationAnalytics;

    ActivityIntentHandler whatsNewFeature;

    ActivityIntentHandler deleteAccountAppFeature;

    DataClassesDataImplFactory dataclassesDataImplFactory;

    JsonStore jsonStore;

    SyncPreferenceStore mPreferenceManager;

    PermissionManager mPermissionManager;

    PreferenceStore mPreferencesEndPoint;

    ActivityLauncher activityLauncher;


    /**
     * When set, this listener takes over the back key completely; see onKeyDown.
     */
    protected BackKeyListener backKeyListener;
    
    /**
     * Hides the storage meter bar for premium users.
     */
    private void hideStorageMeterBarForPremiumUsers() {
        frameLayout = (FrameLayout) findViewById(R.id.alert_header_fragment_container);

        // Nothing happens if the layout has no alert header container; for non-premium users the
        // header stays visible.
        if (frameLayout != null && UserType.isPremiumUser(getSignUpObject(), mNabUtil) ) {
            frameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reports each channel's opt-in state one by one, then a single summary of whether any
     * channels exist.
     */
    private void tagNotificationChannelStatus() {
        log.d(LOG_TAG, "tagNotificationChannelStatus called");

        Collection<Channel> channels = notificationManager.getChannels();
        for (Channel channel : channels) {
            int channelId = channel.getNumericId();
            // A channel counts as opted in exactly when it is not blocked.
            boolean optIn = !notificationManager.isChannelBlocked(channelId);
            notificationAnalytics.reportChannelAnalytics(channelId, optIn);
        }
        notificationAnalytics.reportAllAnalytics(notificationManager.hasChannels());
    }

    /**
     * Marks the UI as initialised and places the settings fragment in the left pane (two-pane) or
     * the single content container.
     */
    protected void displaySettingsFragment() {
        mUIInitialised = true;

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        int resId = isTwoPane() ? R.id.settings_left_pane : R.id.fragment_container;

        // After recreation the fragment manager has already restored the fragment, so a new one
        // must not be added on top of it.
        if(mSavedInstanceState == null) {

            // Only add a new settings fragment if the container holds none yet
            if(supportFragmentManager.findFragmentById(resId) == null) {

                // If the container already holds a fragment on a fresh start, this branch is
                // skipped and mSettingsFragment keeps its old value.
                mSettingsFragment = getNewSettingsFragment();

                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(resId, mSettingsFragment,null);
                transaction.commit();
            }
        } else {
                Fragment fragment = getSupportFragmentManager().findFragmentById(resId);
                // The type check leaves mSettingsFragment unchanged when the restored fragment is
                // of another type or absent.
                if(fragment instanceof SettingsFragment) {
                    mSettingsFragment = (SettingsFragment) fragment;
                }
        }
        hideStorageMeterBarForPremiumUsers();
    }

    @Override
    protected void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    protected boolean isStorageMeterBarDismissable() {
        // The storage meter bar on this screen can never be dismissed.
        return false;
    }

    /**
     * Factory hook so a subclass can supply its own SettingsFragment type.
     */
    protected SettingsFragment getNewSettingsFragment() {
        return new SettingsFragment();
    }

    @Override
    public DataClassesData getDataClassesData() {
        if (dataClassesData == null) {
            // With no factory, this returns null on every call until a factory is present.
            if (dataclassesDataImplFactory != null) {
                dataClassesData = dataclassesDataImplFactory.create(this, getSignUpObject(), false);
            }
        }

        return dataClassesData;
    }

    @Override
    public DataClassesViewController getDataClassesViewController() {
        // Copied to a local so the null check and the calls use the same reference.
        SettingsFragment settingsFragment = mSettingsFragment;
        if (settingsFragment != null) {
            SettingsDataClassesFragment sdcf = settingsFragment.getSettingsDataClassesFragment();
            if (sdcf != null) {
                return sdcf.getDataClassesViewController();
            }
        }

        return null;
    }

    @Override
    public PermissionStatusNotifier getPermissionStatusNotifier() {
        return this;
    }

    @Override
    public void releaseDataClasses() {
        if (dataClassesData != null) {
            dataClassesData.free();
            dataClassesData = null;
        }
        permissionStatusListener = null;
    }

    @Override
    protected void refreshViews(boolean theFirstSync) {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reporting runs only for request code 20 and only while the analytics feature flag is on;
        // other results are left to the superclass.
        if(20 == requestCode) {
            if (featureManagerProvider.get().isFeatureEnabled("notificationSettingsAnalyticsEnabled")) {
                tagNotificationChannelStatus();
            }
        }
    }

    @Override
    protected void setUpViews(Constants.AuthResponseStage authResponseStage, boolean theFirstSync) {

        log.d(LOG_TAG, "+setUpViews");

        /*
            No need to rebuild views if -
         (1) UI has been initialised already
                      &&
         (2) Authentication : All tests passed
        */


        if (!(mUIInitialised && Constants.AuthResponseStage.ALL_PASS == authResponseStage)) {

            if (theFirstSync) {

                // On a first sync before the UI exists the fragment is shown; once it exists, the
                // first sync only sets the offline-refresh flag, and only once.
                if (!mUIInitialised) {
                    displaySettingsFragment();
                } else if (!mOfflineModeRefreshed) {
                    mOfflineModeRefreshed = true;
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so this has to precede
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        superOnCreateNabSettingsActivity(savedInstanceState);
        setSupportProgressBarIndeterminateVisibility(false);

        // Stored before displaySettingsFragment, which reads it below.
        mSavedInstanceState = savedInstanceState;
        if (isTwoPane()) {
            setContentView(R.layout.activity_settings);
            leftPane = (FrameLayout) findViewById(R.id.settings_left_pane);
            leftPanelWidthPort = (int) getResources().getDimension(R.dimen.left_panel_width_port);
            leftPanelWidthLand = (int) getResources().getDimension(R.dimen.left_panel_width_land);
        } else {
            setContentView(R.layout.content_wrapper);
        }

        // After an upgrade within the same major and minor level, the what's-new display flag is
        // cleared.
        if(mPreferencesEndPoint.getBoolean("app_upgraded_from_same_level")){
            log.d(LOG_TAG, "onCreate : App upgraded from same Major.Minor version level, setting DisplayWhatsNew to false.");
            mPreferenceManager.clearDisplayWhatsNew();
        }

        Intent intent = getIntent();
        // The three redirects are exclusive and tried in this order; if an earlier one fires, the
        // DeleteMyAccount extra is never read and stays on the intent.
        if (showManageStorage(intent)) {
            log.d(LOG_TAG, "onCreate startActivityForResult - QuotaManagement");
            // The manage-storage screen is started without waiting for a result.
            final Intent i = quotaManagementAppFeature.createIntent(this);
            // The remaining extras are copied, if any are left; the manage-storage flag has
            // already been removed, so it is not forwarded.
            i.putExtras(intent);
            startActivity(i);
        } else if (whatsNewFeature.isAvailable() && isShowingPhoneUI()) {
            whatsNewFeature.launch(this);
        } else if (shouldRedirectToDeleteMyAccount(intent)) {
            log.d(LOG_TAG, "onCreate launchDeleteAccountActivity");
            deleteAccountAppFeature.launch(this);
        }

        // The settings fragment is set up even when a redirect was started above, so it is ready
        // when the user comes back.
        setupActionBar();
        setActionBarTitle(R.string.screen_title_settings);
        displaySettingsFragment();

        // mWaitForAuth comes from the superclass; while set, a progress dialog covers the screen.
        if (mWaitForAuth) {
            displayProgressDialog();
        }
    }

    /**
     * Consumes the flag by removing it from the intent, so a restart with the same intent (as in
     * onMultiWindowModeChanged) does not redirect again.
     */
    boolean showManageStorage(Intent intent) {
        boolean result = false;
        if (intent != null && intent.getBooleanExtra("ManageStorage", false)) {
            intent.removeExtra("ManageStorage");
            result = true;
        }
        return result;
    }

    /**
     * Same consume-once rule as showManageStorage, applied to the delete-account flag.
     */
    boolean shouldRedirectToDeleteMyAccount(Intent intent) {
        boolean result = false;
        if (intent != null && intent.getBooleanExtra("DeleteMyAccount", false)) {
            intent.removeExtra("DeleteMyAccount");
            result = true;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        superOnDestroyNabSetting();
        // Pairs with onPause: the flag stays true after a pause until the activity is destroyed
        // normally.
        mPreferencesEndPoint.putBoolean("applicationCrashed", false);
    }

    @Override
    protected void onResume() {
        superOnResumeNabSetting();
        // An analytics session starts on every resume and stops in onPause, and the screen view is
        // tracked each time.
        analyticsSessionStart();
        analyticsService.trackScreen(R.string.screen_settings);
    }

    @Override
    protected void onPause() {
        superOnPauseNabSetting();
        analyticsSessionStop();
        mPreferencesEndPoint.putBoolean("applicationCrashed", true);
    }

    @Override
    public void onSettingsDataClassesNoChange() { }

    @Override
    public void onSettingsDataClassesUpdated(DataClass[] dataClass, String userId) {

        SettingsFragment settingsFragment = mSettingsFragment;
        if (settingsFragment != null) {
            settingsFragment.onDataClassSettingUpdated(dataClass, userId);
        }
    }

    @Override
    public void onSettingsChanged() {

        SettingsFragment settingsFragment = mSettingsFragment;
        if (settingsFragment != null) {
            settingsFragment.onNetworkSettingUpdated();
        }
    }

    @Override
    public void registerPermissionStatusListener(PermissionListener listener) {
        permissionStatusListener = listener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // The permission manager gets the result first, and only then the registered listener,
        // which receives just the request code.
        log.d(LOG_TAG, "onRequestPermissionsResult called");
        //Handle the result of the runtime permission requests.
        mPermissionManager.onRequestPermissionsResult(requestCode, results, true);

        //Also the registered listener should handle the result.
        if (permissionStatusListener != null) {
            permissionStatusListener.onPermissionResults(requestCode);
        }
    }

    public void setBackKeyCallBack(BackKeyListener backKeyListener) {
        this.backKeyListener = backKeyListener;
    }

    /**
     * With back-key handling enabled, a back press goes to backKeyListener if set, whose answer is
     * returned directly even when false; otherwise to the data-class view controller, falling back
     * to super only if that returns false. Other keys always reach super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        if (mApiConfigManager.isBackKeyHandlingEnabled()) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                if (backKeyListener != null) {
                    return backKeyListener.onBackKeyPressed();
                } else {
                    DataClassesViewController dataClassesViewController = getDataClassesViewController();
                    if (dataClassesViewController != null) {
                        result = dataClassesViewController.onBack();
                    }
                }
            }
        }

        if (!result) {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        log.d(LOG_TAG, "onMultiWindowModeChanged");
        superOnMultiWindowModeChangedNabSettingsActivity(isInMultiWindowMode, newConfig);
        // Rather than adapting the layout in place, the activity restarts itself with its current
        // intent and finishes this instance.
        startActivity(getIntent());
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        log.d(LOG_TAG, "onConfigurationChanged");
        superOnConfigurationChangedNabSettingsActivity(newConfig);
        // leftPane is assigned only in two-pane mode, so single-pane layouts skip the width
        // change.
        if (isTwoPane() && leftPane != null) {
            LinearLayout.LayoutParams p = null;
            int orientation = newConfig.orientation;
            // For example, a landscape change gives the left pane leftPanelWidthLand in width and
            // full parent height.
            if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                p = new LinearLayout.LayoutParams(leftPanelWidthLand, LinearLayout.LayoutParams.MATCH_PARENT);
            } else if (Configuration.ORIENTATION_PORTRAIT == orientation) {
                p = new LinearLayout.LayoutParams(leftPanelWidthPort, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            leftPane.setLayoutParams(p);
            if (mSettingsFragment != null) {
                // The right pane is refreshed after the left pane is resized.
                mSettingsFragment.refreshRightPane();
            }
        }
    }

    protected boolean isShowingPhoneUI() {
        // Phone UI means any device that the base activity utilities do not report as a tablet.
        return !mBaseActivityUtils.isTablet();
    }

    public SettingsFragment getSettingsFragment() {
        return mSettingsFragment;
    }

    /**
     * Overridable wrappers around the super class lifecycle calls.
     */
    protected void superOnConfigurationChangedNabSettingsActivity(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected void superOnCreateNabSettingsActivity(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void superOnResumeNabSetting() {
        super.onResume();
    }

    protected void superOnDestroyNabSetting() {
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    protected void superOnMultiWindowModeChangedNabSettingsActivity(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
    }

    protected void superOnPauseNabSetting() {
        super.onPause();
    }

    private SignUpObject getSignUpObject(){

        // Read from the JSON store on every call instead of being cached in a field.
        return jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);

    }

    @Override
    public void onUiPreferencesSettingsChanged() {
        // As with the other callbacks, the update is dropped when no settings fragment is present.
        SettingsFragment settingsFragment = mSettingsFragment;
        if (settingsFragment != null) {
            settingsFragment.onUiPreferencesSettingUpdated();
        }
    }
}
