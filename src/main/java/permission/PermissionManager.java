/*
 * Decides which Android runtime permissions the app's sync features need, checks them, asks for
 * the missing ones and keeps the sync settings in step with what is granted. Checks go through
 * permissionChecker one permission at a time, where 0 means granted. Requests go either to
 * permissionRequester for a system prompt, or, when shouldShowRationale says no prompt should be
 * used, are answered at once with the current grant results plus an explanatory dialog activity.
 * The listener set is only changed on the main-looper handler, and the "checked_*_deny" flags in
 * the "GeneralPref" preferences remember which permission groups have already been through the
 * prompt. Sync settings use "-1" as a suspended value: syncPermissionSettings writes it when a
 * permission is lost and switches the feature back on when the permission returns.
 */
package permission;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.ActivityCompat;

import app.download.MediaFileHelper;
import app.feature.HandlerFactory;
import app.feature.Placeholder;
import app.feature.VersionChecks;
import app.notification.NotificationFacade;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import app.device.DeviceInfo;
import clientsync.SyncSettingsManager;
import app.permissions.PermissionRequester;

import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.commons.lang.ArrayUtils;

public final class PermissionManager {
    private final Context context;
    private final Handler handler;
    private final SyncSettingsManager settings;
    private final PermissionRequests requestFactory;
    /**
     * Keyed by the request codes handed out by requestPermission (100 to 10099). An entry is added
     * before any prompt and removed only when message 1 is handled; while it is present,
     * onRequestPermissionsResult treats the code as pending and leaves the sync flags alone.
     */
    private final HashMap<Integer, PendingRequest> pendingRequests = new HashMap<>();
    private final HashSet<PermissionListener> listeners = new HashSet<>();
    /**
     * Next offset for requestPermission's codes; it wraps modulo 10000, so codes repeat after
     * 10000 requests.
     */
    private int requestCounter;
    private final PermissionRequester permissionRequester;
    private final DeviceInfo permissionChecker;
    private final AppInfoProvider appInfo;
    private final NotificationFacade eventTracker;
    private final FeatureChecker featureFlags;
    private final VersionChecks deviceInfo;
    private final Logger logger;
    private final SncConfigManager configSource;

