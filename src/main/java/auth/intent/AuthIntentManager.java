/*
 * Turns authentication outcomes and navigation action strings into Android activity launches.
 * Requests enter through handleIntent or onAuthMessage and reach launchAuthFlow. When remote
 * config enables consent collection, that method routes to the consent screen and carries the
 * original intent along; otherwise it asks the auth session to retry and passes the result to
 * navigateWithIntent. For non-anonymous actions, isAuthIntent maps the action to a target activity
 * and starts it. Results go to a weakly held AuthCallback, and the initialized flag, that callback
 * and the session's auth stage are shared across calls.
 */
package auth.intent;

import clientsync.CommonUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.activity2.ActivityIntentHandler;
import app.api.session.IntentComposeHost;
import app.dialog2.LargeFileWarningIntentFactory;
import app.feature.BundleFactory;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import auth.AuthStateManager;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.gui.activities.AboutActivity;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.bridato.syncdrive.android.ui.gui.activities.ArtistViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.ConnectionsViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.ConsentConnectingActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.ListActivity;
import com.bridato.syncdrive.android.ui.gui.activities.MusicViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.PlayNowActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SongsActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SupportActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowStepDataClassesActivity;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.printshop.PrintShopComponentUtils;
import com.minonia.android.features.obtazo.ui.ObtaZoActivity;
import com.minonia.android.features.music.PlayNowStore;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import offlinemode.auth.AuthCallback;
import offlinemode.auth.AuthController;
import offlinemode.auth.OfflineModeManager;

import javax.inject.Provider;

import app.producers.IntentFactory;

import tasks.DelayedAction;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

import endpoint.DeviceInfo;

/**
 * Implements AuthController for authentication and navigation, and ConfigListener so that
 * onConfigChanged2 runs once handleIntent has registered this instance with the config manager.
 */
public final class AuthIntentManager implements AuthController, SncConfigManager.ConfigListener {

    private static final String CONTEXT_IS_NULL = "context is null";
    /**
     * Extra key that navigateWithIntent sets on the routed intent, holding the boolean it was
     * given (in the non-consent path, the result of handleAuthRetry).
     */
    private static final String WAITING_FOR_AUTH = "waiting_for_auth";
    /**
     * Set to true on the shared extras bundle, so it travels with each warning screen that
     * isAuthError starts.
     */
    private static final String EXIT_KEY = "do_intent_activity_manager_exit";

    private final Context context;
    private final AuthStateManager authSession;
    private final DeviceInfo userEndPoint;
    private final SncConfigManager accountManager;
    private final Logger logger;
    private final SyncPreferenceStore settings;
    private final OfflineModeManager authStatus;
    private final LargeFileWarningIntentFactory intentFactory;
    private final ActivityRuntimeState featureFlags;
    /**
     * Bound to the main looper, so delayed actions posted from any thread run on the UI thread.
     */
    private final Handler mainHandler;
    /**
     * Held as a Provider, so the play-now store is looked up only when the play-now action is
     * routed, which is also why it is null-checked there.
     */
    private final Provider<PlayNowStore> musicProvider;
    final BundleFactory castContext;
    final IntentFactory intentBuilder;
    private final ActivityLauncher activityLauncher;
    private final IntentComposeHost trashCanLauncher;
    private final Provider<FeatureChecker> remoteConfig;
    final ActivityIntentHandler mainLauncher;

    /**
     * Only onConfigChanged2 and logout set this, always to true, and nothing in this class sets it
     * back to false; it is passed to onAuthFailed and returned by isAuthInProgress.
     */
    private boolean initialized;
    /**
     * Weak reference, so this manager does not keep the callback alive; get() yields null once the
     * callback is collected, so every use goes through getAuthListener and a null check.
     */
    private WeakReference<AuthCallback> authListener;

    public AuthIntentManager(Context context, AuthStateManager authSession, DeviceInfo userEndPoint,
                      SncConfigManager accountManager, Logger logger, SyncPreferenceStore settings,
                      OfflineModeManager authStatus, LargeFileWarningIntentFactory intentFactory,
                      ActivityRuntimeState featureFlags, Provider<PlayNowStore> musicProvider,
                      BundleFactory castContext, IntentFactory intentBuilder,
                      ActivityLauncher activityLauncher, IntentComposeHost trashCanLauncher, Provider<FeatureChecker> remoteConfig, ActivityIntentHandler mainLauncher) {
        this.context = context;
        this.authSession = authSession;
        this.userEndPoint = userEndPoint;
        this.accountManager = accountManager;
        this.logger = logger;
        this.settings = settings;
        this.authStatus = authStatus;
        this.intentFactory = intentFactory;
        this.featureFlags = featureFlags;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.musicProvider = musicProvider;
        this.castContext = castContext;
        this.intentBuilder = intentBuilder;
        this.activityLauncher = activityLauncher;
        this.trashCanLauncher = trashCanLauncher;
        this.remoteConfig = remoteConfig;
        this.mainLauncher = mainLauncher;
    }

