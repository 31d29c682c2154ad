/*
 * Guides the user through granting runtime permissions using two screens: a disclaimer, and a
 * status list with one switch per permission group. onCreate and onNewIntent call setupScreen. It
 * forwards a gatekeeper launch (an intent with an action) once the required permissions are held;
 * otherwise it picks the screen and hands off to changeUiVisibility2, which shows that screen and
 * builds the list. The continue button and the menu's text both lead to handleNextButton.
 * onRequestPermissionsResult moves from the disclaimer to the status screen while required
 * permissions are still missing. A tap on the privacy-policy link starts a worker thread.
 * messageHandler acts on that thread's messages only while it is still the current worker, and
 * onStop interrupts and clears it.
 */
package com.bridato.syncdrive.android.ui.permission.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;

import app.notification.NotificationFacade;

import app.background.BackgroundActionHandler;

import app.analytics5.AnalyticsSessionManager;
import app.analytics5.AnalyticsService;

import app.task.MmNotificationHandlerFactory;

import app.ui.LinkTextHelper;

import accessibility.AccessibilityAnnouncer;

import preferences.PreferenceStore;

import clock.TextComparator;

import app.search.session.SearchSession;

import app.fonts.FontNames;
import typeface.CustomTypefaceSpan;

import media.MediaCapabilities;

import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ThreadFactory;

import javax.inject.Inject;

import apiconfig.ApiConfigManager;
import apiconfig.FeatureChecker;

import permission.PermissionGroups;
import permission.PermissionManager;
import permission.PermissionRequest;

/**
 * Implements OnClickListener so one onClick serves both the action-bar text view and the
 * disclaimer's continue button.
 */
