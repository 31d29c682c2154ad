/*
 * Turns a background-action Intent into either a data-class backup request or an activity launch.
 * handleBackgroundActionIntent first passes the intent to CampaignService. A non-empty "action"
 * extra is routed through the permission check to handleDataClassEnable. Without one, an embedded
 * EXTRA_INTENT is started, or the app is launched. handleDataClassEnable maps each action string
 * to one or more sync keys, checking runtime permissions per data class. enableBackupForClasses
 * sets the flags, reports analytics and, 15 seconds later, asks SyncBackupManager to start a
 * backup.
 */
package app.background;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;

import apiconfig.SncConfigManager;
import app.analytics5.CampaignService;
import permission.PermissionManager;
import app.session.SettingsAnalytics;
import clientsync.SyncSettingsManager;

public final class BackgroundActionHandler {
    public static final int DEFAULT_CODE = 0;
    private com.minonia.android.util.Logger logger;
    private SyncSettingsManager backupSettings;
    private SyncBackupManager syncManager;
    private CampaignService intentHandler;
    private SettingsAnalytics backupConfig;
    /**
     * Held as a provider and resolved again on every permission check, instead of once at
     * construction.
     */
    private final javax.inject.Provider<PermissionManager> permissionChecker;
    private ActivityLauncher activityLauncher;
    private final SncConfigManager featureFlags;
    /**
     * Used only to post the delayed backup start in enableBackupForClasses.
     */
    private final Handler handler;

    public BackgroundActionHandler(com.minonia.android.util.Logger logger, SyncSettingsManager backupSettings, SyncBackupManager syncManager, CampaignService intentHandler, SettingsAnalytics backupConfig, javax.inject.Provider<PermissionManager> permissionChecker, ActivityLauncher activityLauncher, SncConfigManager featureFlags, Handler handler) {
        this.logger = logger;
        this.backupSettings = backupSettings;
        this.syncManager = syncManager;
        this.intentHandler = intentHandler;
        this.backupConfig = backupConfig;
        this.permissionChecker = permissionChecker;
        this.activityLauncher = activityLauncher;
        this.featureFlags = featureFlags;
        this.handler = handler;
    }