    /**
     * Returns true only when it started a warning activity. A ModelException with code
     * err_no_space_on_device opens the no-space warning. Connection-type codes are only logged,
     * and the SNC pin code returns false at once. Otherwise, when connectivity warnings are
     * allowed, the authorization-failure warning opens only when the message is null or empty and
     * the code is "401": code "401" with message "" shows it, while code "401" with message
     * "expired" is just logged. Any other exception type yields false.
     */
    @Override
    public boolean isAuthError(final Exception e) {
        final Context ctx = this.context;
        if (ctx == null) {
            logger.d("IntentActivityManagerImpl", CONTEXT_IS_NULL);
            return false;
        }

        logger.d("IntentActivityManagerImpl", "handleGuiException.called, after, e: %s", e);

        boolean isHandled = false;
        final Bundle extra = new Bundle();
        // One bundle is shared by both warning launches, so each of them carries the exit flag.
        extra.putBoolean(EXIT_KEY, true);

        if (e instanceof ModelException) {
            final ModelException me = (ModelException) e;
            final String errorCode = me.getCode();
            if ("err_no_space_on_device".equals(errorCode)) {
                final Intent intent = intentFactory.getWarningIntent(context, "err_no_space_on_device");
                // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TOP
                // brings an existing instance of the warning forward instead of stacking a new
                // one.
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(extra);
                context.startActivity(intent);
                isHandled = true;

            } else if (errorCode != null
                    && ("err_conn".equals(errorCode)
                            || errorCode
                                    .contains("Network unreachable")
                            || errorCode
                                    .contains("java.net.UnknownHostException"))) {
                // Only logs, and isHandled stays false, so the caller still treats the error as
                // unhandled.
                logger.d(
                        "IntentActivityManagerImpl",
                        "entering offline mode, errorCode: %s",
                        errorCode);

            } else if ("err_io_snc_pin".equals(errorCode)) {
                logger.d("IntentActivityManagerImpl",
                        "Ignoring SNC pin error, errorCode: %s",
                        errorCode);
                return false;
            } else if (featureFlags.isConnectivityWarningAllowed()) {

                final String mess = me.getMessage();
                // String.valueOf(HTTP_UNAUTHORIZED) is "401"; a non-empty message or any other
                // code skips the warning.
                if ((mess != null && !mess.isEmpty())
                        || !String.valueOf(HttpURLConnection.HTTP_UNAUTHORIZED).equals(me.getCode())) {
                    logger.e("IntentActivityManagerImpl", "Exception caught, %s", mess);
                    isHandled = false;
                } else {
                    // TITLE and HEAD both use the same heading string resource.
                    extra.putInt("TITLE", R.string.warning_authorization_fail_head);
                    extra.putInt("HEAD", R.string.warning_authorization_fail_head);
                    extra.putInt("BODY", R.string.warning_authorization_fail_body);
                    extra.putBoolean("SEND_TO_LOCALYTICS", true);
                    final Intent intent = new Intent(context, WarningActivity.class);
                    intent.putExtras(extra);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    isHandled = true;
                }
            }
        }
        return isHandled;
    }

    /**
     * A null argument is ignored and keeps the previous callback; only refreshAuth clears the
     * reference.
     */
    @Override
    public void setAuthCallback(AuthCallback authListener) {
        logger.d("IntentActivityManagerImpl", "setIntentActivityAuthListener: %s", authListener);
        if (authListener != null) {
            this.authListener = new WeakReference<>(authListener);
        }
    }