    public PermissionManager(SyncSettingsManager settings, PermissionRequests requestFactory, DeviceInfo permissionChecker, PermissionRequester permissionRequester, HandlerFactory handlerFactory, Context context, Placeholder instrumentation, Logger logger, AppInfoProvider appInfo, NotificationFacade eventTracker, FeatureChecker featureFlags, SncConfigManager configSource, VersionChecks deviceInfo) {
        this.settings = settings;
        this.requestFactory = requestFactory;
        this.permissionChecker = permissionChecker;
        this.permissionRequester = permissionRequester;
        this.context = context;
        this.logger = logger;
        this.appInfo = appInfo;
        this.eventTracker = eventTracker;
        this.featureFlags = featureFlags;
        this.configSource = configSource;
        this.deviceInfo = deviceInfo;
        // 1: pending request finished, 2/3: add/remove listener, 4: refresh listeners, 5: deliver permission result
        Handler.Callback callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Returning false for an unknown `what` lets Handler fall back to its own
                // handleMessage instead of swallowing the message.
                boolean handled = true;
                if (message.what != 1) {
                    if (message.what != 2) {
                        if (message.what != 3) {
                            if (message.what != 4) {
                                if (message.what != 5) {
                                    handled = false;
                                } else {
                                    // For message 5, obj is the Activity passed to obtainMessage,
                                    // so that activity must implement
                                    // OnRequestPermissionsResultCallback or this cast throws
                                    // ClassCastException.
                                    ActivityCompat.OnRequestPermissionsResultCallback resultCallback = (ActivityCompat.OnRequestPermissionsResultCallback) message.obj;
                                    Bundle data = message.getData();
                                    // A missing Bundle key yields null, so when
                                    // checkAllFilesAccess posts only the request code (8), the
                                    // callback receives null permission and grant arrays.
                                    resultCallback.onRequestPermissionsResult(data.getInt("com.bridato.syncdrive.android.permission.extra.REQUEST_CODE"), data.getStringArray("com.bridato.syncdrive.android.permission.extra.PERMISSIONS"), data.getIntArray("com.bridato.syncdrive.android.permission.extra.GRANT_RESULTS"));
                                }
                            } else {
                                // add and remove also run on this looper, so they cannot change
                                // the set while this loop runs.
                                for (PermissionListener listener : listeners) {
                                    listener.onRefresh();
                                }
                            }
                        } else {
                            listeners.remove((PermissionListener) message.obj);
                        }
                    } else {
                        listeners.add((PermissionListener) message.obj);
                    }
                } else {
                    // arg1 carries the request code. The obj and arg2 (0 or -1) sent with message
                    // 1 are not read here, and a code that has already been removed is ignored.
                    PendingRequest pendingRequest = pendingRequests.remove(message.arg1);
                    if (pendingRequest != null) {
                        pendingRequest.request.clear();
                    }
                }
                return handled;
            }
        };
        this.handler = new Handler(Looper.getMainLooper(), callback);
    }

    /**
     * Holds the PermissionSource of a request made through requestPermission until message 1
     * clears it.
     */
    static final class PendingRequest {
        final Object optionalDataclass;
        final PermissionSource request;

        PendingRequest(PermissionSource permissionSource) {
            this.request = permissionSource;
            this.optionalDataclass = "optionalDataclass";
        }
    }

    public interface PermissionListener {
        void onRefresh();
    }

    /**
     * Launches the permission dialog activity by its action with mode 1 and the two texts. The
     * activity is started for result code 987. A SecurityException is only logged, so the caller
     * cannot tell whether the dialog appeared.
     */
    private void showPermissionDialog(Activity activity, String text, String requestText) {
        final Intent intent = new Intent("com.bridato.syncdrive.intent.action.PERMISSION_DIALOG_ACTIVITY");
        intent.putExtra("permission_dialog_text", text);
        intent.putExtra("permission_dialog_text_request", requestText);
        intent.putExtra("permission_code", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivityForResult(intent, 987);
        } catch (SecurityException exception) {
            this.logger.e("d", "Cannot start Activity in showPermissionNeededDialog() method", exception, new Object[0]);
        }
    }

    /**
     * Example: contacts not granted while "contacts.sync" is enabled gives "-1" (suspended). Once
     * granted and the stored value is "-1", the flag goes back to true. Granted with any other
     * value, or not granted and not enabled, leaves the setting unchanged.
     */
    private void syncPreference(String[] permissions, String key) {
        if (!(this.checkSelfPermissions2(this.context, permissions) || !this.settings.isSettingEnabled(key))) {
            this.settings.saveSetting(key, "-1");
        } else if (this.checkSelfPermissions2(this.context, permissions) && "-1".equals(this.settings.getSetting(key))) {
            this.settings.setFlag(key, true);
        }
    }

    /**
     * With telephony, returns the phone group followed by the storage permissions; on devices
     * without telephony, returns only MEDIA_STORAGE.
     */
    public String[] getRequiredPermissions() {
        if (this.hasTelephony()) {
            return this.getPermissionsWithStorage();
        } else {
            return PermissionGroups.MEDIA_STORAGE;
        }
    }

    /**
     * The feature flag chooses between the phone-numbers group and the phone-state group.
     * isPhonePermission and the group builders depend on this choice.
     */
    public String[] getPhonePermissions() {
        if (this.featureFlags.isFeatureEnabled("readPhoneNumbersPermissionRequired")) {
            return PermissionGroups.PHONE_NUMBERS;
        } else {
            return PermissionGroups.PHONE_STATE;
        }
    }

    public boolean hasTelephony() {
        return this.context.getPackageManager().hasSystemFeature("android.hardware.telephony");
    }

    /**
     * Below Android 11 (R) there is no all-files-access grant, so access counts as present.
     */
    @SuppressLint(value={"NewApi"})
    public boolean hasAllFilesAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return true;
    }

    /**
     * On API 33 and later this checks READ_MEDIA_AUDIO; below it, READ_EXTERNAL_STORAGE. Each
     * branch's inner SDK test always picks the array written for that API range.
     */
    public boolean hasAudioPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return this.checkSelfPermissions2(this.context, Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_AUDIO"} : new String[0]);
        }
        return this.checkSelfPermissions2(this.context, Build.VERSION.SDK_INT >= 33 ? new String[0] : new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
    }

    /**
     * Returns false when every CALL_PHONE permission is granted. Otherwise the loop stops at the
     * first permission with no rationale to show and returns true. If every permission still has a
     * rationale, it returns false.
     */
    public boolean isPermissionMissing(Activity activity) {
        String[] callPhonePermissions = PermissionGroups.CALL_PHONE;
        if (this.checkSelfPermissions2(activity, callPhonePermissions)) {
            return false;
        }
        boolean result = true;
        boolean showRationale = true;
        for (String permission : callPhonePermissions) {
            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            if (!showRationale) break;
        }
        if (showRationale) {
            result = false;
        }
        return result;
    }

    /**
     * A feature counts as wanted when its setting is enabled or suspended ("-1"). createRequest
     * then drops any group that is already fully granted, so this can return null.
     */
    public PermissionRequest buildOptionalRequest(Context context) {
        return this.createRequest(context, "-1".equals(this.settings.getSetting("contacts.sync")) || this.settings.isSettingEnabled("contacts.sync"), "-1".equals(this.settings.getSetting("messages.sync")) || this.settings.isSettingEnabled("messages.sync"), "-1".equals(this.settings.getSetting("calllogs.sync")) || this.settings.isSettingEnabled("calllogs.sync"));
    }

    /**
     * Listeners are refreshed asynchronously via message 4 and settings are resynced on every
     * result. A pending code from requestPermission only posts completion. Other codes change sync
     * flags only when updateSettings is true: 2 sets contacts, 4 messages and 7 call logs. An
     * empty grantResults counts as all granted and sets the flag true.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults, boolean updateSettings) {
        this.handler.sendEmptyMessage(4);
        this.syncPermissionSettings();
        if (this.pendingRequests.containsKey(requestCode)) {
            // 0 when every entry is granted and -1 otherwise; it travels as arg2 of message 1.
            int result = this.allGranted(grantResults) ? 0 : -1;
            this.handler.obtainMessage(1, requestCode, result, requestCode).sendToTarget();
        } else {
            if (!updateSettings) return;
            if (requestCode != 2) {
                if (requestCode != 4) {
                    if (requestCode != 7) return;
                    if (!this.allGranted(grantResults)) {
                        this.settings.setFlag("calllogs.sync", false);
                        return;
                    }
                    this.settings.setFlag("calllogs.sync", true);
                } else {
                    if (!this.allGranted(grantResults)) {
                        this.settings.setFlag("messages.sync", false);
                        return;
                    }
                    this.settings.setFlag("messages.sync", true);
                }
            } else {
                if (!this.allGranted(grantResults)) {
                    this.settings.setFlag("contacts.sync", false);
                    return;
                }
                this.settings.setFlag("contacts.sync", true);
            }
        }
    }

    /**
     * A true from shouldShowRationale sends a real system prompt. Otherwise no prompt is made: the
     * current grant state is delivered to the activity through message 5 as if it were a system
     * result, and a dialog explains the first permission's group. shouldShowRationale also writes
     * deny flags as a side effect. An empty permission list takes the else branch, where
     * permissions[0] throws.
     */
    public void requestPermissions(Activity activity, PermissionRequest permissionRequest) {
        if (this.shouldShowRationale(activity, permissionRequest.getPermissions())) {
            this.permissionRequester.requestPermissions(activity, permissionRequest.getPermissions(), permissionRequest.getRequestCode());
        } else {
            String[] permissions = permissionRequest.getPermissions();
            int count = permissions.length;
            int[] grantResults = new int[count];
            int index = 0;
            while (index < count) {
                grantResults[index] = this.permissionChecker.checkPermission(activity, permissions[index]);
                ++index;
            }
            Message message = this.handler.obtainMessage(5, activity);
            Bundle bundle = new Bundle();
            bundle.putInt("com.bridato.syncdrive.android.permission.extra.REQUEST_CODE", permissionRequest.getRequestCode());
            bundle.putStringArray("com.bridato.syncdrive.android.permission.extra.PERMISSIONS", permissions);
            bundle.putIntArray("com.bridato.syncdrive.android.permission.extra.GRANT_RESULTS", grantResults);
            message.setData(bundle);
            message.sendToTarget();
            // Only the first permission picks the dialog. Groups are tested in this order and the
            // first match wins; a permission in none of them gets the local result but no dialog.
            String firstPermission = permissions[0];
            if (this.isContactsPermission(firstPermission)) {
                this.showPermissionDialog(activity, this.context.getString(R.string.permission_text_address_book), this.context.getString(R.string.permission_request_address_book));
            } else if (this.isMessagesPermission(firstPermission)) {
                this.showPermissionDialog(activity, this.context.getString(R.string.permission_text_message), this.context.getString(R.string.permission_request_messages));
            } else if (this.containsPermission(PermissionGroups.MEDIA_IMAGES_VIDEO, firstPermission)) {
                this.showPermissionDialog(activity, this.context.getString(R.string.permission_text_photos_videos), this.context.getString(R.string.permission_request_photos_videos));
            } else if (this.isStoragePermission(firstPermission)) {
                this.showPermissionDialog(activity, this.context.getString(R.string.permission_text_storage), this.context.getString(R.string.permission_request_storage));
            } else if (this.isPhonePermission(firstPermission)) {
                this.showPermissionDialog(activity, this.context.getString(R.string.permission_text_phone), this.context.getString(R.string.permission_request_phone));
            } else if (this.isCallLogPermission(firstPermission)) {
                this.showPermissionDialog(activity, this.context.getString(R.string.permission_text_callLogs), this.context.getString(R.string.permission_request_callLogs));
            } else if (this.isCameraPermission(firstPermission)) {
                this.showPermissionDialog(activity, this.context.getString(R.string.permission_request_camera), this.context.getString(R.string.permission_request_camera));
            } else if (this.isSendMessagesPermission(firstPermission)) {
                this.showPermissionDialog(activity, this.context.getString(R.string.permission_text_message), this.context.getString(R.string.permission_request_messages));
            } else if (this.isMusicPermission(firstPermission)) {
                this.showPermissionDialog(activity, this.context.getString(R.string.permission_text_music), this.context.getString(R.string.permission_request_music));
            }
        }
    }

    /**
     * Maps a fixed request code to a permission set: 1 and 10 give phone plus storage, 2 contacts,
     * 4 SMS, 6 contacts/SMS/call, 11 media storage, 14 location, 16 bluetooth, 18 notifications,
     * and any other code the base set. Only the missing permissions are requested, under the same
     * code, so a group with one permission already granted asks only for the rest. Returns whether
     * a request was sent.
     */
    public boolean requestPermissionsForGroup(Activity activity, int requestCode) {
        String[] permissions;
        if (requestCode != 1) {
            if (requestCode != 2) {
                if (requestCode != 4) {
                    if (requestCode == 6) {
                        permissions = PermissionGroups.CONTACTS_SMS_CALL;
                    } else if (requestCode == 14) {
                        permissions = PermissionGroups.LOCATION;
                    } else if (requestCode == 16) {
                        permissions = PermissionGroups.BLUETOOTH;
                    } else if (requestCode != 18) {
                        if (requestCode != 10) {
                            if (requestCode != 11) {
                                permissions = this.getBasePermissions();
                            } else {
                                permissions = PermissionGroups.MEDIA_STORAGE;
                            }
                        } else {
                            permissions = this.getPermissionsWithStorage();
                        }
                    } else {
                        permissions = PermissionGroups.NOTIFICATIONS;
                    }
                } else {
                    permissions = PermissionGroups.SMS;
                }
            } else {
                permissions = PermissionGroups.CONTACTS_AND_ACCOUNTS;
            }
        } else {
            permissions = this.getPermissionsWithStorage();
        }
        ArrayList<String> missingPermissions = new ArrayList<>();
        int count = permissions.length;
        int index = 0;
        while (index < count) {
            String permission = permissions[index];
            // Any value other than PERMISSION_GRANTED (0) counts as missing.
            if (this.permissionChecker.checkPermission(activity, permission) != 0) {
                missingPermissions.add(permission);
            }
            ++index;
        }
        if (!missingPermissions.isEmpty()) {
            this.permissionRequester.requestPermissions(activity, missingPermissions.toArray(new String[missingPermissions.size()]), requestCode);
            return true;
        }
        return false;
    }

    /**
     * Resets the deny flag of every group each permission belongs to. A permission in several
     * groups resets several keys. apply() runs after each put and writes the editor's pending
     * edits asynchronously. Returns true if any permission matched a group.
     */
    boolean clearDenied(Activity activity, String[] permissions) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("GeneralPref", 0).edit();
        boolean cleared = false;
        for (String permission : permissions) {
            if (this.isContactsPermission(permission)) {
                editor.putBoolean("checked_contacts_deny", false).apply();
                cleared = true;
            }
            if (this.isMessagesPermission(permission)) {
                editor.putBoolean("checked_messages_deny", false).apply();
                cleared = true;
            }
            if (this.isSendMessagesPermission(permission)) {
                editor.putBoolean("checked_send_messages_deny", false).apply();
                cleared = true;
            }
            if (this.isStoragePermission(permission)) {
                editor.putBoolean("checked_storage_deny", false).apply();
                cleared = true;
            }
            if (this.isPhonePermission(permission)) {
                editor.putBoolean("checked_phone_deny", false).apply();
                cleared = true;
            }
            if (this.isCallLogPermission(permission)) {
                editor.putBoolean("checked_call_logs_deny", false).apply();
                cleared = true;
            }
            if (this.isCameraPermission(permission)) {
                editor.putBoolean("checked_camera_deny", false).apply();
                cleared = true;
            }
            if (this.isMusicPermission(permission)) {
                editor.putBoolean("checked_music_deny", false).apply();
                cleared = true;
            }
        }
        return cleared;
    }

    /**
     * Opens the dialog activity in mode 2 from the stored context. NEW_TASK is needed because the
     * context need not be an Activity, and no result is returned.
     */
    public void showSettingsDialog() {
        Intent intent = new Intent("com.bridato.syncdrive.intent.action.PERMISSION_DIALOG_ACTIVITY");
        intent.putExtra("permission_code", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.context.startActivity(intent);
        } catch (SecurityException exception) {
            this.logger.e("d", "Cannot start Activity in showPermissionNeededDialog()", exception, new Object[0]);
        }
    }

    @SuppressLint(value={"InlinedApi"})
    public void openAllFilesAccessSettings(Activity activity) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("package:");
        stringBuilder.append(this.appInfo.getPackageName());
        activity.startActivity(new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", Uri.parse(stringBuilder.toString())));
    }

    /**
     * Same screen as openAllFilesAccessSettings, for callers without an activity: it is opened
     * from the application context as a new task.
     */
    public void requestAllFilesAccess() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("package:");
        stringBuilder.append(this.appInfo.getPackageName());
        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", Uri.parse(stringBuilder.toString()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }

    /**
     * Opens this app's system details page, where the user can grant permissions that no longer
     * prompt.
     */
    public void openAppSettings(Activity activity) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("package:");
        stringBuilder.append(this.appInfo.getPackageName());
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse(stringBuilder.toString()));
        intent.setFlags(805306368);
        activity.startActivity(intent);
    }

    /**
     * Mirror of clearDenied for a single permission: sets to true the flag of each group it
     * belongs to and returns whether any matched. shouldShowRationale relies on this return, which
     * is always true on its calls because it first checks group membership.
     */
    boolean markDenied(Activity activity, String permission) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("GeneralPref", 0).edit();
        boolean marked = false;
        if (this.isContactsPermission(permission)) {
            editor.putBoolean("checked_contacts_deny", true).apply();
            marked = true;
        }
        if (this.isMessagesPermission(permission)) {
            editor.putBoolean("checked_messages_deny", true).apply();
            marked = true;
        }
        if (this.isSendMessagesPermission(permission)) {
            editor.putBoolean("checked_send_messages_deny", true).apply();
            marked = true;
        }
        if (this.isStoragePermission(permission)) {
            editor.putBoolean("checked_storage_deny", true).apply();
            marked = true;
        }
        if (this.isPhonePermission(permission)) {
            editor.putBoolean("checked_phone_deny", true).apply();
            marked = true;
        }
        if (this.isCallLogPermission(permission)) {
            editor.putBoolean("checked_call_logs_deny", true).apply();
            marked = true;
        }
        if (this.isCameraPermission(permission)) {
            editor.putBoolean("checked_camera_deny", true).apply();
            marked = true;
        }
        if (this.isMusicPermission(permission)) {
            editor.putBoolean("checked_music_deny", true).apply();
            marked = true;
        }
        return marked;
    }

    /**
     * Each group survives only if wanted and not already fully granted. Exactly one survivor uses
     * the factory's single-group request, none gives null, and two or more build a combined
     * request under code 6. Example: contacts and call logs both wanted and missing, SMS not,
     * gives code 6 with CONTACTS_AND_ACCOUNTS then CALL_LOG.
     */
    public PermissionRequest createRequest(Context context, boolean contacts, boolean messages, boolean callLogs) {
        boolean requestContacts = contacts && !this.checkSelfPermissions2(context, PermissionGroups.CONTACTS_AND_ACCOUNTS);
        boolean requestMessages = messages && !this.checkSelfPermissions2(context, PermissionGroups.SMS);
        boolean requestCallLogs = callLogs && !this.checkSelfPermissions2(context, PermissionGroups.CALL_LOG);
        if (requestContacts && !requestMessages && !requestCallLogs) {
            return this.requestFactory.createContactsPermissionRequest();
        }
        if (!requestContacts && requestMessages && !requestCallLogs) {
            return this.requestFactory.createMessagePermissionRequest();
        }
        if (!requestContacts && !requestMessages && requestCallLogs) {
            return this.requestFactory.createCallLogsPermissionRequest();
        }
        if (!requestContacts && !requestMessages && !requestCallLogs) {
            return null;
        }
        PermissionRequests permissionRequests = this.requestFactory;
        PermissionRequest.PermissionRequestBuilder builder = new PermissionRequest.PermissionRequestBuilder(6);
        if (requestContacts) {
            builder.addPermissions(PermissionGroups.CONTACTS_AND_ACCOUNTS);
        }
        if (requestMessages) {
            builder.addPermissions(PermissionGroups.SMS);
        }
        if (requestCallLogs) {
            builder.addPermissions(PermissionGroups.CALL_LOG);
        }
        // The optional-request texts are read straight from the factory's resources field.
        builder.setMessage(permissionRequests.resources.getString(R.string.optional_permission_request_message));
        builder.setTitle(permissionRequests.resources.getString(R.string.optional_permission_request_title));
        return builder.build();
    }

    /**
     * For each permission: if the system offers a rationale, mark it and return true. If not, the
     * first time its group is seen its flag is unset, so it is marked and true is used; later
     * calls find the flag set and leave the value as is. Example: contacts never asked means no
     * rationale and no flag, so the system prompt is used; after a permanent denial both hold, so
     * the result is false and requestPermissions takes the local dialog path.
     */
    public boolean shouldShowRationale(Activity activity, String[] permissions) {
        boolean showRationale = false;
        for (String permission : permissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                // Only the first matching group's flag is tested, but markDenied sets the flags of
                // every group the permission matches.
                if (this.isContactsPermission(permission)) {
                    if (!this.isDenied(activity, "checked_contacts_deny")) {
                        showRationale = this.markDenied(activity, permission);
                    }
                } else if (this.isMessagesPermission(permission)) {
                    if (!this.isDenied(activity, "checked_messages_deny")) {
                        showRationale = this.markDenied(activity, permission);
                    }
                } else if (this.isSendMessagesPermission(permission)) {
                    if (!this.isDenied(activity, "checked_send_messages_deny")) {
                        showRationale = this.markDenied(activity, permission);
                    }
                } else if (this.isStoragePermission(permission)) {
                    if (!this.isDenied(activity, "checked_storage_deny")) {
                        showRationale = this.markDenied(activity, permission);
                    }
                } else if (this.isPhonePermission(permission)) {
                    if (!this.isDenied(activity, "checked_phone_deny")) {
                        showRationale = this.markDenied(activity, permission);
                    }
                } else if (this.isCallLogPermission(permission)) {
                    if (!this.isDenied(activity, "checked_call_logs_deny")) {
                        showRationale = this.markDenied(activity, permission);
                    }
                } else if (this.isCameraPermission(permission)) {
                    if (!this.isDenied(activity, "checked_camera_deny")) {
                        showRationale = this.markDenied(activity, permission);
                    }
                } else if (this.isMusicPermission(permission) && !this.isDenied(activity, "checked_music_deny")) {
                    showRationale = this.markDenied(activity, permission);
                }
            } else {
                this.markDenied(activity, permission);
                showRationale = true;
            }
        }
        return showRationale;
    }

    @TargetApi(value=29)
    public boolean checkMediaLocation(Activity activity) {
        // Only under scoped storage. When media read access is granted but ACCESS_MEDIA_LOCATION
        // is not, that one permission is requested with code 13 and false is returned. In every
        // other case, including media access not granted, the result is true.
        if (MediaFileHelper.Companion.isScopedStorageEnabled()) {
            this.logger.d("d", "isExternalStorageScoped");
            boolean mediaGranted = this.checkSelfPermissions2(activity, PermissionSets.Companion.getSTORAGE().mediaPermissions());
            boolean mediaLocationGranted = this.isGranted(activity, "android.permission.ACCESS_MEDIA_LOCATION");
            this.logger.d("d", "checkAndRequestAccessMediaLocationPermission mediaPermissionGranted = %b, mediaLocationPermissionGranted = %b", mediaGranted, mediaLocationGranted);
            if (mediaGranted && !mediaLocationGranted) {
                this.logger.d("d", "request ACCESS_MEDIA_LOCATION permission");
                this.permissionRequester.requestPermissions(activity, new String[]{"android.permission.ACCESS_MEDIA_LOCATION"}, 13);
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Without all-files access there is no runtime prompt, so a message-5 result with code 8 (and
     * no arrays) is posted to the activity, the settings dialog is opened and false is returned.
     */
    public boolean checkAllFilesAccess(Activity activity) {
        if (!this.hasAllFilesAccess()) {
            Message message = this.handler.obtainMessage(5, activity);
            Bundle bundle = new Bundle();
            bundle.putInt("com.bridato.syncdrive.android.permission.extra.REQUEST_CODE", 8);
            message.setData(bundle);
            message.sendToTarget();
            this.showSettingsDialog();
            return false;
        }
        return true;
    }

    @TargetApi(value=28)
    public boolean checkCallLogPermission(Activity activity) {
        if (!this.checkSelfPermissions2(activity, PermissionGroups.CALL_LOG)) {
            this.requestPermissions(activity, this.requestFactory.createCallLogsPermissionRequest());
            return false;
        }
        return true;
    }

    public boolean checkAllPermissions(Activity activity) {
        String[] callPhonePermissions = PermissionGroups.CALL_PHONE;
        if (!this.checkSelfPermissions2(activity, callPhonePermissions)) {
            PermissionRequests permissionRequests = this.requestFactory;
            // Code 14 here carries CALL_PHONE; onRequestPermissionsResult has no settings branch
            // for 14, so such a result only triggers the refresh and resync.
            PermissionRequest.PermissionRequestBuilder builder = new PermissionRequest.PermissionRequestBuilder(14);
            builder.addPermissions(callPhonePermissions);
            builder.setMessage(permissionRequests.resources.getString(R.string.optional_permission_request_message));
            builder.setTitle(permissionRequests.resources.getString(R.string.optional_permission_request_title));
            this.requestPermissions(activity, builder.build());
            return false;
        }
        return true;
    }

    public boolean checkDefaultPermissions(Activity activity) {
        String[] cameraPermissions = PermissionGroups.CAMERA;
        if (!this.checkSelfPermissions2(activity, cameraPermissions)) {
            PermissionRequests permissionRequests = this.requestFactory;
            // Camera request built inline under code 12 with the optional-request texts.
            PermissionRequest.PermissionRequestBuilder builder = new PermissionRequest.PermissionRequestBuilder(12);
            builder.addPermissions(cameraPermissions);
            builder.setMessage(permissionRequests.resources.getString(R.string.optional_permission_request_message));
            builder.setTitle(permissionRequests.resources.getString(R.string.optional_permission_request_title));
            this.requestPermissions(activity, builder.build());
            return false;
        }
        return true;
    }

    public boolean checkContactsPermission(Activity activity) {
        if (!this.checkSelfPermissions2(activity, PermissionGroups.CONTACTS_AND_ACCOUNTS)) {
            this.requestPermissions(activity, this.requestFactory.createContactsPermissionRequest());
            return false;
        }
        return true;
    }

    public boolean checkMessagesPermission(Activity activity) {
        if (!this.checkSelfPermissions2(activity, PermissionGroups.SMS)) {
            this.requestPermissions(activity, this.requestFactory.createMessagePermissionRequest());
            return false;
        }
        return true;
    }

    public void checkMusicPermission(Activity activity) {
        if (!this.hasAudioPermission()) {
            PermissionRequests permissionRequests = this.requestFactory;
            // Uses its own music texts and code 17. Unlike the other check methods it returns
            // nothing, so callers must recheck hasAudioPermission.
            PermissionRequest.PermissionRequestBuilder builder = new PermissionRequest.PermissionRequestBuilder(17);
            builder.addPermissions(PermissionGroups.MEDIA_AUDIO);
            builder.setMessage(permissionRequests.resources.getString(R.string.music_permission_request_message));
            builder.setTitle(permissionRequests.resources.getString(R.string.music_permission_request_title));
            this.requestPermissions(activity, builder.build());
        }
    }

    @SuppressLint(value={"InlinedApi"})
    public boolean hasPhoneNumbersPermission(Context context) {
        if (this.featureFlags.isFeatureEnabled("readPhoneNumbersPermissionRequired")) {
            return this.isGranted(context, "android.permission.READ_PHONE_NUMBERS");
        }
        return true;
    }

    /**
     * Stops and logs at the first permission that is not granted. An empty array returns true.
     */
    public boolean checkSelfPermissions2(Context context, String[] permissions) {
        int count = permissions.length;
        for (int i = 0; i < count; ++i) {
            String permission = permissions[i];
            if (this.permissionChecker.checkPermission(context, permission) == 0) continue;
            this.logger.d("d", "checkSelfPermissions(), permission not granted: %s", permission);
            return false;
        }
        return true;
    }

    /**
     * Documents sync depends on all-files access, not a runtime permission: losing it while
     * enabled suspends the setting and shows notification 6567171, and regaining it re-enables a
     * suspended setting. Music is synced only on Android 13 or later and only when the flag marks
     * READ_MEDIA_AUDIO as not required.
     */
    public void syncPermissionSettings() {
        this.syncPreference(PermissionGroups.CONTACTS_AND_ACCOUNTS, "contacts.sync");
        this.syncPreference(PermissionGroups.SMS, "messages.sync");
        this.syncPreference(PermissionGroups.CALL_LOG, "calllogs.sync");
        if (!this.hasAllFilesAccess() && this.settings.isSettingEnabled("document.sync")) {
            this.settings.saveSetting("document.sync", "-1");
            this.eventTracker.showNotification(6567171);
        } else if (this.hasAllFilesAccess() && "-1".equals(this.settings.getSetting("document.sync"))) {
            this.settings.setFlag("document.sync", true);
        }
        boolean syncMusic = !this.featureFlags.isReadMediaAudioPermissionRequired() && this.deviceInfo.isTiramisuOrLater();
        if (syncMusic) {
            this.syncPreference(PermissionGroups.MEDIA_AUDIO, "music.sync");
        }
    }

    /**
     * Codes run from 100 to 10099, so they never overlap the fixed codes below 100 used in this
     * class. Example: counter 9999 gives code 10099 and resets the counter to 0, so the next code
     * is 100. A reused code replaces any entry still pending under it. When everything is already
     * granted, the deny flags are cleared and completion is posted without any prompt.
     */
    public int requestPermission(Activity activity, PermissionSource permissionSource) {
        PermissionRequest request = permissionSource.getRequest();
        int counter = this.requestCounter;
        this.requestCounter = (counter + 1) % 10000;
        int requestCode = counter + 100;
        request.setRequestCode(requestCode);
        this.pendingRequests.put(requestCode, new PendingRequest(permissionSource));
        if (this.checkSelfPermissions2(activity, request.getPermissions())) {
            this.clearDenied(activity, request.getPermissions());
            this.handler.obtainMessage(1, requestCode, 0, requestCode).sendToTarget();
        } else {
            // The copied request is sent with the same code that was stored in pendingRequests, so
            // the later result can be matched to it.
            PermissionRequest.PermissionRequestBuilder builder = request.toBuilder();
            builder.setRequestCode(requestCode);
            this.requestPermissions(activity, builder.build());
        }
        return requestCode;
    }

    /**
     * The phone group always comes first. With backup content enabled it is followed by
     * ALL_GROUPS, otherwise only by MEDIA_LOCATION.
     */
    public String[][] getPermissionGroupsForBuild() {
        if (this.configSource.isBackupContentEnabled()) {
            return (String[][])ArrayUtils.addAll(new String[][]{this.getPhonePermissions()}, PermissionGroups.ALL_GROUPS);
        }
        return (String[][])ArrayUtils.addAll(new String[][]{this.getPhonePermissions()}, new String[][]{PermissionGroups.MEDIA_LOCATION});
    }

    /**
     * Same layout as getPermissionGroupsForBuild, with STORAGE_AND_CONTACTS as the backup-content
     * groups.
     */
    public String[][] getMediaPermissionGroups() {
        if (this.configSource.isBackupContentEnabled()) {
            return (String[][])ArrayUtils.addAll(new String[][]{this.getPhonePermissions()}, PermissionGroups.STORAGE_AND_CONTACTS);
        }
        return (String[][])ArrayUtils.addAll(new String[][]{this.getPhonePermissions()}, new String[][]{PermissionGroups.MEDIA_LOCATION});
    }

    /**
     * Without backup content, the phone group is left out and only MEDIA_LOCATION is returned.
     */
    public String[][] getStoragePermissionGroups() {
        if (this.configSource.isBackupContentEnabled()) {
            return (String[][])ArrayUtils.addAll(new String[][]{this.getPhonePermissions()}, PermissionGroups.STORAGE_AND_ACCOUNTS);
        }
        return new String[][]{PermissionGroups.MEDIA_LOCATION};
    }

    /**
     * READ_MEDIA_AUDIO is appended only on API 33 and later when the flag requires it.
     * isStoragePermission therefore treats audio as storage only in that case.
     */
    public String[] getStoragePermissions() {
        String[] permissions = PermissionGroups.MEDIA_LOCATION;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && this.featureFlags.isReadMediaAudioPermissionRequired()) {
            permissions = (String[])ArrayUtils.addAll(permissions, Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_AUDIO"} : new String[0]);
        }
        return permissions;
    }

    /**
     * An absent key reads as false, so a group never marked counts as not yet seen.
     */
    boolean isDenied(Activity activity, String key) {
        return activity.getSharedPreferences("GeneralPref", 0).getBoolean(key, false);
    }

    public boolean isMusicPermission(String permission) {
        return this.containsPermission(PermissionGroups.MEDIA_AUDIO, permission);
    }

    public boolean isCallLogPermission(String permission) {
        return this.containsPermission(PermissionGroups.CALL_LOG, permission);
    }

    public boolean isCameraPermission(String permission) {
        return this.containsPermission(PermissionGroups.CAMERA, permission);
    }

    public boolean isContactsPermission(String permission) {
        return this.containsPermission(PermissionGroups.CONTACTS_AND_ACCOUNTS, permission);
    }

    public boolean isStoragePermission(String permission) {
        // Depends on the SDK level and a feature flag through getStoragePermissions, so the same
        // permission can be classed differently on different devices.
        return this.containsPermission(this.getStoragePermissions(), permission);
    }

    public boolean isPhonePermission(String permission) {
        // Follows the phone-numbers feature flag through getPhonePermissions.
        return this.containsPermission(this.getPhonePermissions(), permission);
    }

    public boolean isMessagesPermission(String permission) {
        return this.containsPermission(PermissionGroups.SMS, permission);
    }

    public boolean isSendMessagesPermission(String permission) {
        return this.containsPermission(PermissionGroups.SEND_SMS, permission);
    }

    /**
     * Posted to the main looper, so the listener is added only after messages already queued, such
     * as a pending refresh, have run.
     */
    public void addListener(PermissionListener listener) {
        this.handler.obtainMessage(2, listener).sendToTarget();
    }

    public void removeListener(PermissionListener listener) {
        this.handler.obtainMessage(3, listener).sendToTarget();
    }

    /**
     * 0 is PERMISSION_GRANTED; the loop returns at the first other value, and an empty array
     * returns true.
     */
    public boolean allGranted(int[] grantResults) {
        int count = grantResults.length;
        int index = 0;
        while (index < count) {
            int result = grantResults[index];
            if (result != 0) {
                return false;
            }
            ++index;
        }
        return true;
    }

    public boolean isGranted(Context context, String permission) {
        boolean granted = this.permissionChecker.checkPermission(context, permission) == 0;
        return granted;
    }

    /**
     * Linear search using String.equals over the group's array.
     */
    boolean containsPermission(String[] permissions, String permission) {
        return Arrays.asList(permissions).contains(permission);
    }

    public String[] getBasePermissions() {
        // Phone permissions come first, followed by the combined storage, call, SMS and contacts
        // group.
        return (String[])ArrayUtils.addAll(this.getPhonePermissions(), PermissionGroups.STORAGE_CALL_SMS_CONTACTS);
    }

    public String[] getPermissionsWithStorage() {
        return (String[])ArrayUtils.addAll(this.getPhonePermissions(), this.getStoragePermissions());
    }

}