    /**
     * Control flow: the action branch returns early. Otherwise exactly one of two launches
     * happens: the embedded intent or the app itself.
     */
    public final void handleBackgroundActionIntent(Context context, Intent intent) {
        // Runs for every intent, before the action is even read.
        this.intentHandler.handleIntent(intent);
        String action = intent.getStringExtra("action");
        this.logger.d("g", "handleBackgroundActionIntent, action : %s ", action);
        // Action path: if all required permissions are granted, the action is applied with
        // launchApp false. Otherwise the mandatory-permissions screen opens, carrying the action.
        if (!TextUtils.isEmpty(action)) {
            String[] permissions = this.permissionChecker.get().getRequiredPermissions();
            if (this.permissionChecker.get().checkSelfPermissions2(context, permissions)) {
                handleDataClassEnable(context, action, false);
            } else {
                this.activityLauncher.launchMandatoryPermissionsActivity(context, action);
            }
            return;
        }
        Intent localIntent = (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (localIntent != null) {
            // Clears every URI-grant flag on the embedded intent before it can be started, so
            // launching it grants no URI read, write, persistable or prefix access.
            localIntent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        }
        // A null or rejected embedded intent falls back to opening the app, so the user always
        // gets an activity.
        if (localIntent != null && isLaunchableTarget(context, localIntent)) {
            // From API 28, startActivity from a non-Activity context requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (Build.VERSION.SDK_INT >= 28) {
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(localIntent);
        } else {
            this.activityLauncher.launchApp(context);
        }
    }

    /**
     * Accepts only a target that resolves to an activity that is either exported or in a different
     * package. Examples: an unexported activity in this app's package gives false; any activity of
     * another package gives true; an intent resolving to nothing gives false.
     */
    private static boolean isLaunchableTarget(Context context, Intent target) {
        ActivityInfo info = target.resolveActivityInfo(context.getPackageManager(), 0);
        return info != null && (info.exported || !context.getPackageName().equals(info.packageName));
    }

    /**
     * Starts the sync when permissionGroup is granted. Otherwise it opens the single-permission
     * screen named by activityName, passing the action so it can be resumed.
     */
    private void syncIfPermitted(String[] dataClass, boolean launchApp, Context context, String action, String activityName, String[] permissionGroup) {
        if (this.permissionChecker.get().checkSelfPermissions2(context, permissionGroup)) {
            startSync(launchApp, context, dataClass);
        } else {
            this.activityLauncher.launchSinglePermissionActivity(context, activityName, action);
        }
    }

    /**
     * The app is opened before the flags are set, but the backup itself only starts after the
     * delay in enableBackupForClasses.
     */
    private void startSync(boolean launchApp, Context context, String[] dataClass) {
        launchAppIfRequested(launchApp, context);
        enableBackupForClasses(context, dataClass);
    }

    /**
     * Switches on the action string, so a null action throws; the caller in this class passes only
     * non-empty actions. Unknown actions are just logged.
     */
    public final void handleDataClassEnable(Context context, String action, boolean launchApp) {
        switch (action) {
            case "enableDataClassPhotos":
                startSync(launchApp, context, new String[]{"photos.sync"});
                return;
            case "enableDataClassAll":
                // Contacts and accounts are checked first, then SMS. The screen opened is for the
                // first group found missing. Tablets skip the SMS check and still include
                // "messages.sync" in the enabled set.
                if (this.permissionChecker.get().checkSelfPermissions2(context, permission.PermissionGroups.CONTACTS_AND_ACCOUNTS)) {
                    if (this.featureFlags.isTablet() || this.permissionChecker.get().checkSelfPermissions2(context, permission.PermissionGroups.SMS)) {
                        startSync(launchApp, context, new String[]{"contacts.sync", "photos.sync", "videos.sync", "music.sync", "document.sync", "messages.sync", "calllogs.sync"});
                        return;
                    }
                    this.activityLauncher.launchSinglePermissionActivity(context, "ActionMessagesPermission", action);
                    return;
                }
                this.activityLauncher.launchSinglePermissionActivity(context, "ActionContactsPermission", action);
                return;
            case "enableDataClassMessages":
                // On tablets, messages are never enabled; the app is opened regardless of
                // launchApp.
                if (this.featureFlags.isTablet()) {
                    launchAppIfRequested(true, context);
                    return;
                } else {
                    syncIfPermitted(new String[]{"messages.sync"}, launchApp, context, action, "ActionMessagesPermission", permission.PermissionGroups.SMS);
                    return;
                }
            case "enableDataClassCallHistory":
                startSync(launchApp, context, new String[]{"calllogs.sync"});
                return;
            case "enableDataClassDocuments":
                startSync(launchApp, context, new String[]{"document.sync"});
                return;
            case "enableDataClassContacts":
                syncIfPermitted(new String[]{"contacts.sync"}, launchApp, context, action, "ActionContactsPermission", permission.PermissionGroups.CONTACTS_AND_ACCOUNTS);
                return;
            case "enableDataClassMusic":
                startSync(launchApp, context, new String[]{"music.sync"});
                return;
            // Same effect as startSync: open the app if asked, then enable "videos.sync".
            case "enableDataClassVideos":
                launchAppIfRequested(launchApp, context);
                enableBackupForClasses(context, new String[]{"videos.sync"});
                return;
            case "enableDataClassPhotosAndVideos":
                startSync(launchApp, context, new String[]{"photos.sync", "videos.sync"});
                return;
            default:
                this.logger.d("g", "handleBackgroundActionIntent, default action : %s ", action);
                return;
        }
    }

    private void launchAppIfRequested(boolean launchApp, Context context) {
        if (launchApp) {
            this.activityLauncher.launchApp(context);
        }
    }

    /**
     * For each key, sets the flag, reports the toggle and adds a "Back Up <name>" = "Yes" entry
     * when a display name exists. Example: {"photos.sync", "videos.sync"} sets two flags, sends at
     * most two entries in one reportSettings call and schedules one backup. Keys with the same
     * display name collapse into one map entry. An empty array reports nothing but still schedules
     * the backup.
     */
    protected final void enableBackupForClasses(final Context context, String[] dataClass) {
        androidx.collection.ArrayMap<String, String> settings = new androidx.collection.ArrayMap<>();
        int length = dataClass.length;
        for (int i = 0; i < length; i++) {
            this.backupSettings.setFlag(dataClass[i], true);
            this.backupConfig.reportToggle(dataClass[i], true);
            String item = this.backupConfig.toDataClassName(dataClass[i]);
            if (!item.isEmpty()) {
                settings.put(String.format("Back Up %s", new Object[]{item}), "Yes");
            }
        }
        if (!settings.isEmpty()) {
            this.backupConfig.reportSettings(settings);
        }
        // The runnable keeps context alive for the 15000 ms delay, and each call schedules its own
        // backup start.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BackgroundActionHandler.this.logger.d("g", " postDelayed:", new Object[0]);
                BackgroundActionHandler.runDelayedSync(BackgroundActionHandler.this, context);
            }
        }, 15000);
    }

    /**
     * Static helper used by the anonymous runnable to reach the private syncManager.
     */
    static void runDelayedSync(BackgroundActionHandler backgroundActionHandler, Context context) {
        backgroundActionHandler.syncManager.startBackupWithFlags(context, 1);
    }
}