    /**
     * Maps the intent's action to a target activity, with the first matching branch winning, then
     * copies the incoming extras and flags and starts it. Returns true when an activity was
     * started. It returns false for a null context or an empty action. Any other unmatched action
     * falls through to the main screen.
     */
    @Override
    public boolean isAuthIntent(final Intent intent) {
        boolean isHandled = false;
        final Bundle extras = com.google.android.gms.cast.b_2.a(castContext);
        // With a null context the method logs and returns false without reading the intent.
        if (context == null) {
            logger.e("IntentActivityManagerImpl", CONTEXT_IS_NULL + " in startActivity()");
        } else {
            final String action = intent.getAction();
            logger.d("IntentActivityManagerImpl", "intent.getAction() %s", action);
            if (TextUtils.isEmpty(action)) {
                return false;
            }
            Intent intentToLaunch = null;
            if (getActionPictures().equals(action)) {
                extras.putString("adapter_type", "PICTURE");
                intentToLaunch = new Intent(context, GridListViewPager.class);
                intentToLaunch.putExtras(extras);
            } else if (getActionGallery().equals(action)) {
                extras.putString("adapter_type", "GALLERY");
                intentToLaunch = new Intent(context, GridListViewPager.class);
                intentToLaunch.putExtras(extras);
            } else if (activityLauncher.getActionPicturesCategory().equals(action)
                    || activityLauncher.getActionGalleryCategory().equals(action)
                    || activityLauncher.getActionVideosCategory().equals(action)) {
                intentToLaunch = new Intent(context, GridActivity.class);
                intentToLaunch.putExtras(extras);
            } else if (getActionMusic().equals(action)) {
                intentToLaunch = CommonUtils.newIntent(intentBuilder, context, MusicViewPager.class);
                // The picker flag is read from the base bundle, not from the incoming intent; when
                // it is set, the main screen is opened instead of the music pager.
                if (!extras.getBoolean("is_picker_for_get_content", false)) {
                    intentToLaunch.putExtras(extras);
                } else {
                    intentToLaunch = mainLauncher.createIntent(context);
                }
            } else if (activityLauncher.getActionMusicCategory().equals(action)) {
                intentToLaunch = new Intent(context, SongsActivity.class);
                intentToLaunch.putExtras(extras);
            } else if (activityLauncher.getActionMusicArtist().equals(action)) {
                intentToLaunch = new Intent(context, ArtistViewPager.class);
                intentToLaunch.putExtras(extras);
            } else if (activityLauncher.getActionPlayNow().equals(action)) {
                // Play-now opens only when the store has content; otherwise it falls back to the
                // music pager. Neither of these branches copies the base extras.
                if (musicProvider != null && !musicProvider.get().isEmpty()) {
                    intentToLaunch = CommonUtils.newIntent(intentBuilder, context, PlayNowActivity.class);
                } else {
                    intentToLaunch = CommonUtils.newIntent(intentBuilder, context, MusicViewPager.class);
                }
            } else if (getActionVideos().equals(action)) {
                extras.putString("adapter_type", "MOVIE");
                intentToLaunch = new Intent(context, GridListViewPager.class);
                intentToLaunch.putExtras(extras);
            } else if (activityLauncher.getActionDocuments().equals(action)) {
                // Documents are shown sorted by versionCreated in descending order; a
                // caller-supplied name is kept, and otherwise the localized default is used.
                extras.putString("adapter_type", "DOCUMENT");
                extras.putString("field", "versionCreated");
                extras.putString("direction", "desc");
                if (!extras.containsKey("name")) {
                    final String docs = this.context.getString(R.string.dataclass_docs);
                    extras.putString("name", docs);
                }
                extras.putInt("options_menu_res_id",
                        R.menu.documents_options_menu);
                intentToLaunch = new Intent(context, GridListViewPager.class);
                intentToLaunch.putExtras(extras);
            } else if (getActionFiles().equals(action)) {
                // Files keeps any adapter type and name already present and fills in the defaults
                // only when they are missing.
                if (!extras.containsKey("adapter_type")) {
                    extras.putString("adapter_type",
                            "REPOSITORY");
                }
                final String files = this.context.getString(R.string.dataclass_files);
                if (!extras.containsKey("name")) {
                    extras.putString("name", files);
                }
                intentToLaunch = new Intent(context, ListActivity.class);
                intentToLaunch.putExtras(extras);
            } else if (getActionContacts().equals(action)) {
                extras.putString("adapter_type", "CONTACTS");
                intentToLaunch = new Intent(context, ConnectionsViewPager.class);
                intentToLaunch.putExtras(extras);
            } else if (getActionSettings().equals(action)) {
                intentToLaunch = activityLauncher.createIntentForSettings(context);
                intentToLaunch.putExtras(extras);
            } else if (activityLauncher.getActionAbout().equals(action)) {
                intentToLaunch = new Intent(context, AboutActivity.class);
                intentToLaunch.putExtras(extras);
            } else if (activityLauncher.getDataClassesAction().equals(action)) {
                // The data-classes step receives only no_home_as_up and none of the base extras.
                intentToLaunch = new Intent(context, SignUpFlowStepDataClassesActivity.class);
                intentToLaunch.putExtra("no_home_as_up", true);
            } else if (getActionMain().equals(action)) {
                intentToLaunch = mainLauncher.createIntent(context);
            } else if (activityLauncher.getActionSupport().equals(action)) {
                intentToLaunch = CommonUtils.newIntent(intentBuilder, context, SupportActivity.class);
            } else if (activityLauncher.getActionTrashCan().equals(action)) {
                intentToLaunch = trashCanLauncher.createIntent(context);
            } else if (activityLauncher.getActionSharedFolder().equals(action)) {
                intentToLaunch = CommonUtils.newIntent(intentBuilder, context, ObtaZoActivity.class);
            } else if (getConsentAction().equals(action)) {
                intentToLaunch = CommonUtils.newIntent(intentBuilder, context, ConsentConnectingActivity.class);
            } else {
                // Any non-empty action that matched nothing above lands on the main screen.
                intentToLaunch = mainLauncher.createIntent(context);
            }
            if (intentToLaunch != null) {
                // Incoming extras are applied after the base extras, so when a key appears in
                // both, the caller's value overwrites the built one.
                final Bundle objExtras = intent.getExtras();
                if (objExtras != null) {
                    intentToLaunch.putExtras(objExtras);
                }
                // The consent screen gets NEW_TASK only and leaves the current task in place;
                // every other target also gets CLEAR_TOP and CLEAR_TASK, so it becomes the sole
                // activity in a fresh task.
                if (getConsentAction().equals(action)) {
                    intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intentToLaunch.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                context.startActivity(intentToLaunch);
                isHandled = true;
            } else {
                logger.d("IntentActivityManagerImpl", "not handled, action: %s", intent.getAction());
            }
        }
        return isHandled;
    }

    /**
     * Keeps the print-shop component enabled exactly when the remote print flag and backup content
     * are both on, and touches PackageManager only when the current state differs. It then marks
     * the manager initialized and, in offline-only stage, notifies the callback of read-only mode.
     */
    @Override
    public void onConfigChanged2() {
        final PackageManager packageManager = context.getPackageManager();
        final String packageName = context.getPackageName();
        final boolean componentEnabled =
                PrintShopComponentUtils.isComponentEnabled(packageManager, packageName);
        final boolean shouldEnable = remoteConfig.get().isPrintServiceEnabled()
                && accountManager.isBackupContentEnabled();
        if (componentEnabled != shouldEnable) {
            if (shouldEnable) {
                PrintShopComponentUtils.enableComponent(packageManager, packageName);
            } else {
                PrintShopComponentUtils.disableComponent(packageManager, packageName);
            }
        }

        initialized = true;
        final Constants.AuthResponseStage authResponseStage = getAuthStage();
        // Because of short-circuiting, notifyAuthReadOnly runs only in offline-only stage; it
        // returns false when no callback is registered, and only then is the delayed action
        // posted.
        if (Constants.AuthResponseStage.OFFLINE_MODE_ONLY.equals(authResponseStage)
                && !notifyAuthReadOnly()) {
            // Retries on the main thread after 1000 ms through DelayedAction.
            mainHandler.postDelayed(new DelayedAction(this, 2), 1000);
        }
    }

    /**
     * Follows the same read-only path as onConfigChanged2, but it is keyed on the offline-mode
     * status instead of the auth stage.
     */
    @Override
    public void logout() {
        initialized = true;
        if (authStatus.isAppInOfflineMode() && !notifyAuthReadOnly()) {
            mainHandler.postDelayed(new DelayedAction(this, 2), 1000);
        }
    }

    /**
     * Registers this as a config listener on every call. An intent with
     * no_auth_if_succeed_earlier=true gives checkAuthority false, and an absent extra gives true.
     * It is synchronized with onAuthMessage, so two auth flows cannot interleave on this instance.
     */
    @Override
    public synchronized void handleIntent(Intent intent) {
        logger.d("IntentActivityManagerImpl", "authenticateUser.called");
        accountManager.addConfigListener(this);
        launchAuthFlow(
                !intent.getBooleanExtra("no_auth_if_succeed_earlier", false),
                intent);
    }

    /**
     * The anonymous action sets remember-me and starts nothing. Every other action clears
     * remember-me, is stamped with the waiting flag, and is routed through isAuthIntent.
     */
    @Override
    public void navigateWithIntent(Intent intent, boolean waitingForAuth) {
        if (getActionAnonymous().equals(intent.getAction())) {
            authSession.setRememberMe(true);
            logger.d("IntentActivityManagerImpl", "anonymous action, don't need launch activity");
        } else {
            authSession.setRememberMe(false);
            intent.putExtra(WAITING_FOR_AUTH, waitingForAuth);
            isAuthIntent(intent);
        }
    }

    /**
     * Reports a failure with the current auth stage and the initialized flag, or only logs when no
     * callback is alive.
     */
    @Override
    public void onAppStart() {
        if (getAuthListener() != null) {
            getAuthListener().onAuthFailed(getAuthStage(), initialized);
        } else {
            logger.d("IntentActivityManagerImpl", "mAuthListener is null");
        }
    }

    /**
     * Method is running the reset of the authentication state.<br>
     * Method will also set to created config manager state of the application that is running EXITING application.<br>
     *
     * @see com.bridato.syncdrive.android.model.configuration.ApplicationState
     */
    @Override
    public void resetAuthState() {
        logger.d("IntentActivityManagerImpl", "onCancelAuth.called");
        try {
            if (isLoggedIn()) {
                accountManager.updateApplicationState(ApplicationState.EXITING);
                if (userEndPoint != null) {
                    userEndPoint.cancel();
                } else {
                    logger.d("IntentActivityManagerImpl", "mUserEndPoint is null");
                }
            } else {
                logger.d("IntentActivityManagerImpl", "no auth yet!");
            }
        } finally {
            // In finally, so the auth session is reset even when updating the application state or
            // cancelling the endpoint throws.
            authSession.resetAuth();
        }
    }

    @Override
    public void reauthenticate() {
        if (getAuthListener() != null) {
            getAuthListener().onAuthSucceed();
        }
    }

    @Override
    public void closeApp() {
        if (getAuthListener() != null) {
            getAuthListener().closeApp();
        } else {
            logger.w("IntentActivityManagerImpl", "closeApp, mAuthListener is null");
        }
        // Runs whether or not a callback was present.
        authSession.resetAuth();
    }

    /**
     * Acts only when the session is invalid. It clears the credentials and sends the anonymous
     * action through handleIntent. Without consent collection that path ends in
     * navigateWithIntent's anonymous branch, which starts no activity; with consent it opens the
     * consent screen, carrying the anonymous intent along.
     */
    @Override
    public void doAuth() {
        if (!isLoggedIn()) {
            logger.d("IntentActivityManagerImpl", "doAuthIfNeeded, try to auth user");
            authSession.clearCredentials();
            handleIntent(new Intent(getActionAnonymous()));
        }
    }

    /**
     * Gives auth action for given mode.
     */
    @Override
    public String getActionForMode(boolean offlineMode) {
        // With backup content enabled, online mode maps to the data-classes step and offline mode
        // to main; with it disabled, main is returned for both.
        String action;
        if (accountManager.isBackupContentEnabled()) {
            action = offlineMode
                    ? getActionMain()
                    : activityLauncher.getDataClassesAction();
        } else {
            action = getActionMain();
        }
        return action;
    }

    @Override
    public boolean isActionEnabled(String action) {
        // Always false while access is blocked; otherwise true only for the listed actions, which
        // leave out several actions that isAuthIntent can route, such as about, categories,
        // documents and play-now.
        return !authStatus.isAccessBlocked() && (getActionContacts().equals(action)
                || getActionPictures().equals(action)
                || getActionGallery().equals(action)
                || getActionVideos().equals(action)
                || getActionFiles().equals(action)
                || getActionMusic().equals(action)
                || getActionSettings().equals(action)
                || getActionAnonymous().equals(action)
                || getActionMain().equals(action)
                || activityLauncher.getActionSupport().equals(action)
                || activityLauncher.getActionTrashCan().equals(action));
    }

    /**
     * Marks the user logged out, resets the sync flags and the session, clears the stage and drops
     * the callback, so callback notifications are skipped until setAuthCallback is called again.
     */
    @Override
    public void refreshAuth() {
        authStatus.onUserLoggedOut();
        settings.saveInitialSyncFinished2(false);
        settings.savePartiallySyncStatus();
        authSession.resetAuth();
        setAuthStage(null);
        authListener = null;
    }

    /**
     * Always checks authority and, unlike handleIntent, does not register this instance as a
     * config listener.
     */
    @Override
    public synchronized void onAuthMessage(final String authAction) {
        logger.d("IntentActivityManagerImpl", "authenticateUserWithAction.called");
        final Intent intent = new Intent(authAction);
        launchAuthFlow(true, intent);
    }

    @Override
    public Constants.AuthResponseStage getAuthStage() {
        return authSession.getAuthResponseStage();
    }

    @Override
    public boolean isLoggedIn() {
        return authSession.isSessionValid();
    }

    @Override
    public void setAuthStage(final Constants.AuthResponseStage authStage) {
        authSession.setAuthResponseStage(authStage);
    }

    /**
     * Returns null when the callback was never set, was cleared by refreshAuth, or has been
     * garbage-collected.
     */
    final AuthCallback getAuthListener() {
        if (authListener != null) {
            return authListener.get();
        }
        return null;
    }

    /**
     * Returns true only when a live callback received onAuthReadOnly(true); callers post the
     * delayed retry when it returns false.
     */
    final boolean notifyAuthReadOnly() {
        logger.d("IntentActivityManagerImpl", "handleOnAuthReadOnly, mAuthListener: %s", getAuthListener());
        if (getAuthListener() != null) {
            getAuthListener().onAuthReadOnly(true);
            return true;
        }
        return false;
    }

    /**
     * Static entry point to the package-private notifyAuthReadOnly, usable from code outside this
     * package.
     */
    public static boolean dispatchAuthReadOnly(AuthIntentManager manager) {
        return manager.notifyAuthReadOnly();
    }

    @Override
    public boolean isAccountDeactivated() {
        return authSession.isTokenExpired();
    }

    @Override
    public boolean isAccountLocked() {
        // True when the session reports logged in or when the stored stage is ALL_PASS.
        return authSession.isLoggedIn() || Constants.AuthResponseStage.ALL_PASS.equals(getAuthStage());
    }

    @Override
    public boolean isAuthInProgress() {
        // Returns the initialized flag, which becomes true after the first config change or logout
        // and stays true.
        return initialized;
    }

    /**
     * Action getters forward to the activity launcher, so they return the same strings that
     * isAuthIntent compares against.
     */
    @Override
    public String getActionMusic() {
        return activityLauncher.getActionMusic();
    }

    @Override
    public String getActionAnonymous() {
        return activityLauncher.getActionAnonymous();
    }

    @Override
    public String getActionSharedFolder() {
        return activityLauncher.getActionSharedFolder();
    }

    @Override
    public String getActionPictures() {
        return activityLauncher.getActionPictures();
    }

    @Override
    public String getActionGallery() {
        return activityLauncher.getActionGallery();
    }

    @Override
    public String getActionVideos() {
        return activityLauncher.getActionVideos();
    }

    @Override
    public String getActionFiles() {
        return activityLauncher.getActionFiles();
    }

    @Override
    public String getActionContacts() {
        return activityLauncher.getActionContacts();
    }

    @Override
    public String getActionSettings() {
        return activityLauncher.getActionSettings();
    }

    @Override
    public String getActionMain() {
        return activityLauncher.getActionMain();
    }

    @Override
    public String getActionProfileManagement() {
        return activityLauncher.getActionProfileManagement();
    }

    @Override
    public boolean isFirstLaunch() {
        // Returns the stored initial-sync-finished flag, which refreshAuth saves as false.
        return settings.isInitialSyncFinished();
    }

    /**
     * With consent collection enabled, it routes straight to the consent screen, carrying
     * checkAuthority and the original intent as continue_auth_flow_intent; this skips
     * handleAuthRetry and leaves remember-me unchanged. Otherwise it retries auth and passes the
     * result on as the waiting flag.
     */
    private void launchAuthFlow(boolean checkAuthority, Intent intent) {
        if (remoteConfig.get().isFeatureEnabled("userConsentCollection")) {
            isAuthIntent(new Intent(getConsentAction())
                    .putExtra("no_auth_if_succeed_earlier", checkAuthority)
                    .putExtra("continue_auth_flow_intent", intent));
        } else {
            final boolean authSucceed = authSession.handleAuthRetry(checkAuthority);
            navigateWithIntent(intent, authSucceed);

        }
    }

    /**
     * The same string selects the consent route and the NEW_TASK-only flag in isAuthIntent.
     */
    public String getConsentAction() {
        return activityLauncher.getActionConsent();
    }

}
