package com.bridato.syncdrive.android.model.nab.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.location.LocationManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.util.Logger;

import android.accounts.Account;

import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ThreadFactory;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import account3.AndroidAccountHelper;

import app.di.factory3.AndroidSystemInfo;
import app.feature.VersionChecks;
import app.producers.IntentFactory;
import app.session4.SharedPreferencesSessionStore;
import app.session4.SystemSessionStore;
import app.settings2.SettingsHelper;

import clientsync.SyncSettingsManager;

import clock.TextComparator;

import javax.inject.Provider;

import permission.PermissionManager;

import session.TokenStore;

/**
 * State of the NAB (address book) account kept on the device: the "ch_prefs" preferences, the
 * provisioned and device MDN, contact sync state and the first-sync randomization after an
 * upgrade. VzNabUtil adds the sign-up-object rules.
 */
public class NabUtil {

    private static final String LOG_TAG = "NabUtil";

    private static final String KEY_LCID = "lcid";
    private static final String KEY_AUTH_TYPE = "authType";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_DV_ACCOUNT_STATUS_CODE = "dvAccountStatusCode";
    private static final String KEY_CONTACTS_SYNC = "contacts.sync";
    private static final String KEY_CANCELLED_BY_USER = "cancelled_by_user";
    private static final String KEY_CONTACT_PENDING = "contact_pending_count";
    private static final String KEY_FIRST_SYNC_RANDOMIZE_TIME = "upgrade_first_sync_randomize_time";
    private static final String KEY_MDN_CHANGED = "MDN_CHANGED";
    private static final String KEY_TRIAL_PROMOTION_ACCEPTED = "user_accepted_trial_promotion";
    private static final String KEY_CONTACT_ONLY = "contact_only_user";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_SYNC_INTERVAL = "sync.interval.seconds";
    private static final int DEFAULT_SYNC_INTERVAL_SECONDS = 3600;
    private static final String OTT_AUTH_TYPE = "OTT";
    private static final long DAY_MILLIS = 24L * 60L * 60L * 1000L;

    /** One id for the life of the process, shared by every instance. */
    private static final String SESSION_ID = UUID.randomUUID().toString();

    /** True from the process start until the main screen has finished its first launch. */
    private static volatile boolean appLaunch = true;

    protected final Context context;
    protected final SncConfigManager apiConfigManager;
    protected final TextComparator textComparator;
    protected final AndroidAccountHelper androidAccountHelper;
    protected final IntentFactory intentFactory;
    protected final AssetManager assetManager;
    protected final Logger mLog;
    protected final PackageManager packageManager;
    protected final VersionChecks build;
    protected final Provider<PermissionManager> permissionManagerProvider;
    protected final AppInfoProvider packageNameHelper;
    protected final AndroidSystemInfo androidSystemInfo;
    protected final AuthenticationStorage authenticationStorage;
    protected final ThreadFactory threadFactory;
    protected final Provider<FeatureChecker> featureManagerProvider;
    protected final TokenStore appTokenStore;

    /** The last DV account status code read from a response; 0 when none was seen. */
    protected int dvAccountStatusCode;

    public NabUtil(Context context, SncConfigManager apiConfigManager, TextComparator textComparator,
            AndroidAccountHelper androidAccountHelper, IntentFactory intentFactory, AssetManager assetManager,
            Logger log, PackageManager packageManager, VersionChecks build,
            Provider<PermissionManager> permissionManagerProvider, AppInfoProvider packageNameHelper,
            AndroidSystemInfo androidSystemInfo, AuthenticationStorage authenticationStorage,
            ThreadFactory threadFactory, Provider<FeatureChecker> featureManagerProvider, TokenStore appTokenStore) {
        this.context = context;
        this.apiConfigManager = apiConfigManager;
        this.textComparator = textComparator;
        this.androidAccountHelper = androidAccountHelper;
        this.intentFactory = intentFactory;
        this.assetManager = assetManager;
        this.mLog = log;
        this.packageManager = packageManager;
        this.build = build;
        this.permissionManagerProvider = permissionManagerProvider;
        this.packageNameHelper = packageNameHelper;
        this.androidSystemInfo = androidSystemInfo;
        this.authenticationStorage = authenticationStorage;
        this.threadFactory = threadFactory;
        this.featureManagerProvider = featureManagerProvider;
        this.appTokenStore = appTokenStore;
    }

