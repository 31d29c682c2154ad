/*
 * Builds and starts the app's navigation intents: explicit intents to in-app screens, implicit
 * intents to system settings, the store and the browser, and retargeted copies of incoming share,
 * get-content and permission intents. Implementers supply the collaborators through the abstract
 * getters (intent factory, logger, package and signature helpers, preference store, config manager
 * and feature handlers), and the default methods build on them. Most builders first call
 * Objects.requireNonNull(getIntentFactory()), which throws when no factory is supplied but does
 * not otherwise use it. Custom action strings are the package name from getPackageName plus a
 * fixed suffix. The two main-screen paths, launchMainActivity and getStandAloneIntent, both call
 * initAppRuntimeState first and set the NAB auth status to true before handing off.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.text.TextUtils;

import app.activity2.ActivityIntentHandler;
import app.producers.IntentFactory;
import app.toast.ToastHelper;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.application.BaseApplication;
import com.bridato.syncdrive.android.ui.gui.activities.GetContentActivity;
import com.bridato.syncdrive.android.ui.gui.activities.MessageCenterActivity;
import com.bridato.syncdrive.android.ui.gui.activities.OneTouchUploadActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PickerDocumentActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SplashConnectingActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.bridato.syncdrive.android.ui.nab.NabBaseActivity;
import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.NotificationSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.PrivacyPolicyActivity;
import com.bridato.syncdrive.android.ui.nab.SettingsDataClassesActivity;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowStepDataClassesActivity;
import com.bridato.syncdrive.android.ui.nab.TermsOfService;
import com.bridato.syncdrive.android.ui.permission.activities.DisclosureActivity;
import com.bridato.syncdrive.android.ui.permission.activities.PermissionActivity;
import com.bridato.syncdrive.android.ui.permission.activities.SinglePermissionActivity;
import com.minonia.android.obtazo.sdk.SelectionSource;
import com.minonia.android.features.hibernation.HibernationDialogActivity;
import com.minonia.android.features.melvilin.view.SourcesSelectionActivity;
import com.minonia.android.features.userprofile.view.ProfileManagementActivity;
import com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.settings.SettingsComposableActivity;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.Objects;

public interface ActivityLauncher {
    /**
     * The dot-prefixed values are suffixes, not full actions; the matching getters below prepend
     * the package name to the same literal text.
     */
    String ACTION_ABOUT = ".ACTION_ABOUT";
    String ACTION_ANONYMOUS = ".ACTION_ANONYMOUS";
    /**
     * Platform settings actions used by launchNotificationManagerOsActivity, one per whether a
     * channel id is given.
     */
    String ACTION_APP_NOTIFICATION_SETTINGS = "android.settings.APP_NOTIFICATION_SETTINGS";
    String ACTION_CHANNEL_NOTIFICATION_SETTINGS = "android.settings.CHANNEL_NOTIFICATION_SETTINGS";
    String ACTION_CONSENT = ".ACTION_CONSENT";
    String ACTION_CONTACTS = ".ACTION_CONTACTS";
    String ACTION_DOCUMENTS = ".ACTION_DOCUMENTS";
    String ACTION_FILES = ".ACTION_FILES";
    String ACTION_GALLERY = ".ACTION_GALLERY";
    String ACTION_GALLERY_CATEGORY = ".ACTION_GALLERY_CATEGORY";
    String ACTION_MAIN = ".ACTION_MAIN";
    String ACTION_MUSIC = ".ACTION_MUSIC";
    String ACTION_MUSIC_ARTIST = ".ACTION_MUSIC_ARTIST";
    String ACTION_MUSIC_CATEGORY = ".ACTION_MUSIC_CATEGORY";
    String ACTION_PICTURES = ".ACTION_PICTURES";
    String ACTION_PICTURES_CATEGORY = ".ACTION_PICTURES_CATEGORY";
    String ACTION_PLAY_NOW = ".ACTION_PLAY_NOW";
    String ACTION_PROFILE_MANAGEMENT = ".ACTION_PROFILE_MANAGEMENT";
    String ACTION_SHARED_FOLDER = ".ACTION_SHARED_FOLDER";
    String ACTION_SUPPORT = ".ACTION_SUPPORT";
    String ACTION_TRASHCAN = ".ACTION_TRASHCAN";
    String ACTION_VIDEOS = ".ACTION_VIDEOS";
    String ACTION_VIDEOS_CATEGORY = ".ACTION_VIDEOS_CATEGORY";
    String DATA_CLASSES_ACTION = ".DATA_CLASSES_ACTION";
    /**
     * The int constants carry no meaning in this code beyond their values; where a method uses the
     * same number it is noted there.
     */
    int EXIT_ON_PROVISION = 2;
    /**
     * Platform extras that tell the notification settings screen which package and channel to
     * show.
     */
    String EXTRA_APP_PACKAGE = "android.provider.extra.APP_PACKAGE";
    String EXTRA_CHANNEL_ID = "android.provider.extra.CHANNEL_ID";
    String LOG_TAG = "ActivityLauncher";
    int MANDATORY_PERMISSION_GRANTED_NABBASE = 4;
    int MANDATORY_PERMISSION_GRANTED_NABSPLASH = 5;
    /**
     * Its value 3 is the request code that launchDisclosureActivity and launchPermissionActivity
     * test for.
     */
    int MANDATORY_PERMISSION_GRANTED_ROOTACTIVITY = 3;
    /**
     * Its value 20 is the request code launchNotificationManagerOsActivity passes, so a result
     * handler can compare against this constant.
     */
    int NOTIFICATION_SETTINGS_UPDATED = 20;
    int OPTIN_OPTOUT_SETTINGS = 18;
    /**
     * Same text as the query parameter extractPromoCode reads.
     */
    String PROMO_KEY = "promo";
    int QUOTA_UPDATED = 19;
    int UPDATE_STORAGE = 17;
    /**
     * Same text as the scheme literal fromParts builds its URI with.
     */
    String URI_PACKAGE_SCHEME = "package";

    /**
     * Takes the package manager's launch intent for this app, adds the launcher category and a
     * flag mask, so the app opens as if tapped from the home screen; it assumes a launch intent
     * exists, since the result is used without a null check.
     */
    default Intent createIntentForAppLaunch(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getApplicationContext().getPackageName());
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.addFlags(335577088);
        return intent;
    }

    /**
     * Reuses the deep-link settings intent and adds storage-management extras. The Boolean
     * argument goes through putExtra's Serializable overload, so a null value is stored as a null
     * extra instead of throwing.
     */
    default Intent createIntentForManageStorage(Context context, String deeplink, Boolean launchedFromDeeplink) {
        Intent intent = createIntentForSettings(context, deeplink);
        String promoCode = extractPromoCode(deeplink);
        // The promo_code extra is only present when the deep link has a promo parameter; readers
        // must treat its absence as no code.
        if (promoCode != null) {
            intent.putExtra("promo_code", promoCode);
        }
        intent.putExtra("from_deep_link", launchedFromDeeplink);
        intent.putExtra("ManageStorage", true);
        return intent;
    }

    /**
     * Opens the bottom-bar screen at the route given by rootPreferenceKey, passed as the
     * extraRoute extra.
     */
    default Intent createIntentForMoreItemDeepLink(Context context, String rootPreferenceKey) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(context, BottomBarActivity.class);
        intent.setFlags(805306368);
        intent.putExtra("extraRoute", rootPreferenceKey);
        return intent;
    }

    default Intent createIntentForSettings(Context context) {
        Objects.requireNonNull(getIntentFactory());
        return new Intent(context, NabSettingsActivity.class);
    }

    /**
     * Parses the deep link as a URL and returns the sanitized value of its promo query parameter,
     * or null when the link is null or has no such parameter; for example a link ending in
     * ?promo=ABC yields ABC.
     */
    default String extractPromoCode(String deeplink) {
        if (deeplink == null) {
            return null;
        }
        return new UrlQuerySanitizer(deeplink).getValue("promo");
    }

    /**
     * Each action getter concatenates getPackageName() with its suffix, so a package name p yields
     * p + ".ACTION_ABOUT"; changing the package helper changes every action string at once.
     */
    default String getActionAbout() {
        return getPackageName() + ".ACTION_ABOUT";
    }

    default String getActionAnonymous() {
        return getPackageName() + ".ACTION_ANONYMOUS";
    }

    default String getActionConsent() {
        return getPackageName() + ".ACTION_CONSENT";
    }

    default String getActionContacts() {
        return getPackageName() + ".ACTION_CONTACTS";
    }

    default String getActionDocuments() {
        return getPackageName() + ".ACTION_DOCUMENTS";
    }

    default String getActionFiles() {
        return getPackageName() + ".ACTION_FILES";
    }

    default String getActionGallery() {
        return getPackageName() + ".ACTION_GALLERY";
    }

    default String getActionGalleryCategory() {
        return getPackageName() + ".ACTION_GALLERY_CATEGORY";
    }

    default String getActionMain() {
        return getPackageName() + ".ACTION_MAIN";
    }

    default String getActionMusic() {
        return getPackageName() + ".ACTION_MUSIC";
    }

    default String getActionMusicArtist() {
        return getPackageName() + ".ACTION_MUSIC_ARTIST";
    }

    default String getActionMusicCategory() {
        return getPackageName() + ".ACTION_MUSIC_CATEGORY";
    }

    default String getActionPictures() {
        return getPackageName() + ".ACTION_PICTURES";
    }

    default String getActionPicturesCategory() {
        return getPackageName() + ".ACTION_PICTURES_CATEGORY";
    }

    default String getActionPlayNow() {
        return getPackageName() + ".ACTION_PLAY_NOW";
    }

    default String getActionProfileManagement() {
        return getPackageName() + ".ACTION_PROFILE_MANAGEMENT";
    }

    default String getActionSharedFolder() {
        return getPackageName() + ".ACTION_SHARED_FOLDER";
    }

    default String getActionSupport() {
        return getPackageName() + ".ACTION_SUPPORT";
    }

    default String getActionTrashCan() {
        return getPackageName() + ".ACTION_TRASHCAN";
    }

    default String getActionVideos() {
        return getPackageName() + ".ACTION_VIDEOS";
    }

    default String getActionVideosCategory() {
        return getPackageName() + ".ACTION_VIDEOS_CATEGORY";
    }

    default String getDataClassesAction() {
        return getPackageName() + ".DATA_CLASSES_ACTION";
    }

    /**
     * Copies the preserved intent (action, data, extras and flags) and only swaps its target to
     * PermissionActivity, so whatever the caller was launched with travels through the permission
     * screen.
     */
    default Intent getPermissionActivityIntent(Activity activity, Intent preservedIntent, int screenNumberToBedisplayed) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(preservedIntent).setComponent(new ComponentName(activity, PermissionActivity.class));
        // WHICH_SCREEN picks the screen to show; it overwrites any WHICH_SCREEN already in the
        // preserved extras.
        intent.putExtra("WHICH_SCREEN", screenNumberToBedisplayed);
        return intent;
    }

    default Intent getSettingComposableActivity(Context context) {
        Objects.requireNonNull(getIntentFactory());
        return new Intent(context, SettingsComposableActivity.class);
    }

    default Intent getSettingDataClassActivity(Context context) {
        Objects.requireNonNull(getIntentFactory());
        return new Intent(context, SettingsDataClassesActivity.class);
    }

    /**
     * Maps the two known source keys to localized titles and returns null for any other key; the
     * key must be non-null since equals is called on it. For example, "videosSources" returns the
     * videos-sources string.
     */
    default String getSourcesSelectionScreenTitle(String sourceTypePrefsKey, Context context) {
        if (sourceTypePrefsKey.equals("photosSources")) {
            return context.getString(R.string.source_selection_photos_sources);
        }
        if (sourceTypePrefsKey.equals("videosSources")) {
            return context.getString(R.string.source_selection_videos_sources);
        }
        return null;
    }

    /**
     * Builds the direct route into the bottom-bar screen, skipping the splash screen that
     * launchMainActivity uses, and sets up runtime state before the intent exists.
     */
    default Intent getStandAloneIntent(Context context, Intent i) {
        initAppRuntimeState(context);
        // No splash screen comes between: the main screen opens on a running application, as the
        // warning screen's quota shortcut opens its screen after starting the sync.
        applicationConfigManager().updateApplicationState(ApplicationState.RUNNING);
        // Unlike launchMainActivity, the auth status is saved as true unconditionally here.
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(context, BottomBarActivity.class);
        getPreferenceManager().saveNabAuthStatus(true);
        // The caller's extras go with it (its Source, and a route or auto_cast that opened the app).
        intent.putExtras(i);
        // setFlags replaces any flags, so none from the caller's intent carry over; only its
        // extras and action do.
        intent.setFlags(268468224);
        // The caller's action is copied unchanged, including a null one.
        intent.setAction(i.getAction());
        return intent;
    }

    /**
     * Starts syncing through the application object, which must be a BaseApplication or the cast
     * throws. Finishing a NabBaseActivity caller only schedules it to close, so callers still
     * start the next screen with the same context afterwards.
     */
    default void initAppRuntimeState(Context context) {
        ((BaseApplication) context.getApplicationContext()).startSyncing();
        if (context instanceof NabBaseActivity) {
            ((NabBaseActivity) context).finish();
        }
    }

    /**
     * Forwards share and get-content intents to the matching activity.
     * Returns false when the action is not handled here.
     */
    default boolean launchActivity(Activity activity, Intent intent) {
        // An intent without an action throws here rather than returning false.
        String action = intent.getAction();
        Objects.requireNonNull(action);
        switch (action) {
            case "android.intent.action.SEND":
            case "android.intent.action.SEND_MULTIPLE":
                Objects.requireNonNull(getIntentFactory());
                // A copy of the share intent keeps its data, type and extras and is retargeted to
                // OneTouchUploadActivity in a new task.
                activity.startActivity(new Intent(intent).setComponent(createComponentName(activity, OneTouchUploadActivity.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            case "android.intent.action.GET_CONTENT":
                Objects.requireNonNull(getIntentFactory());
                // setFlags replaces the copied intent's own flags with this mask, unlike the share
                // branch, which adds a flag to them.
                activity.startActivity(new Intent(intent).setComponent(createComponentName(activity, GetContentActivity.class)).setFlags(33554432));
                return true;
            default:
                return false;
        }
    }

    default void launchApp(Context context) {
        context.startActivity(createIntentForAppLaunch(context));
    }

    /**
     * Tries the app's deep link first; if no activity can handle it, logs and retries the same
     * intent with the store web link, and a second failure is only logged.
     */
    default void launchAppInPlayStore(Context context) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent("android.intent.action.VIEW");
        try {
            intent.setData(Uri.parse(context.getString(R.string.deep_link_to_app)));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            getLog().e(LOG_TAG, "ActivityNotFoundException launching play store link : %s", e, new Object[]{e});
            // setData replaces the first URI on the same intent object, so no other state needs
            // resetting before the retry.
            intent.setData(Uri.parse(context.getString(R.string.deep_link_to_play_store)));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                getLog().e(LOG_TAG, "ActivityNotFoundException  play store link launch app not found: %s", e2, new Object[]{e2});
            }
        }
    }

    /**
     * Only a missing browser is caught and logged; the new-task flag lets a non-activity context
     * start it.
     */
    default void launchBrowser(Context context, String url) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent("android.intent.action.VIEW");
        try {
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            getLog().e(LOG_TAG, "ActivityNotFoundException  browser not found to launch the url: %s", e, new Object[]{e});
        }
    }

    default void launchDeleteAccountActivity(Activity activity) {
        Intent intent = getDeleteAccountAppFeature().createIntent(activity);
        // setFlags replaces whatever flags the delete-account feature's intent carried.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Starts an implicit package-prefixed action for result with request code 9; no
     * ActivityNotFoundException handling surrounds it.
     */
    default void launchDeveloperOptionActivity(Activity activity) {
        IntentFactory intentFactory = getIntentFactory();
        String action = getPackageName() + ".DEVELOPER_OPTIONS";
        Objects.requireNonNull(intentFactory);
        activity.startActivityForResult(new Intent(action), 9);
    }

    default void launchDeviceLocationSetting(Context context) {
        Objects.requireNonNull(getIntentFactory());
        context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }

    /**
     * Same shape as launchPermissionActivity but targets DisclosureActivity. requestCode only
     * decides whether result delivery is used and whether the relaunch extra is set.
     */
    default void launchDisclosureActivity(Activity callingActivity, int requestCode, int screenType, boolean forResult) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(callingActivity, DisclosureActivity.class);
        intent.putExtra("WHICH_SCREEN", screenType);
        // Only request code 3 adds FROM_ROOTACTIVITY_TO_RELAUNCH with value 9; when forResult is
        // false the code has no other effect.
        if (3 == requestCode) {
            intent.putExtra("FROM_ROOTACTIVITY_TO_RELAUNCH", 9);
        }
        if (forResult) {
            callingActivity.startActivityForResult(intent, requestCode);
        } else {
            callingActivity.startActivity(intent);
        }
    }

    default void launchDoNotSellMyInfo(Context context) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        // The title extra receives the ccpa_url resource string, and web_link_url_type 3 separates
        // this screen from the privacy policy's types 1 and 2.
        intent.putExtra("screen_title_extra", context.getResources().getString(R.string.ccpa_url));
        intent.putExtra("web_link_url_type", 3);
        intent.addFlags(335544320);
        context.startActivity(intent);
    }

    /**
     * Document picker in view mode 0 with request code 10; the picker extras come from
     * populateIntentForPicker.
     */
    default void launchDocumentsPickerForObtaZo(Activity activity, String name) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(activity, PickerDocumentActivity.class);
        populateIntentForPicker(intent, name, "DOCUMENT", (byte) 0);
        activity.startActivityForResult(intent, 10);
    }

    default void launchErrorForNABDeactivate(Activity activity) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(activity, ErrorDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("nab_reset_code", 0);
        activity.startActivity(intent);
    }

    /**
     * Gallery picker uses view mode 2 and request code 7, unlike the other pickers' view mode 0.
     */
    default void launchGalleryPickerForObtaZo(Activity activity, String name) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(activity, PickerGridActivity.class);
        populateIntentForPicker(intent, name, "GALLERY", (byte) 2);
        activity.startActivityForResult(intent, 7);
    }

    /**
     * hideRiibbon is passed as the isTransparent extra; no task flag is added, so a non-activity
     * context is expected to already allow starting activities.
     */
    default void launchHibernationDialog(Context context, boolean hideRiibbon) {
        getLog().d(LOG_TAG, " launchHibernationDialog");
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(context, HibernationDialogActivity.class);
        intent.putExtra("isTransparent", hideRiibbon);
        context.startActivity(intent);
    }

    default void launchHomeScreen(Context context) {
        // The main menu feature builds the intent; setFlags then replaces its flags with the mask
        // used for a fresh task.
        Intent createIntent = getMainMenuAppFeature().createIntent(context);
        createIntent.setFlags(268468224);
        context.startActivity(createIntent);
    }

    /**
     * A null context is ignored silently. The runtime setup and the auth-status save happen even
     * when the method later returns because the caller's intent is a get-content one.
     */
    default void launchMainActivity(Context context, Intent i) {
        if (context == null) {
            return;
        }
        initAppRuntimeState(context);
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(context, SplashConnectingActivity.class);
        // An unauthenticated user is flagged to the splash screen with no_auth_if_succeed_earlier
        // and then saved as authenticated, so this extra appears only on the first such launch.
        if (!getPreferenceManager().isNabAuthenticated()) {
            intent.putExtra("no_auth_if_succeed_earlier", true);
            getPreferenceManager().saveNabAuthStatus(true);
        }
        // Get-content intents stop here: syncing has started and the caller may have been
        // finished, but no splash screen is started.
        if (i.getBooleanExtra("is_get_content_intent", false)) {
            return;
        }
        intent.setFlags(335577088);
        String action = i.getAction();
        // Caller extras are copied before RESET_RELAUNCHED is set, so the caller cannot override
        // that flag.
        intent.putExtras(i);
        intent.putExtra("RESET_RELAUNCHED", true);
        // hasExtra tests presence only, so from_deeplink set to false still forces the main
        // action. This key differs from the from_deep_link key createIntentForManageStorage
        // writes.
        if (i.hasExtra("from_deeplink")) {
            intent.setAction(getActionMain());
        } else if (Intent.ACTION_MAIN.equals(action) || TextUtils.isEmpty(action)) {
            // The platform MAIN action, a null action or an empty one all become the package main
            // action; for example android.intent.action.MAIN becomes p + ".ACTION_MAIN", while p +
            // ".ACTION_MUSIC" is kept as it is.
            intent.setAction(getActionMain());
        } else {
            intent.setAction(action);
        }
        context.startActivity(intent);
    }

    /**
     * The caller's class name goes in the action extra, and mandatory_permission_only limits the
     * disclosure screen to mandatory permissions.
     */
    default void launchMandatoryPermissionsActivity(Context context, String currentClassName) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(context, DisclosureActivity.class);
        intent.addFlags(335544320);
        intent.putExtra("action", currentClassName);
        intent.putExtra("mandatory_permission_only", true);
        context.startActivity(intent);
    }

    default void launchMessageCenter(Context context) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(context, MessageCenterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts the data-classes sign-up step for result with request code 2, carrying the sign-up
     * object under its versioned key.
     */
    default void launchNewSignUpFlow(Activity callingActivity, SignUpObject signUpObject) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(callingActivity, SignUpFlowStepDataClassesActivity.class);
        intent.putExtra("sign_up_object_13_5", signUpObject);
        callingActivity.startActivityForResult(intent, 2);
    }

    default void launchNotificationManagerActivity(Context context) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(context, NotificationSettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A non-null channel id opens that channel's system notification settings; otherwise the
     * app-level page opens. The package extra is set in both cases.
     */
    default void launchNotificationManagerOsActivity(Activity activity, String channelId) {
        Objects.requireNonNull(getIntentFactory());
        Intent settingsIntent = new Intent();
        if (channelId != null) {
            settingsIntent.setAction(ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            settingsIntent.putExtra(EXTRA_CHANNEL_ID, channelId);
        } else {
            settingsIntent.setAction(ACTION_APP_NOTIFICATION_SETTINGS);
        }
        settingsIntent.putExtra(EXTRA_APP_PACKAGE, activity.getPackageName());
        try {
            // Request code 20 equals NOTIFICATION_SETTINGS_UPDATED; a missing settings app is only
            // logged.
            activity.startActivityForResult(settingsIntent, 20);
        } catch (ActivityNotFoundException e) {
            getLog().e(LOG_TAG, "ActivityNotFoundException native settings app not found:", e, new Object[0]);
        }
    }

    default void launchPermissionActivity(Activity callingActivity, int requestCode, int screenType, boolean forResult) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(callingActivity, PermissionActivity.class);
        intent.putExtra("WHICH_SCREEN", screenType);
        if (3 == requestCode) {
            intent.putExtra("FROM_ROOTACTIVITY_TO_RELAUNCH", 9);
        }
        if (forResult) {
            callingActivity.startActivityForResult(intent, requestCode);
        } else {
            callingActivity.startActivity(intent);
        }
    }

    /**
     * Only a SecurityException is caught; the user then sees a toast with the generic warning
     * title instead of the permission screen.
     */
    default void launchPermissionActivityWithIntent(Activity callingActivity, Intent preservedIntent, int screenType) {
        Intent i = getPermissionActivityIntent(callingActivity, preservedIntent, screenType);
        try {
            callingActivity.startActivity(i);
        } catch (SecurityException se) {
            getLog().e(LOG_TAG, "Cannot start Activity in launchPermissionActivityWithIntent() method", se, new Object[0]);
            getToastFactory().makeToastFromText(callingActivity.getString(R.string.warning_generic_title), 1).show();
        }
    }

    default void launchPlayStoreMissingWebViewPackageException(Context context) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent("android.intent.action.VIEW");
        try {
            intent.setData(Uri.parse(context.getString(R.string.link_to_playstore_for_webview_app)));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            getLog().e(LOG_TAG, "ActivityNotFoundException  play store link launch app not found: %s", e, new Object[]{e});
        }
    }

    /**
     * web_link_url_type is 2 when opened from the legal API and 1 otherwise; the title extra is
     * the privacy_policy string.
     */
    default void launchPrivacyPolicy(Context context, boolean isOpenedFromLegalApi) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        intent.putExtra("screen_title_extra", context.getResources().getString(R.string.privacy_policy));
        if (isOpenedFromLegalApi) {
            intent.putExtra("web_link_url_type", 2);
        } else {
            intent.putExtra("web_link_url_type", 1);
        }
        intent.addFlags(335544320);
        context.startActivity(intent);
    }

    /**
     * The activity overload passes isDirectCall as upgradefromnotification and adds no flags; the
     * Context overload below always sets that extra to true.
     */
    default void launchQuotaManagementActivity(Activity activity, boolean isDirectCall) {
        Intent createIntent = getQuotaManagementAppFeature().createIntent(activity);
        createIntent.putExtra("upgradefromnotification", isDirectCall);
        activity.startActivity(createIntent);
    }

    default void launchSettingDataClass(Context context) {
        Intent intent = getSettingDataClassActivity(context);
        // setFlags on a freshly built intent, so the new-task flag is the only one set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    default void launchSettings(Context context) {
        context.startActivity(createIntentForSettings(context));
    }

    default void launchSettingsWithFlag(Context context) {
        Intent intent = createIntentForSettings(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the system details page for this app, using a package: URI that names this package.
     */
    default void launchSettingsWithPackageUri(Context context) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(fromParts(context));
        context.startActivity(intent);
    }

    default void launchShowWarningMessage(Activity activity) {
        // The bundle holds string resource IDs, not text, so WarningActivity resolves them;
        // DO_EXIT true is sent with them.
        Bundle bundle = new Bundle();
        bundle.putInt("TITLE", R.string.not_owner_account_title);
        bundle.putInt("BODY", R.string.not_owner_account_body);
        bundle.putInt("BUTTON", R.string.close);
        bundle.putBoolean("DO_EXIT", true);
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(activity, WarningActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * The requested permission name goes in ActionRequestPermission, and the caller's class name
     * goes in the action extra.
     */
    default void launchSinglePermissionActivity(Context context, String requestedPermission, String currentClassName) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(context, SinglePermissionActivity.class);
        intent.addFlags(335544320);
        intent.putExtra("action", currentClassName);
        intent.putExtra("ActionRequestPermission", requestedPermission);
        context.startActivity(intent);
    }

    /**
     * Songs picker in view mode 0 with request code 9, the same value
     * launchDeveloperOptionActivity passes.
     */
    default void launchSongsPickerForObtaZo(Activity activity, String name) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(activity, PickerSongsActivity.class);
        populateIntentForPicker(intent, name, "SONG", (byte) 0);
        activity.startActivityForResult(intent, 9);
    }

    default void launchSourcesSelectionActivity(Context context, boolean isFentaNorExceptionResolvable, String serviceTypeFromApi) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(context, SourcesSelectionActivity.class);
        // Both source extras are added only when the key is non-null and recognized; for example
        // "photosSources" adds the key and its title, while an unrecognized key adds neither.
        if (serviceTypeFromApi != null) {
            String title = getSourcesSelectionScreenTitle(serviceTypeFromApi, context);
            if (title != null) {
                intent.putExtra("sourceTypePrefsKey", serviceTypeFromApi);
                intent.putExtra("sourceTypeScreenTitle", title);
            }
        }
        intent.addFlags(805306368);
        // The notification extra is set whatever the service type is.
        intent.putExtra("fromSourcesSelectionNotification", isFentaNorExceptionResolvable);
        context.startActivity(intent);
    }

    default void launchTermsAndConditions(Context context) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(context, TermsOfService.class);
        // The terms-update path uses a flag mask and terms_of_service_update, while
        // launchTermsOfServiceUpdate below sets passive_terms_of_service_update and adds no flags.
        intent.addFlags(335577088);
        intent.putExtra("terms_of_service_update", true);
        context.startActivity(intent);
    }

    default void launchTermsOfService(Context context) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(context, TermsOfService.class);
        intent.addFlags(335544320);
        context.startActivity(intent);
    }

    default void launchTermsOfServiceUpdate(Context context) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(context, TermsOfService.class);
        intent.putExtra("passive_terms_of_service_update", true);
        context.startActivity(intent);
    }

    default void launchUserProfileView(Activity rootActivity, String previousScreen) {
        Objects.requireNonNull(getIntentFactory());
        Intent intent = new Intent(rootActivity, ProfileManagementActivity.class);
        // previousScreen is used as the extra's key, with true as its value, so the profile screen
        // tests for a key instead of reading a value.
        intent.putExtra(previousScreen, true);
        rootActivity.startActivityForResult(intent, 101);
    }

    /**
     * Implicit action built by appending .wifilogin to the package name, started for result with
     * request code 2; a missing handler is only logged.
     */
    default void launchWifiLogin(Activity callingActivity, String trigger) {
        IntentFactory intentFactory = getIntentFactory();
        String action = getPackageNameHelper().appendToPackageName(".wifilogin");
        Objects.requireNonNull(intentFactory);
        Intent intent = new Intent(action);
        intent.putExtra("Trigger", trigger);
        try {
            callingActivity.startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            getLog().e(LOG_TAG, "ActivityNotFoundException while launching Auth Activity in launchWifiLogin", e, new Object[0]);
        }
    }

    default void launchWifiLoginWithNoAnimation(Activity callingActivity, String trigger) {
        IntentFactory intentFactory = getIntentFactory();
        String action = getPackageNameHelper().appendToPackageName(".wifilogin");
        Objects.requireNonNull(intentFactory);
        Intent intent = new Intent(action);
        // Adds the flag mask 65536 to the intent; apart from that flag it matches launchWifiLogin.
        intent.addFlags(65536);
        intent.putExtra("Trigger", trigger);
        try {
            callingActivity.startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            getLog().e(LOG_TAG, "ActivityNotFoundException while launching Auth Activity in launchWifiLoginWithNoAnimation", e, new Object[0]);
        }
    }

    /**
     * Writes fixed picker extras: picker mode on, sharing off, family share on, empty collection
     * name and header hidden. The caller's name, adapter type and view mode go in alongside them.
     */
    default void populateIntentForPicker(Intent intent, String name, String adapterType, byte viewMode) {
        intent.putExtra("is_picker", true);
        intent.putExtra("is_picker_for_sharing", false);
        intent.putExtra("is_from_family_share", true);
        intent.putExtra("name", name);
        intent.putExtra("collection_name", "");
        intent.putExtra("show_header_view", false);
        intent.putExtra("adapter_type", adapterType);
        intent.putExtra("adapter_view_mode", viewMode);
        // The selection source is stored as the enum's ordinal, so reordering SelectionSource
        // changes the number the picker reads.
        intent.putExtra("selection_source", SelectionSource.ACTION_BAR.ordinal());
    }

    /**
     * Reuses the activity's own intent object, so the caller's getIntent() afterwards also carries
     * these extras and points at RestoreActivity.
     */
    default void startAutoRestoreActivity(Activity context) {
        Intent intent = context.getIntent();
        intent.putExtra("restore_type_auto_restore", true);
        intent.setClass(context, RestoreActivity.class);
        // cert_bytes holds the app signature from the signature helper and is sent to the restore
        // screen.
        intent.putExtra("cert_bytes", getPackageSignatureHelper().getSignature());
        context.startActivity(intent);
    }

    /**
     * Wraps the plain settings intent with a flag mask and the deepLinkUrl extra, which may be
     * null.
     */
    default Intent createIntentForSettings(Context context, String deepLinkUrl) {
        Intent intent = createIntentForSettings(context);
        intent.addFlags(268468224);
        intent.putExtra("deepLinkUrl", deepLinkUrl);
        return intent;
    }

    /**
     * Used from notifications: it marks the analytics and upgrade extras, records notificationName
     * as the launch source and adds the new-task flag needed from a non-activity context.
     */
    default void launchQuotaManagementActivity(Context context, String notificationName) {
        Intent intent = getQuotaManagementAppFeature().createIntent(context);
        intent.putExtra("analytics_from_notification", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("upgradefromnotification", true);
        intent.putExtra("quotaManagementLaunchSource", notificationName);
        context.startActivity(intent);
    }

    /**
     * Passes the redirect code as vzt_wifi_login instead of a trigger, and unlike the String
     * overload does not catch ActivityNotFoundException.
     */
    default void launchWifiLogin(Activity callingActivity, int redirect) {
        IntentFactory intentFactory = getIntentFactory();
        String action = getPackageNameHelper().appendToPackageName(".wifilogin");
        Objects.requireNonNull(intentFactory);
        Intent intent = new Intent(action);
        intent.putExtra("vzt_wifi_login", redirect);
        callingActivity.startActivityForResult(intent, 2);
    }

    /**
     * Supplies the config manager through which getStandAloneIntent marks the application as
     * running.
     */
    SncConfigManager applicationConfigManager();

    /**
     * launchActivity builds its targets through this method, so an implementer can override it to
     * redirect those share and get-content launches.
     */
    default ComponentName createComponentName(Activity activity, Class<?> cls) {
        return new ComponentName(activity, cls);
    }

    /**
     * Returns null unless overridden, so callers must check the result before starting it.
     */
    default Intent createIntentForManageMembers(Context context, String deeplink, Boolean launchedFromDeeplink) {
        return null;
    }

    /**
     * Builds package:<this package name> with no fragment, for example package:com.example.app.
     */
    default Uri fromParts(Context context) {
        return Uri.fromParts("package", context.getPackageName(), null);
    }

    String getActionSettings();

    ActivityIntentHandler getDeleteAccountAppFeature();

    FeatureChecker getFeatureManager();

    /**
     * Returns null unless overridden; callers must handle that.
     */
    default Intent getFreeUpSpaceActivity(Context context) {
        return null;
    }

    IntentFactory getIntentFactory();

    Logger getLog();

    ActivityIntentHandler getMainMenuAppFeature();

    /**
     * Every package-prefixed action in this interface is built from this value.
     */
    default String getPackageName() {
        return getPackageNameHelper().getPackageName();
    }

    AppInfoProvider getPackageNameHelper();

    SignatureVerifier getPackageSignatureHelper();

    SyncPreferenceStore getPreferenceManager();

    ActivityIntentHandler getQuotaManagementAppFeature();

    ToastHelper getToastFactory();

    /**
     * Does nothing unless an implementer overrides it.
     */
    default void launchSmartLinkActivity(Context context) {
    }

    /**
     * Starts the bottom-bar screen directly through getStandAloneIntent, where launchMainActivity
     * goes through SplashConnectingActivity.
     */
    default void launchStandAloneMainActivity(Context context, Intent i) {
        context.startActivity(getStandAloneIntent(context, i));
    }
}