public class PermissionActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "PermissionActivity";
    /**
     * The three PRIVACY_ codes are the message types messageHandler reacts to; any other code
     * reaches the default branch and is ignored.
     */
    private static final int PRIVACY_POLICY_CALL = 123;
    private static final int PRIVACY_SHOW_OFFLINE_MESSAGE = 124;
    private static final int PRIVACY_CREATE_PROGRESS = 122;
    /**
     * Values for screenState; the field starts at -1, meaning no screen has been chosen yet.
     */
    private static final int SCREEN_DISCLAIMER = 1;
    private static final int SCREEN_STATUS = 2;
    /**
     * Request codes that tag base-permission requests and each PermissionRequest row;
     * handleNextButton and changeUiVisibility2 choose among them by device type and telephony
     * support.
     */
    private static final int REQUEST_CODE_BASE_PERMISSIONS_PHONE = 1;
    private static final int REQUEST_CODE_BASE_PERMISSIONS_TABLET_NEW = 10;
    private static final int REQUEST_CODE_BASE_PERMISSIONS_TABLET_OLD = 11;
    @Inject
    ThreadFactory threadFactory;
    protected TextView doneText;
    TextView folderText;
    TextView photosText;
    TextView musicText;
    TextView documentsText;
    /**
     * Non-null while a privacy-policy lookup thread is running; PrivacyPolicySpan starts one only
     * when this is null, and messageHandler or onStop set it back to null.
     */
    Thread worker;
    @SuppressLint("HandlerLeak")
    final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            boolean activeThread = false;
            // Drops messages from stale threads: if worker A is interrupted and cleared in onStop
            // and later posts PRIVACY_POLICY_CALL with obj A, then A != null, so nothing happens.
            if (msg.obj == worker) {
                activeThread = true;/*the changes happen only on active thread*/
            }
            // Reads the field set in setupScreen; the null checks cover a layout without a
            // progress view.
            View progress = progressBar;
            if (activeThread) {
                switch (msg.what) {
                    case PRIVACY_CREATE_PROGRESS:
                        if (null != progress) {
                            progress.setVisibility(View.VISIBLE);
                        }
                        break;
                    case PRIVACY_POLICY_CALL:
                        if (null != progress) {
                            progress.setVisibility(View.GONE);
                        }
                        // Opens the privacy policy, tags the analytics event only when the
                        // preferences-backup feature is on, then clears worker so a later tap can
                        // start a new lookup.
                        activityLauncher.launchPrivacyPolicy(PermissionActivity.this, false);
                        if (configProvider.get().isUserPreferencesBackupEnabled()) {
                            ArrayMap<String, String> attributes = new ArrayMap<>();
                            attributes.put("Option", "PrivacyPolicyClicked");
                            analyticsTracker.tagEvent("Permission Flow-Preamble Screen", attributes);
                        }
                        worker = null;
                        break;
                    case PRIVACY_SHOW_OFFLINE_MESSAGE:
                        if (null != progress) {
                            progress.setVisibility(View.GONE);
                        }
                        // The offline outcome hides the progress view, passes the dialog factory
                        // and this activity to the helper call, and clears worker like the success
                        // case.
                        androidx.compose.foundation.h.O(PermissionActivity.this.dialogFactory, PermissionActivity.this);
                        worker = null;
                        break;
                    default:
                        break;
                }
            }
        }
    };
    @Inject
    Logger logger;
    @Inject
    ActivityLauncher activityLauncher;
    @Inject
    NabUtil nabUtil;
    @Inject
    AnalyticsSessionManager analyticsSession;
    @Inject
    MmNotificationHandlerFactory startupInitializer;
    @Inject
    BackgroundActionHandler actionLauncher;
    @Inject
    NotificationFacade windowFlagsHelper;
    @Inject
    AppLabelReplacer disclaimerTextHelper;
    @Inject
    AccessibilityAnnouncer accessibilityHelper;

    @Inject
    Provider<FeatureChecker> configProvider;

    @Inject
    AnalyticsService analyticsTracker;
    @Inject
    FontNames fontLoader;
    @Inject
    CustomTypefaceSpan typefaceSpan;
    @Inject
    LinkTextHelper linkTextHelper;
    @Inject
    SearchSession searchSession;
    @Inject
    PermissionManager permissionManager;
    @Inject
    MediaCapabilities mediaCapabilities;
    @Inject
    DialogFactory dialogFactory;
    @Inject
    PreferenceStore preferences;
    @Inject
    protected ApiConfigManager deviceConfig;
    @Inject
    TextComparator textComparator;
    /**
     * Null until changeUiVisibility2(false) builds the list; onResume and
     * onRequestPermissionsResult check for null before refreshing it.
     */
    PermissionListAdapter permissionAdapter;
    View disclaimerView;
    View statusScreenView;
    ProgressBar progressBar;
    /**
     * Set in onCreateOptionsMenu together with doneText; setNextMenuVisible and setNextEnabled do
     * nothing while they are null.
     */
    MenuItem nextMenuItem;
    // Tracks the current screen which should be displayed
    int screenState = -1;
    private RecyclerView permissionsList;
    private LinearLayoutManager listLayoutManager;

    /**
     * Runs from onCreate and again from onNewIntent, after the new intent is stored. A gatekeeper
     * launch whose required permissions are already granted is forwarded through activityLauncher,
     * and the activity finishes before any view is touched. The screen is chosen only while
     * screenState is still -1, so a later intent keeps the current screen. Provisioned apps
     * default to the status screen and others to the disclaimer, and a WHICH_SCREEN extra
     * overrides either default.
     */
    private void setupScreen() {
        Intent intent = getIntent();
        if (isGateKeeperForIntent(intent)) {
            if (permissionManager.checkSelfPermissions2(this, permissionManager.getRequiredPermissions())) {
                activityLauncher.launchActivity(this, intent);
                finish();
                return;
            }
        }
        if (-1 == this.screenState) {
            if (this.nabUtil.isStateProvisioned()) {
                // Application already provisioned.
                // Start with status screen
                this.screenState = intent.getIntExtra("WHICH_SCREEN", SCREEN_STATUS);
            } else {
                // Application is not provisioned initially.
                // Start with disclaimer screen
                this.screenState =
                        intent.getIntExtra("WHICH_SCREEN", SCREEN_DISCLAIMER);
            }
        }

        this.disclaimerView = findViewById(R.id.permission_disclaimer);
        this.statusScreenView = findViewById(R.id.permission_status_screen);
        this.folderText = (TextView) findViewById(R.id.permissionFolder);
        this.photosText = (TextView) findViewById(R.id.permissionPhotos);
        this.musicText = (TextView) findViewById(R.id.permissionMusic);
        this.documentsText = (TextView) findViewById(R.id.permissionDocuments);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        // When true, changeUiVisibility2 hides the action bar and both screens and shows only the
        // progress bar; when false it reveals the screen for screenState and builds the permission
        // list.
        boolean displayDisclaimer = shouldShowDisclaimer()
                && !this.permissionManager.checkMediaLocation(this);


        changeUiVisibility2(displayDisclaimer);
    }

    /**
     * Safe to call before the options menu exists, because doneText is null until
     * onCreateOptionsMenu.
     */
    protected final void setNextEnabled(final boolean enabled) {
        if (this.doneText != null) {
            this.doneText.setEnabled(enabled);
        }
    }

    /**
     * With the showPermissionsDisclaimer feature off this always returns true; with it on, it
     * returns the stored permission_disclaimer_accepted flag, which handleNextButton sets to true.
     */
    protected final boolean shouldShowDisclaimer() {
        return (configProvider.get().isFeatureEnabled("showPermissionsDisclaimer"))
                ? preferences.getBoolean2("permission_disclaimer_accepted")
                : true;
    }

    /**
     * Called from onResume and onConfigurationChanged. The one injected span instance is reused
     * and spans the whole title, from index 0 to its length.
     */
    final void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeActionContentDescription(null);
            actionBar.setSubtitle(null);
            SpannableString s = new SpannableString(title);
            final CustomTypefaceSpan customSpan = typefaceSpan;
            fontLoader.getMediumFont();
            customSpan.setFontName("Roboto-Medium.ttf");
            s.setSpan(customSpan, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionBar.setTitle(s);
            actionBar.setCustomView(R.layout.action_bar_custom_layout);
        }
    }

    /**
     * Fetches the string with app labels replaced and applies bold spans through the link helper.
     * LinkMovementMethod makes the text's links respond to taps, and with a screen reader on, a
     * click listener that announces the text is added.
     */
    protected final void setStyledText(final TextView textView, final int id) {
        textView.setText(linkTextHelper.applySpans(disclaimerTextHelper.getStringWithLabel(id),
                new StyleSpan(Typeface.BOLD)));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        if (accessibilityHelper.isScreenReaderEnabled()) {
            accessibilityHelper.setAnnouncingClickListener(textView);
        }
    }

    protected final void setNextMenuVisible(final boolean visible) {
        if (this.nextMenuItem != null) {
            this.nextMenuItem.setVisible(visible);
        }
    }

    /**
     * Checks run in order: an action extra is handled by the background handler, whatever the
     * screen. On the disclaimer screen, acceptance is stored and base permissions are requested.
     * On the status screen, the activity forwards or reports a result. Every other path finishes.
     */
    protected final void handleNextButton() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("action")) {
            actionLauncher.handleDataClassEnable(this, intent.getStringExtra("action"), true);
        } else if (SCREEN_DISCLAIMER == this.screenState) {
            preferences.putBoolean("permission_disclaimer_accepted",
                    true);
            // A tablet with telephony uses code 10, a tablet without it uses 11, and a phone uses
            // 1.
            int requestCode = (deviceConfig.isTablet()) ?
                    ((permissionManager.hasTelephony())) ?
                            REQUEST_CODE_BASE_PERMISSIONS_TABLET_NEW :
                            REQUEST_CODE_BASE_PERMISSIONS_TABLET_OLD : REQUEST_CODE_BASE_PERMISSIONS_PHONE;
            // The activity finishes when the manager reports that no request was made; otherwise
            // the outcome arrives in onRequestPermissionsResult.
            if (!this.permissionManager.requestPermissionsForGroup(this, requestCode)) {
                finish();
            }
        } else if (SCREEN_STATUS == this.screenState) {
            Intent launchIntent = getIntent();
            // Gatekeeper launches forward the original intent to its target; other launches fall
            // through to the relaunch check and RESULT_OK.
            if (isGateKeeperForIntent(launchIntent)) {
                activityLauncher.launchActivity(this, launchIntent);
            } else {
                // relaunch the App if called from RootActivity
                if (9 == getIntent()
                        .getIntExtra("FROM_ROOTACTIVITY_TO_RELAUNCH", -1)) {
                    logger.d(TAG, "relaunchApp coming fromRootActivity");
                    logger.d(TAG, "relaunchApp from PermissionActivity");

                    Context context = getApplicationContext();
                    // Builds the package's launch intent and adds the launcher category before
                    // starting it, so the app's entry activity opens again.
                    Intent i = getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    startActivity(i);
                }
                setResult(Activity.RESULT_OK);
            }
            finish();
        } else {
            finish();
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so any non-empty action marks the launch as
     * a gatekeeper launch.
     */
    final boolean isGateKeeperForIntent(Intent intent) {
        // An intent carrying an action marks a launch as gatekeeper
        return !TextUtils.isEmpty(intent.getAction());
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that every @Inject field used below and in
        // setupScreen is already set.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        final MmNotificationHandlerFactory obj = this.startupInitializer;
        // Creates a handler from the injected factory and cancels its notification before the
        // layout is set.
        obj.create().cancelNotification();
        // cancel pending permission notifications
        windowFlagsHelper.cancelNotification(6554368);
        windowFlagsHelper.cancelNotification(6554624);

        setContentView(R.layout.permissions_layout);

        // replace labels in introductory text view shown to the customer
        disclaimerTextHelper.applyLabelReplacement((TextView) findViewById(R.id.introTextView));
        // Label replacement must happen before setupScreen, which may reveal these views.
        disclaimerTextHelper.applyLabelReplacement((TextView) findViewById(R.id.permissionsDisclaimerTextView));

        setupScreen();
    }

    /**
     * The menu item's action view holds the text that acts as the Next button; its clicks reach
     * onClick. It starts hidden, and onPrepareOptionsMenu shows it only on the status screen.
     */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater hold = getMenuInflater();
        hold.inflate(R.menu.permission_next_menu, menu);
        this.nextMenuItem = menu.findItem(R.id.menu_next);
        this.doneText = (TextView) this.nextMenuItem.getActionView()
                .findViewById(R.id.menuItemText);
        this.doneText.setOnClickListener(this);
        setNextMenuVisible(false);
        return true;
    }

    @Override
    protected final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // The intent must be stored before setupScreen, which reads getIntent for the action and
        // the extras.
        this.setIntent(intent);
        this.setupScreen();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Up navigation closes this screen; true is returned for every item, so no selection
        // reaches other handlers.
        if (android.R.id.home == item.getItemId()) {
            finish();
        }
        return true;
    }

    @Override
    protected final void onPause() {
        super.onPause();
        // Ends the analytics session that onResume starts, so the pair brackets each visible
        // period.
        this.analyticsSession.endSession();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // On the status screen, Next is shown and enabled only while every required permission is
        // granted. On the disclaimer screen the menu keeps the visibility it already has, and only
        // the label and enabled state change.
        if (SCREEN_STATUS == this.screenState) {
            PermissionManager permissionManager = this.permissionManager;
            this.setNextEnabled(permissionManager.checkSelfPermissions2(this, permissionManager.getRequiredPermissions()));
            this.setNextMenuVisible(true);
        } else {
            // If we were started from the background we do want to display
            // a done button rather than the next.
            if (getIntent().getBooleanExtra("FROM_BACKGROUND", false)) {
                this.doneText
                        .setText(this.getResources().getString(R.string.done));
            }
            this.setNextEnabled(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onClick(View v) {
        int vId = v.getId();
        // The menu text and the continue button share one path: an optional analytics tag, then
        // handleNextButton.
        if (R.id.menuItemText == vId || R.id.continueButton == vId) {
            if (configProvider.get().isUserPreferencesBackupEnabled()) {
                ArrayMap<String, String> attributes = new ArrayMap<>();
                attributes.put("Option", "Continue Button Clicked");
                analyticsTracker.tagEvent("Permission Flow-Preamble Screen", attributes);
            }
            handleNextButton();
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected final void onResume() {
        super.onResume();
        this.logger.d(TAG, "analyticsSessionStart(), class name: %s", this.getClass()
                .getName());
        this.analyticsSession.startSession();
        // Permissions may have changed in system settings while the activity was paused, so the
        // rows and the Next state are recomputed; a null adapter means the list was never built.
        if (SCREEN_STATUS == this.screenState
                && null != this.permissionAdapter) {
            // if status screen is the current one the displayed status information
            // might have changed in the meantime -> refresh.
            this.permissionAdapter.notifyDataSetChanged();
            PermissionManager permissionManager = this.permissionManager;
            setNextEnabled(permissionManager.checkSelfPermissions2(this, permissionManager.getRequiredPermissions()));
            setNextMenuVisible(true);
        }
        // The title is reapplied on every resume.
        this.setActionBarTitle(getResources().getString(R.string.permission_policy));
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected final void onStart() {
        super.onStart();
        // If base permissions were granted while the activity was stopped and shouldShowDisclaimer
        // returns true, the disclaimer screen closes at once.
        if ((SCREEN_DISCLAIMER == this.screenState)) {
            PermissionManager permissionManager = this.permissionManager;
            if (permissionManager.checkSelfPermissions2(this, permissionManager.getBasePermissions())) {
                /*
                 * If all base permissions are granted meanwhile and the disclaimer check passes,
                 * simply stop the activity.
                 */
                if (shouldShowDisclaimer()) {
                    finish();
                    return;
                }
            }
        }

        if (SCREEN_STATUS == this.screenState) {
            // mandatory permissions might be granted meanwhile
            // -> check whether mandatory permissions are now granted
            if (this.isGateKeeperForIntent(getIntent())) {
                PermissionManager permissionManager = this.permissionManager;
                if (permissionManager.checkSelfPermissions2(this, permissionManager.getRequiredPermissions())) {
                    handleNextButton();
                }
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Pairs permissions[i] with grantResults[i]: for permissions [A, B] and results [GRANTED,
        // DENIED], it tags Permission-A as Accepted and Permission-B as Denied.
        if (configProvider.get().isUserPreferencesBackupEnabled()) {
            int i = 0;
            for (String permission : permissions) {
                if (grantResults[i++] == PackageManager.PERMISSION_GRANTED) {
                    this.analyticsTracker.tagAttribute("Permission-" + permission,
                            "Accepted");
                } else {
                    this.analyticsTracker.tagAttribute("Permission-" + permission,
                            "Denied");
                }
            }
        }
        // On the disclaimer screen the result goes to the manager first. The activity then
        // finishes if all required permissions are held, or else switches in place to the status
        // screen with Next shown but disabled.
        if (SCREEN_DISCLAIMER == this.screenState) {
            this.permissionManager.onRequestPermissionsResult(requestCode, grantResults, true);
            PermissionManager permissionManager = this.permissionManager;
            if (permissionManager.checkSelfPermissions2(this, permissionManager.getRequiredPermissions())) {
                // all required permissions have been set -> we can finish this activity
                finish();
            } else {
                this.disclaimerView.setVisibility(View.GONE);
                this.statusScreenView.setVisibility(View.VISIBLE);
                this.screenState = SCREEN_STATUS;
                this.setNextEnabled(false);
                this.setNextMenuVisible(true);
            }
        } else if (SCREEN_STATUS == this.screenState) {
            this.permissionManager.onRequestPermissionsResult(requestCode, grantResults, true);
            PermissionManager permissionManager = this.permissionManager;
            boolean allPermissionsGranted = permissionManager.checkSelfPermissions2(this, permissionManager.getRequiredPermissions());
            // Request code 13 leads on when all required permissions are granted; otherwise
            // changeUiVisibility2(false) rebuilds the status screen and its list.
            if (requestCode == 13) {
                if (allPermissionsGranted) {
                    handleNextButton();
                } else {
                    this.changeUiVisibility2(false);
                }
            }
            this.setNextEnabled(allPermissionsGranted);
            // Only the phone base request (code 1) with every required permission granted triggers
            // saveMdnIfNeeded.
            if (requestCode == 1 && allPermissionsGranted) {
                this.nabUtil.saveMdnIfNeeded();
            }
            // Rebinding rereads each group's state, so the switches match the new grants.
            if (this.permissionAdapter != null) {
                this.permissionAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected final void onStop() {
        super.onStop();
        // Interrupting and clearing worker makes messageHandler ignore any message the thread
        // still posts.
        if (null != this.worker) {
            this.worker.interrupt();
            this.worker = null;
        }
    }

    /**
     * With visible true, only the progress bar shows, and the action bar and both screens are
     * hidden. With false, the action bar returns and the screen for screenState is shown. The
     * disclaimer screen also gets styled texts, the privacy link and the continue listener. In
     * both screen states the permission list is then rebuilt.
     */
    final void changeUiVisibility2(final boolean visible) {
        this.logger.d(TAG, "changeUiVisibility(%b)", visible);
        ActionBar actionbar = getSupportActionBar();
        if (visible) {
            if (null != actionbar) {
                actionbar.hide();
            }
            this.progressBar.setVisibility(View.VISIBLE);
            this.statusScreenView.setVisibility(View.GONE);
            this.disclaimerView.setVisibility(View.GONE);
        } else {
            if (null != actionbar) {
                actionbar.show();
            }
            this.progressBar.setVisibility(View.GONE);
            if (SCREEN_STATUS == this.screenState) {
                this.disclaimerView.setVisibility(View.GONE);
                this.statusScreenView.setVisibility(View.VISIBLE);
            } else if (SCREEN_DISCLAIMER == this.screenState) {
                this.statusScreenView.setVisibility(View.GONE);
                this.disclaimerView.setVisibility(View.VISIBLE);
                setStyledText((TextView) findViewById(R.id.permissionSubTitle),
                        R.string.permission_title_text);
                setStyledText((TextView) findViewById(R.id.permissionPhone), R.string.permission_phone_permission_disclaimer);
                setStyledText((TextView) findViewById(R.id.permissionContacts), R.string.permission_contact_permission_disclaimer);
                setStyledText((TextView) findViewById(R.id.permissionMessages), R.string.permission_sms_permission_disclaimer);
                setStyledText((TextView) findViewById(R.id.permissionCallLogs), R.string.permission_call_logs_permission_disclaimer);
                // With granular media support, the single storage text is replaced by separate
                // music and photos texts. Without it, only the storage text shows and
                // documentsText is hidden, unless the next check shows it again.
                if (this.mediaCapabilities.isGranularMediaSupported()) {
                    this.folderText.setVisibility(View.GONE);
                    setStyledText(this.musicText, R.string.permission_music_permission_disclaimer);
                    this.musicText.setVisibility(View.VISIBLE);
                    setStyledText(this.photosText, R.string.permission_photos_permission_disclaimer);
                    this.photosText.setVisibility(View.VISIBLE);
                } else {
                    setStyledText(this.folderText, R.string.permission_storage_permission_disclaimer);
                    this.folderText.setVisibility(View.VISIBLE);
                    this.musicText.setVisibility(View.GONE);
                    this.photosText.setVisibility(View.GONE);
                    this.documentsText.setVisibility(View.GONE);
                }
                // From Android R on, the documents text is shown whichever media branch ran.
                if (Build.VERSION_CODES.R <= Build.VERSION.SDK_INT) {
                    setStyledText(this.documentsText, R.string.permission_documents_permission_disclaimer);
                    this.documentsText.setVisibility(View.VISIBLE);
                }

                TextView privacyPolicy = (TextView) findViewById(R.id.permissionsPrivacyDisclaimer);
                // The privacy sentence gets normal style plus a PrivacyPolicySpan, whose click
                // starts the worker thread rather than opening a URL.
                privacyPolicy.setText(linkTextHelper.applySpans(
                        getString(R.string.permission_privacy_disclaimer),
                        new StyleSpan(Typeface.NORMAL),
                        new PrivacyPolicySpan()));
                privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
                if (accessibilityHelper.isScreenReaderEnabled()) {
                    accessibilityHelper.setAnnouncingClickListener(privacyPolicy);
                }
                // Handling of the continue button click
                final View continueButton = findViewById(R.id.continueButton);
                continueButton.setOnClickListener(this);
            }

            int requestCode;
            String[][] permissionsList;
            // Get mandatory permissions list depending on the device type
            ArrayList<PermissionRequest> permissionRequests = new ArrayList<>();

            Intent intent = getIntent();
            Bundle extras = null;
            if (intent != null) {
                extras = intent.getExtras();
            }

            // With or without the mandatory_permission_only extra, the choice is the same: phones
            // use code 1 with the build's groups, tablets with telephony use 10 with the media
            // groups, and other tablets use 11 with the storage groups.
            if (extras != null && extras.containsKey("mandatory_permission_only")) {
                if (!this.deviceConfig.isTablet()) {
                    requestCode = REQUEST_CODE_BASE_PERMISSIONS_PHONE;
                    permissionsList = this.permissionManager.getPermissionGroupsForBuild();
                } else {
                    if ((this.permissionManager.hasTelephony())) {
                        requestCode = REQUEST_CODE_BASE_PERMISSIONS_TABLET_NEW;
                        permissionsList = this.permissionManager.getMediaPermissionGroups();
                    } else {
                        requestCode = REQUEST_CODE_BASE_PERMISSIONS_TABLET_OLD;
                        permissionsList = this.permissionManager.getStoragePermissionGroups();
                    }
                }
            } else if (!this.deviceConfig.isTablet()) {
                requestCode = REQUEST_CODE_BASE_PERMISSIONS_PHONE;
                permissionsList = this.permissionManager.getPermissionGroupsForBuild();
            } else {
                // tablets use a different set of mandatory permissions
                if ((this.permissionManager.hasTelephony())) {
                    requestCode = REQUEST_CODE_BASE_PERMISSIONS_TABLET_NEW;
                    permissionsList = this.permissionManager.getMediaPermissionGroups();
                } else {
                    requestCode = REQUEST_CODE_BASE_PERMISSIONS_TABLET_OLD;
                    permissionsList = this.permissionManager.getStoragePermissionGroups();
                }

            }

            // generate PermissionRequest objects for permission groups with their display texts
            for (String[] permissions : permissionsList) {
                String[] strings = null;

                if ((!Arrays.equals(PermissionGroups.PHONE_STATE, permissions))
                        && (!Arrays.equals(PermissionGroups.PHONE_NUMBERS, permissions))) {
                    if ((Arrays.equals(PermissionGroups.LEGACY_STORAGE_PERMISSIONS, permissions))
                            || (Arrays.equals(PermissionGroups.LEGACY_STORAGE_PERMISSIONS_PAIR, permissions))) {
                        if (this.deviceConfig.isTablet()) {
                            strings = getResources().getStringArray(R.array.app_permission_tablet_phone_storage_texts);
                        } else {
                            strings = getResources().getStringArray(R.array.app_permission_phone_storage_texts);
                        }
                    } else if (Arrays.equals(PermissionGroups.MEDIA_IMAGES_VIDEO, permissions)) {
                        strings = getResources().getStringArray(R.array.app_permission_photos_videos_texts);
                    } else if (Arrays.equals(PermissionGroups.MEDIA_AUDIO, permissions)) {
                        strings = getResources().getStringArray(R.array.app_permission_music_texts);
                    } else if (Arrays.equals(PermissionGroups.CONTACTS_AND_ACCOUNTS, permissions)) {
                        if (this.deviceConfig.isTablet()) {
                            strings = getResources().getStringArray(R.array.app_permission_tablet_contacts_texts);
                        } else {
                            strings = getResources().getStringArray(R.array.app_permission_contacts_texts);
                        }

                    } else if (Arrays.equals(PermissionGroups.SMS, permissions)) {
                        strings = getResources().getStringArray(R.array.app_permission_sms_texts);
                    } else if (Arrays.equals(PermissionGroups.CALL_LOG, permissions)) {
                        strings = getResources().getStringArray(R.array.app_permission_call_log_texts);
                    }
                } else {
                    // phone state and phone numbers share the same texts
                    if (this.deviceConfig.isTablet()) {
                        strings = getResources().getStringArray(R.array.app_permission_tablet_phone_state_texts);
                    } else {
                        strings = getResources().getStringArray(R.array.app_permission_phone_state_texts);
                    }
                }

                // Arrays with fewer than two entries are skipped, so every row has both a title
                // and a message.
                if ((strings != null) && (strings.length >= 2)) {
                    permissionRequests.add(new PermissionRequest(requestCode, strings[0], strings[1], permissions));
                }
            }
            // Each call creates a new layout manager and adapter, replacing any earlier list.
            this.permissionsList = (RecyclerView) this.findViewById(R.id.permissionsList);
            this.permissionsList.setHasFixedSize(true);
            this.listLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            this.permissionsList.setLayoutManager(this.listLayoutManager);
            this.permissionAdapter = new PermissionListAdapter(permissionRequests);
            this.permissionsList.setAdapter(this.permissionAdapter);
            // Invalidating the menu makes onPrepareOptionsMenu run again, so Next matches the
            // screen just shown.
            this.supportInvalidateOptionsMenu();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public final void onBackPressed() {
        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity, so Back leaves the flow entirely.
        finishAffinity();
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        // Reapplies the styled title after a configuration change handled by the activity itself.
        super.onConfigurationChanged(newConfig);
        this.setActionBarTitle(this.getResources().getString(R.string.permission_policy));
    }

    /**
     * Holds the rows built in changeUiVisibility2. Grant state is queried on every bind, not
     * stored, so notifyDataSetChanged is enough to refresh the switches.
     */
    final class PermissionListAdapter extends RecyclerView.Adapter {
        /** The screen that owns this list, for the row listeners. */
        final PermissionActivity activity = PermissionActivity.this;
        ArrayList<PermissionRequest> items;

        public PermissionListAdapter(ArrayList<PermissionRequest> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public final PermissionItemHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            final View view = inflater.inflate(R.layout.permission_list_item, parent, false);
            return new PermissionItemHolder(view);
        }

        @SuppressLint("RecyclerView")
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            PermissionItemHolder permissionItem = (PermissionItemHolder) viewHolder;
            boolean granted = permissionManager.checkSelfPermissions2(PermissionActivity.this,
                    items.get(position).getPermissions());

            permissionItem.headerText.setText(items.get(position).getTitle());
            permissionItem.messageText.setText(items.get(position).getMessage());
            if (granted) {
                permissionItem.toggle.setContentDescription(getString(R.string.permission_granted,
                        items.get(position).getTitle()));
            } else {
                permissionItem.toggle.setContentDescription(getString(R.string.permission_not_granted,
                        items.get(position).getTitle()));
            }

            if (granted) {
                permissionItem.toggle.setClickable(false);
                permissionItem.toggle.setOnCheckedChangeListener(null);
            } else {
                permissionItem.toggle.setClickable(true);
                permissionItem.toggle.setOnCheckedChangeListener(new CheckedChangeListener(this, granted,
                        permissionItem, position));
            }
            // The listener is set before setChecked, so when a recycled switch changes state, only
            // the listener for this row is notified.
            permissionItem.toggle.setChecked(granted);
        }

        @Override
        public final int getItemCount() {
            // The count is fixed at construction, which is consistent with setHasFixedSize in
            // changeUiVisibility2.
            return items.size();
        }

        /**
         * Caches the three row views so binding does not look them up again.
         */
        public final class PermissionItemHolder extends RecyclerView.ViewHolder {

            @SuppressLint("UseSwitchCompatOrMaterialCode")
            public Switch toggle;
            public TextView headerText;
            public TextView messageText;

            public PermissionItemHolder(@NonNull View itemView) {
                super(itemView);
                headerText = (TextView) itemView.findViewById(R.id.permission_header);
                messageText = (TextView) itemView.findViewById(R.id.permission_message);
                toggle = (Switch) itemView.findViewById(R.id.permission_switch);
            }
        }
    }

    /**
     * A link span with an empty URL whose click is overridden, so tapping it runs the lookup
     * thread rather than opening a link.
     */
    protected final class PrivacyPolicySpan extends URLSpan {
        /** The screen that owns this link, for the lookup runnable. */
        final PermissionActivity activity = PermissionActivity.this;

        PrivacyPolicySpan() {
            super("");
        }

        @Override
        public final void onClick(View widget) {
            // Taps while a lookup is running are ignored, so at most one thread started here runs
            // at a time.
            if (worker == null) {
                worker = threadFactory.newThread(new StateMessageRunnable(this));
                worker.start();
            }
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            // Keeps the link styling from URLSpan but removes the underline.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