    /** The body of the MDN check thread started by startCheckMDNChangeThread. */
    public static void execute(NabUtil nabUtil) {
        nabUtil.checkMDNChange(false);
    }

    // Preferences

    /** The NAB preferences ("ch_prefs"). */
    public SharedPreferences getNabPreferences() {
        return context.getSharedPreferences(NabConstants.CH_PREF_FILENAME, Context.MODE_PRIVATE);
    }

    /** The system session store, the same "system_session" file the sync platform writes. */
    public SystemSessionStore getSessionManagerInstance(Context context) {
        return new SharedPreferencesSessionStore(context);
    }

    public SharedPreferences getSystemSessionPreferences() {
        return context.getSharedPreferences("system_session", Context.MODE_PRIVATE);
    }

    // Account

    /** Provisioned once the app's cloud account exists in the Android account manager. */
    public boolean isStateProvisioned() {
        return androidAccountHelper.hasAccount();
    }

    /** The name of the app's Android account, or null when there is none. */
    public String getAccountName() {
        Account[] accounts = androidAccountHelper.getCloudAccounts();
        return accounts != null && accounts.length > 0 ? accounts[0].name : null;
    }

    public String getLcid() {
        return getNabPreferences().getString(KEY_LCID, null);
    }

    public String getNabToken() {
        return appTokenStore.getNabToken();
    }

    public String getSessionId() {
        return SESSION_ID;
    }

    public boolean isAppLaunch() {
        return appLaunch;
    }

    public void setAppLaunch(boolean launching) {
        appLaunch = launching;
    }

    /** Clears the logged-out mark, so the app sets up the account again. */
    public void setLoggedOutFalse() {
        getNabPreferences().edit().putBoolean(NabConstants.LOGOUT, false).apply();
    }

    /** Whether the current sign-in was started from the tools screen. */
    public boolean isVZTLoginFromTools() {
        return getNabPreferences().getBoolean(NabConstants.VZT_SIGN_IN_FROM_TOOLS, false);
    }

    /** Stores whether the VOBS feature is enabled, as read from the feature configuration. */
    public void settingUpVobsFeature() {
        boolean supported = featureManagerProvider.get().isFeatureEnabled("vobs");
        getNabPreferences().edit().putBoolean(NabConstants.VOBS_FEATURE_SUPPORT, supported).apply();
    }

    public boolean isContactOnly() {
        return getNabPreferences().getBoolean(KEY_CONTACT_ONLY, false);
    }

    public boolean shouldDisableMediaDataClass() {
        return isContactOnly();
    }

    protected boolean isOttUser() {
        return OTT_AUTH_TYPE.equals(getSystemSessionPreferences().getString(KEY_AUTH_TYPE, ""));
    }

    public boolean isAuthorizationTypeVZT() {
        return NabConstants.VZT_ACCOUNT_AUTH_TYPE.equals(getSystemSessionPreferences().getString(KEY_AUTH_TYPE, ""));
    }

    /** True when the server reported the account type as prepaid. */
    public boolean isPrepaidBasedOnServerCall() {
        return NabConstants.PREPAID.equalsIgnoreCase(getNabPreferences().getString(NabConstants.ACCOUNT_TYPE, ""));
    }

    public boolean isPrepaidAccount() {
        return isPrepaidBasedOnServerCall();
    }

    /** Stores the DV account status code of an account response, when it carries one. */
    public void checkAndUpdateDVAccountStatus(@NonNull Map<String, Object> response,
            @NonNull SyncSettingsManager syncSettingsManager, @NonNull AuthenticationStorage authenticationStorage) {
        Object code = response.get(KEY_DV_ACCOUNT_STATUS_CODE);
        if (code instanceof Integer) {
            dvAccountStatusCode = (Integer) code;
            getNabPreferences().edit().putInt(KEY_DV_ACCOUNT_STATUS_CODE, dvAccountStatusCode).apply();
        }
    }

    /**
     * Switches the media (non-contacts) data classes on or off. With syncPreferenceEnable the
     * sync settings are reset to mediaEnabled; the DV account counts as deactivated while media is
     * off.
     */
    public void setMediaDataclasses(@NonNull SyncSettingsManager syncSettingsManager,
            @NonNull AuthenticationStorage authenticationStorage, boolean mediaEnabled, boolean syncPreferenceEnable) {
        mLog.d(LOG_TAG, "setMediaDataclasses mediaEnabled: %b, syncPreferenceEnable: %b", mediaEnabled, syncPreferenceEnable);
        if (syncPreferenceEnable) {
            syncSettingsManager.resetMediaSettings(mediaEnabled);
        }
        authenticationStorage.setDvAccountDeactivated(!mediaEnabled && shouldDisableMediaDataClass());
    }

