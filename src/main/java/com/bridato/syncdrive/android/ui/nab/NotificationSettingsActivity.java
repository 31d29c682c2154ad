/*
 * Shows the app's notification settings screen, placing one of two fragments each time it resumes,
 * chosen by notificationManager.areNotificationsEnabled(). Lifecycle callbacks go through
 * package-private superOn* wrappers and pair analytics session start and stop with resume and
 * pause. Back and the action bar's up button both go through showSettingsActivity, which opens the
 * settings screen only when this activity is the root of its task.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import app.notification.AnalyticsChannelReporter;

import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.nab.fragments.NotificationSettingsDisabledFragment;
import com.bridato.syncdrive.android.ui.nab.fragments.NotificationSettingsFragment;
import com.minonia.pcloud.android.syncdrive.R;

public class NotificationSettingsActivity extends BaseActivity {

    public static final String LOG_TAG = "NotificationSettingsActivity";
    /**
     * Match the action, "package:" URI prefix and extra keys that the Android system screen for
     * one app's notification settings understands.
     */
    public static final String ANDROID_SETTINGS_APP_NOTIFICATION_SETTINGS = "android.settings.APP_NOTIFICATION_SETTINGS";
    public static final String PACKAGE = "package:";
    public static final String APP_PACKAGE = "app_package";
    public static final String APP_UID = "app_uid";
    /**
     * Set by NotificationSettingsActivity_MembersInjector.injectNotificationAnalytics; it is the
     * only injected field this class declares itself.
     */
    @Inject
    AnalyticsChannelReporter notificationAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No fragment is added here, because refreshUi in onResume supplies the content on every
        // resume, including the first.
        superOnCreate(savedInstanceState);
        setActionBar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a task-root instance, back opens settings and finishes this activity, but the key
        // still goes to super, so default back handling runs either way.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            showSettingsActivity();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow does the same settings hop as back, then finishes. The event is consumed,
        // so super never sees it.
        if (android.R.id.home == item.getItemId()) {
            showSettingsActivity();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // The super call runs first, then analytics stop. onResume mirrors this with super first,
        // then analytics start.
        superOnPauseNotifManagerActivity();
        analyticsSessionStop();
    }

    @Override
    protected void onResume() {
        superOnResumeNotifManagerActivity();
        analyticsSessionStart();
        analytics.trackScreen(R.string.screen_notification_manager);
        // This runs on every resume, so if the notification state changed while the app was away,
        // the matching fragment replaces the old one.
        refreshUi();
    }

    /**
     * The lifecycle methods call these package-private wrappers instead of super directly, so a
     * same-package subclass can replace the super step.
     */
    void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void superOnPauseNotifManagerActivity() {
        super.onPause();
    }

    void superOnResumeNotifManagerActivity() {
        super.onResume();
    }

    void refreshUi() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Each call replaces whatever sits in android.R.id.content with a new fragment instance
        // and no tag, so repeated resumes never stack fragments.
        if (notificationManager.areNotificationsEnabled()) {
            log.d(LOG_TAG, "native notif is enabled");
            NotificationSettingsFragment notificationFragment = new NotificationSettingsFragment();
            FragmentTransaction fragmentTx = fragmentManager.beginTransaction();
            fragmentTx.replace(android.R.id.content, notificationFragment, null);
            fragmentTx.commit();
        } else {
            log.d(LOG_TAG, "native notif is disabled");
            NotificationSettingsDisabledFragment notificationDisabledFragment = new NotificationSettingsDisabledFragment();
            FragmentTransaction fragmentTx = fragmentManager.beginTransaction();
            fragmentTx.replace(android.R.id.content, notificationDisabledFragment, null);
            fragmentTx.commit();
        }
    }

    void setActionBar() {
        setActionBarTitle(R.string.screen_title_notification_manager);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setHomeAsUpIndicator(R.drawable.commonux_asset_action_back);
            bar.setHomeActionContentDescription(null);
            bar.setSubtitle(null);
        }
    }

    protected void showSettingsActivity() {
        // Only a task-root instance opens settings and finishes; otherwise this does nothing.
        if (isTaskRoot()) {
            mActivityLauncher.launchSettings(this);
            finish();
        }
    }
}
