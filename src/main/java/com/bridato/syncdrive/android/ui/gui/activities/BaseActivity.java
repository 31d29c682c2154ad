/*
 * Base for the app's screens: it wraps each layout in a navigation drawer and toolbar shell, adds
 * header fragments, routes the hardware menu key to the overflow button, and keeps cast device
 * discovery in step with the activity lifecycle. Each setContentView overload either inflates the
 * child layout into the wrapper's content container or sets it directly, then calls
 * initContentView, which adds the storage meter, mini player and message board listener wherever
 * their containers exist. onCreate registers the receiver and configures the action bar, or
 * finishes when the config manager asks. onStart/onStop pair a local connectivity receiver,
 * onResume/onPause swap the cast listeners, and onPostResume/onPause pair the terms update
 * listener. shouldScanTvs, set when a menu first shows the connect item, decides whether network
 * changes and pauses touch cast discovery.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.PopupWindowCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.ui.cast.CastAppStatusListener;
import com.bridato.syncdrive.android.ui.cast.CastControllerListener;
import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.cast.CastingTriggerSource;
import com.bridato.syncdrive.android.ui.gui.dialogs.NetworkSwitchingDialogs;
import com.bridato.syncdrive.android.ui.gui.fragments.AppModeListenerRegistry;
import com.bridato.syncdrive.android.ui.gui.fragments.TermsAndConditionsFragment;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.minonia.android.features.obtazo.ui.ObtaZoCopyReceiver;
import com.minonia.android.features.music.MiniMusicPlayerFragment;
import com.minonia.android.features.storage.fragments.StorageMeterFragment;
import com.minonia.android.features.settings.backup.model.HowToBackUpSetting;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;

import app.analytics5.AnalyticsService;
import app.analytics.backup.FeatureFlaggedHowToBackUpTracker;
import app.context.factories.HowToBackUpSettingHelper;
import app.defaults.BetaLabFeatureConfiguration;
import app.feature.BundleFactory;
import app.event.ErrorCode;
import remote.description.GroupDescriptionItemManager;
import app.di.providers.LoggingHelper;
import app.logout.ModelUtilHolder;
import app.session.NavigationMenuTracker;
import network.NetworkStateMonitor;
import gallery.section.SectionNotifier;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;
import permission.PermissionGroups;
import app.search.session.SearchSession;
import storage.meter.StorageFeatures;
import app.singleton2.TermsOfServicesManager;
import app.cast.slide.TVStatusListener;
import typeface.CustomTypefaceSpan;
import app.dialog2.LargeFileWarningIntentFactory;
import navigation.ActivityWireframe;

import java.util.ArrayList;

public abstract class BaseActivity extends RootActivity implements NetworkStateMonitor, CastAppStatusListener, TVStatusListener {

    /**
     * Registered with the offline mode manager by addMessageBoardBar. Only the error callback
     * acts; the connected and online callbacks do nothing.
     */
    static final class OfflineModeNetworkListener implements OfflineModeManager.OfflineModeListener {

        /**
         * Logger handed in by the activity; because the class is static it holds no implicit
         * reference to the enclosing activity.
         */
        private com.minonia.android.util.Logger mLog;

        OfflineModeNetworkListener(com.minonia.android.util.Logger log) {
            mLog = log;
        }

        @Override
        public final void notifyNetworkConnected(Constants.AuthResponseStage stage) {
        }

        @Override
        public final void notifyNetworkError(Exception e) {
            // A ModelException whose code equals "err_io_snc_pin" is not logged. Any other
            // exception type, or a ModelException with another or a null code, is logged, because
            // equals on the literal returns false for null.
            if (!(e instanceof ModelException) || !"err_io_snc_pin".equals(((ModelException) e).getCode())) {
                mLog.e(LOG_TAG, "network error detected");
            }
        }

        @Override
        public final void notifyAppOnline() {
        }
    }

    /**
     * Intent extra read in onCreate; when true the activity stays open and sets up its action bar
     * even if shouldFinishActivity() returns true.
     */
    protected static final String IS_APP_ENTRY_ACTIVITY = "is_app_entry_activity";

    public static final String EXTRA_DISMISS_ON_APP_EXIT = "dismiss_on_app_exit";

    public static final int RESULT_UNFREEZE_ACTIVITY = 1;

    /**
     * Timeout handed to startConnection when a connectivity broadcast arrives, in place of the
     * 30000 used for the first discovery.
     */
    private static final int DISCOVERY_TIMEOUT_ON_NETWORK_CHANGE = 3000;


    /**
     * The LOG_TAG for logger.
     */
    protected static final String LOG_TAG = "BaseActivity";

    /**
     * Supplies the Bundle that addStorageMeterBar fills and sets as the storage meter fragment's
     * arguments.
     */
    protected javax.inject.Provider<Bundle> mBundleProvider;

    protected GroupDescriptionItemManager mGroupDescriptionItemManager;
    protected OfflineModeManager mOfflineModeManager;

    /**
     * Passed to the network switching dialogs in onStart, so a subclass must change it before
     * onStart runs for the change to take effect.
     */
    protected boolean mIsListenToWifiInBase = true;

    /**
     * The backup status popup; isBackupDetailPopupShown treats it as shown only when it is
     * non-null and showing, and a touch sets it back to null after dismissing it.
     */
    protected PopupWindow popupWindow;

    /**
     * Set when a menu-key down reports a long press, so that the matching up does not open the
     * overflow; cleared on every menu-key up.
     */
    private boolean mMenuKeyIsLongPress;

    /**
     * Set by onPrepareOptionsMenu once a menu carries the connect_tv item; gates both rediscovery
     * on network change and resumeConnection in cleanCastProcesses.
     */
    protected boolean shouldScanTvs = false;
    /**
     * Keeps the initial discovery to a single start per activity instance, even though
     * onPrepareOptionsMenu runs each time the menu is invalidated.
     */
    private boolean isDiscoveryDone;

    public AuthenticationStorage mAuthenticationStorage;
    public BundleFactory mBundleFactory;

    public ObtaZoCopyReceiver obtaZoCopyResultHandler;
    public ActivityHelper mBaseActivityUtils;
    public JsonStore jsonStore;
    public AuthController intentActivityManager;

    public DialogFactory dialogFactory;

    protected SearchSession reachability;

    public CastPresenter castInteractionManager;
    NavigationMenuTracker analyticsNavigationMenu;
    DataClassUtils dataClassUtils;
    public CustomTypefaceSpan mCustomTypefaceSpan;
    AnalyticsService analyticsService;
    public StorageFeatures storageInfoUpdateController;
    public TermsOfServicesManager tosManger;
    /**
     * Forwarded to the storage meter fragment as its "wait_for_config" argument.
     */
    protected boolean mNeedsWaitForConfig;
    /**
     * Read from the "is_stand_alone_version" intent extra in onCreate, false when absent.
     */
    protected boolean mIsStandAloneVersion;
    /**
     * Loaded from a boolean resource in onCreate; while false, setActionBarElevation forces every
     * elevation to zero.
     */
    protected boolean isActionBarTitleUnderlineEnabled = false;
    /**
     * The message board listener currently registered, kept so that a later addMessageBoardBar or
     * onDestroy can remove exactly that instance.
     */
    private OfflineModeManager.OfflineModeListener mOnAppNetworkChangedListener;
    protected LargeFileWarningIntentFactory mWarningFactory;
    protected NetworkSwitchingDialogs mNetworkSwitchingDialogs;
    BetaLabFeatureConfiguration betaLabFeatureConfiguration;
    /**
     * Recreated on each onStart by registerNetworkChangeReceiver and unregistered in onStop.
     */
    BroadcastReceiver networkChangeReceiver;
    AppInfoProvider packageNameHelper;
    protected ProgressDialog progressDialog;
    ModelUtilHolder logoutUtil;
    /**
     * Toggled by the support action mode callbacks; the menu-key handling reads it to choose
     * between the action mode's overflow and the toolbar's.
     */
    private boolean mIsActionModeActive;


    private TermsOfServicesManager.TosUpdateCallback tosUpdateListener = new TosUpdateListener();
    HowToBackUpSettingHelper howToBackUpSettingHelper;
    FeatureFlaggedHowToBackUpTracker howToBackUpSettingProfile;
    javax.inject.Provider<SignatureVerifier> packageSignatureHelperProvider;
    LoggingHelper loggingHelper;
    AppModeListenerRegistry onAppModeChangedObservable;

    /**
     * Reports the how-to-back-up setting to the profile tracker once: the stored flag is read
     * first and saved as true only after the report, so later launches return early, while a
     * failure before the save leaves the report to be retried.
     */
    private void sendHowToBackUpProfileAttributeIfNeeded() {
        final boolean isHowToBackupProfileTaged = preferenceManager.getBooleanPreference(
            "how_to_back_up_profile_sent_app_launch", false);
        if (isHowToBackupProfileTaged) {
            return;
        }
        final HowToBackUpSetting settingStatus = howToBackUpSettingHelper.readSetting();
        howToBackUpSettingProfile.onSettingChanged(settingStatus);
        preferenceManager.saveBoolean("how_to_back_up_profile_sent_app_launch", true);
    }

    /**
     * Replaces the terms container's contents using the same tag that
     * removeTermsAndConditionsFragment and hasTermsAndConditionsFragment look up.
     * commitAllowingStateLoss lets the commit go through after state is saved, at the cost of the
     * change being dropped if the activity is later restored.
     */
    private void showTermsAndConditionsFragment() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        final int id = R.id.terms_and_conditions_accept_fragment_container;
        final Fragment fragment = new TermsAndConditionsFragment();
        final String tag = "TermsAndConditionsHeaderFragment";
        transaction.replace(id, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    private void tagProfileAttributeForAnalyticsDataClassStatus() {
        // Data class status and the beta feature dimension are tagged only on first use of the
        // home screen.
        if (nabUiUtils.isHomeScrFirstUse()) {
            dataClassUtils.tagProfileAttributeForAnalyticsDataClassStatus();
            tagCustomDimensionForBetaFeature();
        }
    }

    protected void addMessageBoardBar() {
        // Only phone layouts that contain the message board container get a listener.
        if (!mApiConfigManager.isTablet() && getViewById(
            R.id.message_board_fragment_container) != null) {
            OfflineModeManager.OfflineModeListener listener = new OfflineModeNetworkListener(log);
            // Each setContentView call reaches here through initContentView, so the previous
            // listener is removed first to keep a single registration with the offline mode
            // manager.
            if (mOnAppNetworkChangedListener != null) {
                mOfflineModeManager.removeListener(mOnAppNetworkChangedListener);
            }
            mOnAppNetworkChangedListener = listener;
            mOfflineModeManager.addListener(listener);
        }
    }

    protected void addMiniMusicPlayer() {
        // Nothing is added when the layout has no mini player container; replace swaps any earlier
        // player fragment rather than stacking a second.
        if (getViewById(R.id.mini_music_player_fragment_container) != null) {
            final Fragment miniMusicPlayerFragment = new MiniMusicPlayerFragment();
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction
                    .replace(R.id.mini_music_player_fragment_container, miniMusicPlayerFragment, null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    protected void addStorageMeterBar() {
        // The meter appears only when the feature is enabled and the layout has the alert header
        // container.
        if (storageInfoUpdateController.isStorageMeterEnabled()
                && getViewById(R.id.alert_header_fragment_container) != null) {
            final StorageMeterFragment storageMeterFragment = createStorageMeterFragment();
            Bundle args = mBundleProvider.get();
            // Defaults to true through isStorageMeterBarDismissable, which subclasses can
            // override.
            args.putBoolean("dismissable", isStorageMeterBarDismissable());
            args.putBoolean("wait_for_config", mNeedsWaitForConfig);
            storageMeterFragment.setArguments(args);
            storageMeterFragment.setStorageListener(onAppModeChangedObservable);
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction
                    .replace(R.id.alert_header_fragment_container, storageMeterFragment, null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public void analyticsSessionStart() {
        log.d(LOG_TAG, "analyticsSessionStart(), class name: %s", getClass().getName());
        analyticsSessionManager.startSession();
    }

    public void analyticsSessionStop() {
        log.d(LOG_TAG, "analyticsSessionStop(), class name: %s", getClass().getName());
        analyticsSessionManager.stopSession();
    }

    /**
     * Shows the backup status popup full screen over the toolbar. Its y offset is the action bar
     * height minus 30, so a 56-pixel bar places it at y 26, with x offset 100; getSupportActionBar
     * must be non-null and mToolbar set.
     */
    @SuppressLint("InflateParams")
    public void backUpPopWindow() {
        popupWindow = null;
        View view = getLayoutInflater().inflate(R.layout.back_up_status_pop_up, null, false);
        LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.pop_up_main_layout);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        int actionBarHeight = getSupportActionBar().getHeight();
        PopupWindowCompat.setOverlapAnchor(popupWindow, true);


        PopupWindowCompat.setWindowLayoutType(popupWindow, 1003);

        popupWindow.showAtLocation(mToolbar, Gravity.TOP, 100, actionBarHeight - 30);
        // Every touch is consumed by returning true, so views below never receive it; the popup is
        // dismissed only while it is still showing.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (BaseActivity.this.isBackupDetailPopupShown()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return true;
            }
        });
    }

    /**
     * A short press of the menu key opens the overflow menu.
     */
    public boolean baseDispatchKeyEvent(KeyEvent event) {
        // Only the menu key is handled here; every other key falls through to super at the end.
        final int keyCode = event.getKeyCode();
        boolean menuHandled = false;
        if (KeyEvent.KEYCODE_MENU == keyCode) {
            // A held key repeats ACTION_DOWN with isLongPress set, which marks the press so the
            // final up is ignored.
            if (KeyEvent.ACTION_DOWN == event.getAction() && event.isLongPress()) {
                mMenuKeyIsLongPress = true;
            }
            else if (KeyEvent.ACTION_UP == event.getAction()) {
                if (!mMenuKeyIsLongPress) {
                    final View decorView = getWindow().getDecorView();
                    // Posted to the decor view so the search runs after the current event has been
                    // dispatched and the window's views are in place.
                    decorView.post(new Runnable() {

                        @Override
                        public final void run  () {
                            final ArrayList<View> outViews = new ArrayList<>();
                            decorView.findViewsWithText(outViews, "OVERFLOW", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                            // While an action mode is showing, the second match is clicked, which
                            // needs at least two views with "OVERFLOW" in their content
                            // description; otherwise the first match is clicked. With an action
                            // mode and one match, nothing is clicked, yet the key still counts as
                            // handled.
                            if (isActionModeActive() && 1 < outViews.size()) {
                                outViews.get(1).performClick();
                            }
                            else if (!isActionModeActive() && !outViews.isEmpty()) {
                                outViews.get(0).performClick();
                            }
                        }
                    });
                    // Reporting the key as handled skips super.dispatchKeyEvent, so onKeyUp never
                    // sees a short-press menu up.
                    menuHandled = true;
                }
                mMenuKeyIsLongPress = false;
            }
        }

        // Long-press ups, menu downs and every other key go to RootActivity's dispatch.
        return menuHandled || superDispatchKeyEventBaseActivity(event);
    }

    /**
     * Method used  to update the Android NAV DRAWER width
     *
     * @param drawerList Navigation drawer layout
     */
    protected void calculateAndSetDrawerWidth(View drawerList) {

        // Tablets and landscape screens use the fixed drawer width; portrait phones use the
        // display width minus the action bar height, so 1080 pixels wide with a 168-pixel bar
        // gives 912.
        int width;
        if (drawerList == null) {
            return;
        }

        if (mApiConfigManager.isTablet() ||
            getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = getResources().getDimensionPixelSize(R.dimen.navigation_drawer_width);
        } else {
            int actionBarHeight = getResources().getDimensionPixelSize(R.dimen.commonux_actionbar_height);
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width = size.x - actionBarHeight;
        }

        // The cast requires drawerList to be a child of a DrawerLayout; other parents' params
        // throw ClassCastException.
        ViewGroup.MarginLayoutParams params = (DrawerLayout.LayoutParams) drawerList.getLayoutParams();
        params.width = width;
        drawerList.setLayoutParams(params);
    }

    /**
     * Called from onPause: it reverses setCastListener from onResume by adding this activity back
     * as a cast listener and clearing the TV status listener, then resumes the connection only
     * after a menu has shown the connect item.
     */
    void cleanCastProcesses() {
        castInteractionManager.addCastListener(this);
        castInteractionManager.setTvStatusListener(null);

        if (shouldScanTvs) {
            castInteractionManager.resumeConnection();
        }
    }

    public void dismissPopUp() {
        if (isBackupDetailPopupShown()) {
            popupWindow.dismiss();
        }
    }

    protected boolean displayLocationReminderBar() {
        // The reminder shows only when location service is on, the 15-day check passes and the tap
        // count check returns false.
        boolean isThereTimeForShowingThePopUp = nabUiUtils.checkIf15DaysLimitCrossed();
        boolean hasUserClosedCmx = nabUiUtils.locationReminderNotificationTapCount();
        boolean isLocationServiceOn = mNabUtil.getLocationServiceStatus();

        return isLocationServiceOn && isThereTimeForShowingThePopUp && !hasUserClosedCmx;
    }

    /**
     * The toolbar title wins when both the toolbar and its title view exist; otherwise the custom
     * view's text is used. Returns null without an action bar or custom view, and throws
     * ClassCastException if the custom view is not a TextView.
     */
    public CharSequence getActionBarTitle() {

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if ((mToolbar != null && mAppTitle != null)) {
                return mAppTitle.getText();
            } else if (((TextView) actionBar.getCustomView()) != null) {
                return ((TextView) actionBar.getCustomView()).getText();
            }
        }
        return null;
    }

    public ImageView getSearchMenuItemView(final String serviceName, final SectionNotifier notifier, ActivityWireframe activityWireframe) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.asset_action_search);
        imageView.setTag(serviceName);

        // isEnabled() is read when the icon is clicked, not when it is built.
        imageView.setOnClickListener(view -> notifier.showNotice(BaseActivity.this, serviceName, activityWireframe.isEnabled()));

        return imageView;
    }

    public void hideActionBarElevation() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setElevation(0);
        }
    }

    /**
     * Called at the end of every setContentView overload, so each header part can check its
     * container against the new layout.
     */
    public void initContentView() {
        addStorageMeterBar();
        addMiniMusicPlayer();
        addMessageBoardBar();
    }

    public boolean isMandatoryPermissionGranted() {
        String[] permissions = mPermissionManager.getRequiredPermissions();
        return mPermissionManager.checkSelfPermissions2(this, permissions);
    }

    public boolean isNotificationPermissionGranted() {
        return mPermissionManager.checkSelfPermissions2(this, PermissionGroups.NOTIFICATIONS);
    }

    /**
     * The menu is invalidated so the cast item reflects the new status; on disconnect the
     * slideshow stops before the status is handed on.
     */
    @Override
    public void onAppConnectionStatusChanged(CastControllerListener.AppStatus status) {
        invalidateOptionsMenu();

        if (CastControllerListener.AppStatus.APP_DISCONNECTED == status) {
            castInteractionManager.stopSlideshow();
        }
        castInteractionManager.handleAppStatus(status);
    }

    @Override
    protected void onApplicationExitBroadcastReceived() {
        super.onApplicationExitBroadcastReceived();

        // The manager field can be null, as it is checked before clearing.
        if (mGroupDescriptionItemManager != null) {
            mGroupDescriptionItemManager.clear();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        superOnConfigurationChanged(newConfig);
        // The popup is rebuilt so its offset uses the action bar height for the new configuration.
        if (isBackupDetailPopupShown()) {
            popupWindow.dismiss();
            backUpPopWindow();
        }

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.d(LOG_TAG, "onCreate(), class name: %s", getClass().getName());

        // An exiting app stops setup right after the super call, skipping the receiver, action bar
        // and analytics tagging below.
        if (getExited()) {
            return;
        }
        isActionBarTitleUnderlineEnabled = getResources().getBoolean(
                R.bool.action_bar_title_underline_display);

        mIsStandAloneVersion = getIntent().getBooleanExtra("is_stand_alone_version", false);

        // An entry activity stays regardless; any other activity stays only if the config manager
        // does not ask it to finish.
        if (getIntent().getBooleanExtra(IS_APP_ENTRY_ACTIVITY, false) || !mApiConfigManager.shouldFinishActivity()) {
            registerReceiver();

            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                // The elevation of 8 is kept only while the title underline is enabled, otherwise
                // it becomes 0.
                setActionBarElevation(actionBar, 8);
            }
        }
        else {
            // finish() does not return early, so the analytics tagging below still runs for a
            // finishing activity.
            finish();
        }

        tagProfileAttributeForAnalyticsDataClassStatus();
        sendHowToBackUpProfileAttributeIfNeeded();
    }

    @Override
    protected void onDestroy() {
        log.d(LOG_TAG, "onDestroy(), class name: %s", getClass().getName());
        if (mOfflineModeManager != null) {
            // Removes the listener stored by addMessageBoardBar.
            mOfflineModeManager.removeListener(mOnAppNetworkChangedListener);
        }

        // Boolean.valueOf on the stored string is true only for "true" in any letter case; the
        // auth stage is reset to null only if, in addition, it is OFFLINE_MODE_ONLY and this
        // activity is the task's root.
        if (Boolean.valueOf(preferenceManager.getStringPreference(
            "ssl_pin_mismatch_shown", "false"))
                && intentActivityManager.getAuthStage()
                == Constants.AuthResponseStage.OFFLINE_MODE_ONLY
                && isTaskRoot()) {
            intentActivityManager.setAuthStage(null);
        }

        unregisterReceiver();

        // Garbage collection is requested only when the app is not exiting.
        if (!getExited()) {
            System.gc();
        }
        superOnDestroyBaseActivity();
    }

    @Override
    public void onError(final String error) {
        mWarningFactory.showWarning(this, error);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While an action mode is showing, the menu key's down is consumed here and its up opens
        // the options menu in onKeyUp.
        if (KeyEvent.KEYCODE_MENU == keyCode && isActionModeActive()) {
            return true;
        }
        return superOnKeyDownBaseActivity(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Because baseDispatchKeyEvent consumes short-press menu ups, this branch mostly sees the
        // up that ends a long press.
        if (KeyEvent.KEYCODE_MENU == keyCode && isActionModeActive()) {
            openOptionsMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        analyticsSessionManager.handleNewIntent();
        handlePushNotificationOpened(intent);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // The toolbar's home/up item acts like the back button.
        if (android.R.id.home == menuItem.getItemId()) {
            this.onBackPressed();
            return true;
        }

        if (menuItem.getItemId() == R.id.connect_tv) {
            openCastDialog();
            return true;
        }

        return superOnOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        log.d(LOG_TAG, "onPause(), class name: %s", getClass().getName());
        // Unregisters in reverse of onResume and onPostResume, finishing with RootActivity's
        // onPause.
        teardownTermsAndConditionsUpdateListener();
        cleanCastProcesses();
        obtaZoCopyResultHandler.unregister();
        superBaseActivityOnPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Registered after every resume and torn down in onPause, so the listener is only active
        // while the activity is in the foreground.
        setupTosUpdateListener();
        setTermsAndConditionsUpdateBar();
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {

        // Activities opened as a picker for get-content never enable scanning, even when their
        // menu has the connect item.
        if (menu.findItem(R.id.connect_tv) != null
                && !getIntent().getBooleanExtra("is_picker_for_get_content", false)) {
            shouldScanTvs = true;
            if (!isDiscoveryDone) {
                isDiscoveryDone = true;
                startInitialCastingDevicesDiscovery(null);
            }
        }

        // Returns true on every path, so the menu is always shown.
        castInteractionManager.updateCastMenu(menu);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code and grant results are forwarded; the permission names are dropped.
        mPermissionManager.onRequestPermissionsResult(requestCode, grantResults, true);
    }

    @Override
    protected void onRestart() {
        log.d(LOG_TAG, "onRestart(), class name: %s", getClass().getName());
        super.onRestart();
    }

    @Override
    protected void onResume(){
        log.d(LOG_TAG, "onResume(), class name: %s", getClass().getName());
        // The cast listener, slideshow check and copy receiver are set up before RootActivity's
        // onResume runs.
        setCastListener();
        updateMenuFromCastDisconnection();
        obtaZoCopyResultHandler.register(this);

        onSuperResumeBaseActivity();
        // A finishing activity still resumes the analytics session on the last line.
        if (!mApiConfigManager.shouldFinishActivity()) {
            mApiConfigManager.onActivityResumed(this);
        } else {
            finish();
        }
        analyticsSessionManager.resumeSession(this);
    }

    @Override
    protected void onStart() {
        log.d(LOG_TAG, "onStart(), class name: %s", getClass().getName());

        // Registered before super.onStart and unregistered in onStop, so broadcasts are only heard
        // while the activity is started.
        registerNetworkChangeReceiver();

        mNetworkSwitchingDialogs.onActivityStarted2(this, mIsListenToWifiInBase);
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (networkChangeReceiver != null) {
            // Unregistering a receiver the manager does not know throws IllegalArgumentException,
            // which is only logged.
            try {
                getLocalBroadcastManager().unregisterReceiver(networkChangeReceiver);
            } catch (IllegalArgumentException e) {
                log.e(LOG_TAG, "networkChangeReceiver not registered", e);
            }
        }
        log.d(LOG_TAG, "onStop(), class name: %s", getClass().getName());

        mNetworkSwitchingDialogs.onActivityStopped2(this);
        superBaseActivityOnStop();
    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {
        mIsActionModeActive = false;
        super.onSupportActionModeFinished(mode);
    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {
        mIsActionModeActive = true;
        super.onSupportActionModeStarted(mode);
    }

    protected void registerNetworkChangeReceiver() {
        // LocalBroadcastManager delivers only intents sent through it inside the app, so this
        // fires only when app code rebroadcasts the connectivity action locally.
        networkChangeReceiver = new BroadcastReceiver() {

            @Override
            public final void onReceive(final Context context, final Intent intent) {
                // Rediscovery with the shorter timeout happens only once the menu has shown the
                // connect item.
                if (BaseActivity.this.castInteractionManager != null && shouldScanTvs) {
                    startInitialCastingDevicesDiscovery(DISCOVERY_TIMEOUT_ON_NETWORK_CHANGE);
                }
            }
        };
        getLocalBroadcastManager().registerReceiver(networkChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    public void removeActionbarUnderLine(final boolean isMCAdded) {
        if (mUnderLine != null) {
            // Posted to the UI thread so it can be called from any thread; the underline is
            // visible only when isMCAdded is true and the underline resource is enabled.
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    boolean shouldBeShown = BaseActivity.this.getResources().getBoolean(
                            R.bool.action_bar_title_underline_display);
                    if (isMCAdded && shouldBeShown) {
                        mUnderLine.setVisibility(View.VISIBLE);
                    } else {
                        mUnderLine.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    protected void removeTermsAndConditionsFragment() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final String tag = "TermsAndConditionsHeaderFragment";
        // Nothing is committed when no fragment carries the tag.
        final Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    protected void setActionBarElevation(ActionBar actionBar, final float elevation) {
        // Any requested elevation is replaced by 0 while the underline is disabled.
        if (isActionBarTitleUnderlineEnabled) {
            actionBar.setElevation(elevation);
        } else {
            actionBar.setElevation(0);
        }
    }

    public void setActionBarTitle(int idRes) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            SpannableString spannableString = this.getSpanString((CharSequence) this.getResources().getString(idRes));
            // Without the toolbar shell, the title goes into an inflated custom TextView; with it,
            // the toolbar title is blanked and the text goes into mAppTitle.
            if (mToolbar == null || mAppTitle == null) {
                actionBar.setDisplayOptions(22);
                actionBar.setHomeActionContentDescription(null);
                actionBar.setCustomView(R.layout.action_bar_custom_layout);
                ((TextView) actionBar.getCustomView()).setText(spannableString);
            } else {
                actionBar.setTitle("");
                mAppTitle.setText(spannableString);
            }
            // The elevation ends up 0 on both branches.
            this.setActionBarElevation(actionBar, 0.0f);
        }
    }

    public void setActionBarTitleCenter(int layout, ActionBar actionBar) {
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        int gravity = Gravity.CENTER;
        // Wraps the custom view's content and fills the bar's height, centred.
        ActionBar.LayoutParams params= new ActionBar.LayoutParams(width, height, gravity);
        View view = getLayoutInflater().inflate(layout, null);
        actionBar.setCustomView(view, params);
    }

    protected void setCastListener() {
        // Inverse of cleanCastProcesses: the activity leaves the cast listeners and receives TV
        // status changes instead.
        castInteractionManager.removeCastListener(this);
        castInteractionManager.setTvStatusListener(this);
    }

    public void setContentView(int layoutResID, boolean showActionBar) {
        setContentView(layoutResID);
        // The action bar is hidden only when showActionBar is false; the content view is set
        // either way.
        if (!showActionBar) {
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.hide();
            }
        }
    }

    protected void setHomeActionBar() {

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.commonux_asset_action_back);
            actionBar.setHomeActionContentDescription(null);
            actionBar.setSubtitle(null);
            setActionBarElevation(actionBar, 0F);

        }
    }

    protected void setTermsAndConditionsUpdateBar() {
        // Layouts without the terms container skip both the update check and the fragment removal.
        if (getViewById(
                R.id.terms_and_conditions_accept_fragment_container) == null) {
            return;
        }
        tosManger.checkTermsUpdate();
        removeTermsAndConditionsFragment();
    }

    public void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.commonux_asset_action_back);
            actionBar.setHomeActionContentDescription(null);
            setActionBarElevation(actionBar, 0F);
        }
    }

    private void setupTosUpdateListener() {
        tosManger.registerUpdateListener();
    }

    /**
     * Package-private factory used by addStorageMeterBar, so a subclass in this package can supply
     * another fragment.
     */
    StorageMeterFragment createStorageMeterFragment() {
        return new StorageMeterFragment();
    }

    public void disallowCreateSlideShowIfNeeded(Menu menu) {
        castInteractionManager.hideSlideshowItem(menu);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return baseDispatchKeyEvent(event);
    }

    private boolean isBackupDetailPopupShown() {
        return popupWindow != null && popupWindow.isShowing();
    }

    protected void startInitialCastingDevicesDiscovery(Integer timeoutOnNetworkChange) {
        // A null timeout means the first discovery, which uses 30000; the network receiver passes
        // its shorter value.
        if (null == timeoutOnNetworkChange) {
            castInteractionManager.startConnection(this, 30000);
        } else {
            castInteractionManager.startConnection(this, timeoutOnNetworkChange);
        }
    }

    public void superSetContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    public void updateMenuFromCastDisconnection() {
        // The menu is invalidated only when a slideshow was actually stopped.
        if (castInteractionManager.isSlideshowRunning()) {
            castInteractionManager.stopSlideshow();
            invalidateOptionsMenu();
        }
    }


    @Override
    public void onError(ErrorCode errorCode) {
        castInteractionManager.showErrorDialog(this, errorCode);
    }

    void superSetContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The wrapper layout itself, or any layout when an action bar already exists, is set
        // directly; every other layout is inflated into the wrapper's content container.
        if (layoutResID != R.layout.navigation_drawer_wrapper && !hasActionBar()) {
            superSetContentView(R.layout.navigation_drawer_wrapper);
            final ViewGroup parent = (ViewGroup) getViewById(R.id.content_container);
            mToolbar = (Toolbar) getViewById(R.id.mtoolbar);
            // Needs the toolbar in the wrapper layout; a missing toolbar makes this throw
            // NullPointerException.
            mAppTitle = (TextView) mToolbar.findViewById(R.id.appTitle);
            mUnderLine = getViewById(R.id.underLine);
            // The toolbar becomes the support action bar before the child layout is inflated.
            setDefaultActionBar();
            getLayoutInflater().inflate(layoutResID, parent);
        }
        else {
            superSetContentView(layoutResID);
        }
        initContentView();
    }

    public void setActionBarTitle(CharSequence value) {
        // A null title leaves the current title unchanged.
        if (value == null) {
            return;
        }
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (mToolbar == null || mAppTitle == null) {
                SpannableString spannableString = getSpanString(value);
                actionBar.setDisplayOptions(22);
                actionBar.setHomeActionContentDescription(null);
                actionBar.setCustomView(R.layout.action_bar_custom_layout);
                actionBar.setElevation(0);
                ((TextView) actionBar.getCustomView()).setText(spannableString);
            } else {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeActionContentDescription(null);
                actionBar.setTitle("");
                this.setActionBarElevation(actionBar, 0.0f);
                // A title with the suffix recognised by the helper is shown stripped, with a
                // leading icon and padding; any other title clears those, so an icon from an
                // earlier title does not linger.
                if (mBaseActivityUtils.hasFbSuffix(value.toString())) {
                    mAppTitle.setText(mBaseActivityUtils.stripFbSuffix(value.toString()));
                    mAppTitle.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.asset_social_facebook, 0, 0, 0);
                    mAppTitle.setCompoundDrawablePadding(
                            (int) getResources().getDimension(R.dimen.facebook_icon_padding));
                } else {
                    mAppTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mAppTitle.setCompoundDrawablePadding(0);
                    mAppTitle.setText(value);
                }
            }
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // A view whose id is drawer_layout is taken as already being the wrapper and is set
        // directly with its params.
        if (view.getId() != R.id.drawer_layout && !hasActionBar()) {
            superSetContentView(R.layout.navigation_drawer_wrapper);
            ViewGroup parent = (ViewGroup) getViewById(R.id.content_container);
            parent.addView(view, params);
        }
        else {
            superSetContentView(view, params);
        }
        initContentView();
    }

    @Override
    public void setContentView(View view) {
        // Unlike the other overloads, this one wraps any view that is not the drawer layout,
        // whether or not an action bar exists.
        if (view.getId() != R.id.drawer_layout) {
            superSetContentView(R.layout.navigation_drawer_wrapper);
            ViewGroup parent = (ViewGroup) getViewById(R.id.content_container);
            parent.addView(view);
        } else {
            setSuperContentView(view);
        }
        initContentView();
    }

    public boolean showTabletUI() {
        return mBaseActivityUtils.isTablet();
    }

    /**
     * Direct route to RootActivity's onPause, called last by onPause above.
     */
    void superBaseActivityOnPause() {
        super.onPause();
    }

    void superBaseActivityOnStop() {
        super.onStop();
    }

    /**
     * Gives baseDispatchKeyEvent a path to RootActivity's dispatch for keys it does not consume.
     */
    boolean superDispatchKeyEventBaseActivity(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    protected void superOnConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    void superOnDestroyBaseActivity() {
        super.onDestroy();
    }

    boolean superOnKeyDownBaseActivity(int keyCode,
                                       KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public boolean superOnOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    public void tagCustomDimensionForBetaFeature() {
        betaLabFeatureConfiguration.tagCustomDimension();
    }

    protected void teardownTermsAndConditionsUpdateListener() {
        tosManger.unregisterUpdateListener();
    }

    /**
     * Default for the storage meter's "dismissable" argument; subclasses override to change it.
     */
    protected boolean isStorageMeterBarDismissable() {
        return true;
    }

    public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
        // Looked up from the base context each time it is called.
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getBaseContext());
    }

    public SpannableString getSpanString(CharSequence s) {
        return new SpannableString(s);
    }

    /**
     * All container checks in this class go through this method, so a subclass can change how
     * views are found.
     */
    public View getViewById(int id) {
       return findViewById(id);
    }

    protected boolean hasTermsAndConditionsFragment() {
        return getSupportFragmentManager().findFragmentByTag("TermsAndConditionsHeaderFragment") != null;
    }

    public boolean isActionModeActive() {
        return mIsActionModeActive;
    }

    public void launchPermissionActivity(boolean requestForSettings) {
        mActivityLauncher.launchPermissionActivity(this, 3, 2, requestForSettings);
    }

    public void onSuperResumeBaseActivity() {
        super.onResume();
    }

    @Override
    public void onTVStatusChanged(CastControllerListener.TVStatus value) {
        castInteractionManager.showCastUserInfoDialog(this);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    /**
     * Tells the cast presenter which trigger opened the dialog; subclasses override the default.
     */
    protected CastingTriggerSource getOpenCastDialogSource(){
        return CastingTriggerSource.APP;
    }

    protected void openCastDialog() {
        castInteractionManager.onCastRequested(this, getOpenCastDialogSource());
    }

    public void setDefaultActionBar() {
        setSupportActionBar(mToolbar);
    }

    void setSuperContentView(View view) {
        super.setContentView(view);
    }

    /**
     * Two panes only on a tablet that is not in multi-window mode.
     */
    public boolean isTwoPane() {
        return mApiConfigManager.isTablet()
                && !isInMultiWindowMode();
    }

    protected boolean isAppInWarningState() {
        return mOfflineModeManager.isAuthRequired();
    }
}