    protected void setUserAcceptedTrialPromotionPreference() {
        getNabPreferences().edit().putBoolean(KEY_TRIAL_PROMOTION_ACCEPTED, true).apply();
    }

    // MDN

    /** The phone number of the SIM, or null when it cannot be read. */
    public String getDeviceMdn() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = telephonyManager != null ? telephonyManager.getLine1Number() : null;
            return TextUtils.isEmpty(number) ? null : number;
        } catch (SecurityException e) {
            mLog.d(LOG_TAG, "getDeviceMdn: no phone permission");
            return null;
        }
    }

    /** The MDN stored when the account was provisioned. */
    public String getProvisionedMdnFromPreferences() {
        return getNabPreferences().getString(NabConstants.DEVICE_PHONE_NUMBER, null);
    }

    /** The provisioned MDN, or the session user name when none is stored. */
    public String getProvisionedMDN() {
        String mdn = getProvisionedMdnFromPreferences();
        if (TextUtils.isEmpty(mdn)) {
            mdn = getSystemSessionPreferences().getString(KEY_USER_NAME, null);
        }
        return mdn;
    }

    /** Stores the device MDN as the provisioned one when the account is provisioned and none is stored. */
    public void saveMdnIfNeeded() {
        if (isStateProvisioned() && TextUtils.isEmpty(getProvisionedMdnFromPreferences())) {
            String mdn = getDeviceMdn();
            if (mdn != null) {
                getNabPreferences().edit().putString(NabConstants.DEVICE_PHONE_NUMBER, mdn).apply();
            }
        }
        if (getLastSavedDeviceMdn() == null) {
            saveDeviceMdn();
        }
    }

    public String getLastSavedDeviceMdn() {
        return getNabPreferences().getString(NabConstants.DEVICE_PHONE_NUMBER_FROM_SIM, null);
    }

    public void saveDeviceMdn() {
        String mdn = getDeviceMdn();
        if (mdn != null) {
            getNabPreferences().edit().putString(NabConstants.DEVICE_PHONE_NUMBER_FROM_SIM, mdn).apply();
        }
    }

    /**
     * True when the SIM's number differs from the one saved for this device; the change is then
     * recorded under MDN_CHANGED. An unknown number on either side is no change.
     */
    public boolean checkMDNChange(boolean fromUi) {
        String deviceMdn = getDeviceMdn();
        String savedMdn = getLastSavedDeviceMdn();
        boolean changed = isStateProvisioned() && deviceMdn != null && savedMdn != null
                && !textComparator.isEqual(normalizeMdn(savedMdn), normalizeMdn(deviceMdn));
        mLog.d(LOG_TAG, "checkMDNChange fromUi: %b, changed: %b", fromUi, changed);
        if (changed) {
            getNabPreferences().edit().putBoolean(KEY_MDN_CHANGED, true).apply();
        }
        return changed;
    }

    /** Runs checkMDNChange on a new thread of the thread factory. */
    public void startCheckMDNChangeThread() {
        threadFactory.newThread(() -> execute(this)).start();
    }

    private static String normalizeMdn(String mdn) {
        String digits = mdn.replaceAll("[^0-9]", "");
        // A leading country code 1 of an 11-digit number is dropped.
        return digits.length() == 11 && digits.startsWith("1") ? digits.substring(1) : digits;
    }

    // Sync state

    /** The contacts sync setting of the settings database; 1 means the contacts are synced, 0 that none is stored. */
    public int getContactsSyncStatsFromDatabase() {
        Integer value = SettingsHelper.getIntValue(KEY_CONTACTS_SYNC, context);
        return value == null ? 0 : value;
    }

    public void setCancelledByUser(boolean cancelled) {
        getNabPreferences().edit().putBoolean(KEY_CANCELLED_BY_USER, cancelled).apply();
    }

    public void setContactPendingCount(boolean pending) {
        getNabPreferences().edit().putBoolean(KEY_CONTACT_PENDING, pending).apply();
    }

    /** True when the last sync information reported pending contacts. */
    public boolean getContactPendingCount() {
        return getNabPreferences().getBoolean(KEY_CONTACT_PENDING, false);
    }

    /**
     * A random time from now to the configured number of days ahead, so that upgraded devices do
     * not all start their first contacts sync at once.
     */
    public long calculateFirstSyncTimeOnUpgrade() {
        int days = Math.max(0, apiConfigManager.getMaxUpgradeContactSyncRandomizeTime2());
        long window = days * DAY_MILLIS;
        long offset = window > 0 ? (long) (new Random().nextDouble() * window) : 0L;
        return System.currentTimeMillis() + offset;
    }

    public long getUpgradeFirstSyncRandomizeTime() {
        return getNabPreferences().getLong(KEY_FIRST_SYNC_RANDOMIZE_TIME, 0L);
    }

    public void setUpgradeFirstSyncRandomizeTime(long time) {
        getNabPreferences().edit().putLong(KEY_FIRST_SYNC_RANDOMIZE_TIME, time).apply();
    }

    /** The randomization window, in days, that the stored first-sync time was calculated with. */
    public int getCalculatedRandomizationConfigDays() {
        return getNabPreferences().getInt(NabConstants.RANDOMIZATION_BASE_CONFIG_DAYS, 0);
    }

    public void setCalculatedRandomizationConfigDays(int days) {
        getNabPreferences().edit().putInt(NabConstants.RANDOMIZATION_BASE_CONFIG_DAYS, days).apply();
    }

    // Device

    /** Whether any location provider is enabled. */
    public boolean getLocationServiceStatus() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** The label of the given context's application. */
    public String getAppNameFromPackage(Context context) {
        return context.getApplicationInfo().loadLabel(packageManager).toString();
    }

    /**
     * Opens the app's start screen so the user can sign in again over Wi-Fi; the message says why.
     */
    public void launchWifiActivity(@NonNull Context context, @NonNull String localizedMessage) {
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            mLog.d(LOG_TAG, "launchWifiActivity: no launch intent, %s", localizedMessage);
            return;
        }
        intent.putExtra(NabConstants.PARAM_GET_TOKEN_FROM_WIFI_SCREEN, true);
        intent.putExtra(KEY_MESSAGE, localizedMessage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /** Opens the store page of the app at this url, for an update; a bad url is only logged. */
    public void launchPlaystore(@NonNull String url, @NonNull Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            mLog.e(LOG_TAG, "launchPlaystore: no activity for %s", url);
        }
    }

    /** Removes the reset mark ("MDN_CHANGED_RESET_APP", "nab_deactivated_reset_app"...) once the app is reset. */
    public void removeCloudAccountReset(@NonNull String resetKey) {
        getNabPreferences().edit().remove(resetKey).apply();
    }

    /** Forgets that the user accepted the trial promotion, once the account is set up. */
    public void removeUserAcceptedTrialPromotionPreference() {
        getNabPreferences().edit().remove(KEY_TRIAL_PROMOTION_ACCEPTED).apply();
    }

    /** Wipes the tokens and user id that a previous sign-in left in the authentication storage. */
    public void wipePreferenceFile(@NonNull AuthenticationStorage storage) {
        storage.clear();
    }

    /**
     * Stores whether the government-account feature is on in the downloaded configuration; the
     * token handler reads it (default on) for blocked government accounts.
     */
    public void setGovtAccFeatureFlag() {
        boolean enabled = featureManagerProvider.get().isFeatureEnabled("govtAccount");
        getNabPreferences().edit().putBoolean(NabConstants.GOVT_ACCOUNT_FEATURE_ENABLED, enabled).apply();
    }

    /** Stores the default backup interval (hourly, 3600 s) when none is set yet. */
    public void updateSettingsIntervalWithDefault() {
        if (SettingsHelper.getIntValue(KEY_SYNC_INTERVAL, context) != null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("name", KEY_SYNC_INTERVAL);
        values.put("value", String.valueOf(DEFAULT_SYNC_INTERVAL_SECONDS));
        values.put("type", "0");
        values.put("dirty", "1");
        context.getContentResolver().insert(SettingsHelper.getSettingsUri(context), values);
    }

    /** The MDN as shown to the user, formatted as a phone number of the device's country. */
    public String getDisplayMdn(@NonNull String mdn) {
        String formatted = PhoneNumberUtils.formatNumber(mdn, Locale.getDefault().getCountry());
        return formatted != null ? formatted : mdn;
    }
}
