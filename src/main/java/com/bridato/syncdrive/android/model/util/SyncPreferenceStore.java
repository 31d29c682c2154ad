/*
 * Stores app settings, sync state and credentials in several Android SharedPreferences files
 * opened in private mode (0), each looked up by name on every call. Most typed getters and setters
 * go through the GeneralPref file. The tokens and the account-deactivated flag live in
 * ContextTokenPref, and other data sits in separate account, app, ch, backup, config and date
 * files. Tokens pass through the StringCipher: saving encrypts, reading decrypts, and
 * migrateTokensToEncrypted converts the legacy plaintext keys. Writes use apply, which returns
 * before the disk write, except saveLong, which uses commit; cipher failures are logged and
 * swallowed.
 */
package com.bridato.syncdrive.android.model.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import app.security.StringCipher;
import com.minonia.android.util.Logger;

public final class SyncPreferenceStore implements AppPreferences {
    private final Logger logger;
    private final Context context;
    /**
     * Encrypts tokens on save and decrypts them on read; every caller here catches whatever
     * exception it throws.
     */
    private final StringCipher cipher;

    public SyncPreferenceStore(Logger logger, Context context, StringCipher cipher) {
        this.logger = logger;
        this.context = context;
        this.cipher = cipher;
    }

    /**
     * Backs all the typed get and save helpers below; Android caches the instance per name, so
     * repeated lookups return the same store.
     */
    public final SharedPreferences getGeneralPreferences() {
        return this.context.getSharedPreferences("GeneralPref", 0);
    }

    /**
     * Clears only config_prefs; GeneralPref, the tokens and the other files keep their data.
     */
    public final void clearConfig() {
        Editor edit = this.context.getSharedPreferences("config_prefs", 0).edit();
        edit.clear();
        edit.apply();
    }

    public final boolean isInDebugMode() {
        // Defaults to true when the key was never saved, so debug mode is reported until the flag
        // is written.
        boolean z = getGeneralPreferences().getBoolean("in_debug_mode", true);
        this.logger.d("PreferenceManager", "inDebugMode = %b", Boolean.valueOf(z));
        return z;
    }

    public final int getIntPreference(String key, int i) {
        return getGeneralPreferences().getInt(key, i);
    }

    /**
     * Missing keys read as 0, so each last-backup timestamp getter returns 0 until its matching
     * save runs.
     */
    public final long getLongPreference(String key) {
        return getGeneralPreferences().getLong(key, 0L);
    }

    public final String getStringPreference(String key, String str) {
        return getGeneralPreferences().getString(key, str);
    }

    public final boolean getBooleanPreference(String key, boolean z) {
        return getGeneralPreferences().getBoolean(key, z);
    }

    public final void removePreference(String key) {
        Editor edit = getGeneralPreferences().edit();
        edit.remove(key);
        edit.apply();
    }

    public final void saveInt(String key, int i) {
        Editor edit = getGeneralPreferences().edit();
        edit.putInt(key, i);
        edit.apply();
    }

    /**
     * Uses commit rather than apply, so the value is on disk when the method returns; the
     * annotation silences the lint warning about this. Every timestamp and last-save-time setter
     * below routes through here.
     */
    @SuppressLint("ApplySharedPref")
    public final void saveLong(String key, long j) {
        Editor edit = getGeneralPreferences().edit();
        edit.putLong(key, j);
        edit.commit();
    }

    public final void saveString(String key, String str) {
        Editor edit = getGeneralPreferences().edit();
        edit.putString(key, str);
        edit.apply();
    }

    public final void saveBoolean(String key, boolean z) {
        Editor edit = getGeneralPreferences().edit();
        edit.putBoolean(key, z);
        edit.apply();
    }

    /**
     * Decrypts the stored AccessTokenEnc value, or the empty default when the key is absent. Any
     * exception from the cipher is logged and turned into an empty return instead of being thrown.
     * Only step labels are logged, not the token text.
     */
    public final String readAccessToken() {
        String string = this.context.getSharedPreferences("ContextTokenPref", 0).getString("AccessTokenEnc", "");
        this.logger.d("PreferenceManager", "readAccessEncryptedToken");
        try {
            String decrypt = this.cipher.decrypt(string);
            this.logger.d("PreferenceManager", "readAccessToken");
            return decrypt;
        } catch (Exception e) {
            this.logger.e("PreferenceManager", "readAccessToken", e, new Object[0]);
            return "";
        }
    }

    /**
     * Follows the same flow as readAccessToken, for the ContextTokenEnc key.
     */
    public final String readContextToken() {
        String string = this.context.getSharedPreferences("ContextTokenPref", 0).getString("ContextTokenEnc", "");
        this.logger.d("PreferenceManager", "readEncryptedContextToken");
        try {
            String decrypt = this.cipher.decrypt(string);
            this.logger.d("PreferenceManager", "readContextToken");
            return decrypt;
        } catch (Exception e) {
            this.logger.e("PreferenceManager", "readContextToken", e, new Object[0]);
            return "";
        }
    }

    public final boolean isDvAccountDeactivated() {
        // Read from ContextTokenPref, next to the tokens, rather than from GeneralPref; defaults
        // to false.
        boolean z = this.context.getSharedPreferences("ContextTokenPref", 0).getBoolean("dv_account_deactivated", false);
        this.logger.d("PreferenceManager", "readDvAccountDeactivated = %b", Boolean.valueOf(z));
        return z;
    }

    public final boolean isInitialSyncFinished() {
        // Defaults to false when the flag was never written.
        boolean z = getGeneralPreferences().getBoolean("initial_sync_finished", false);
        this.logger.d("PreferenceManager", "readInitialSyncStatus(): %b", Boolean.valueOf(z));
        return z;
    }

    /**
     * {@return whether the first-run setup of the tablet was finished; false when it never was}
     */
    public final boolean isTabletSetupCompleted() {
        boolean z = getGeneralPreferences().getBoolean("tablet_setup_completed", false);
        this.logger.d("PreferenceManager", "readTabletSetupCompleted(): %b", Boolean.valueOf(z));
        return z;
    }

    public final boolean isUserLoggedIn() {
        // The status is stored as text. Boolean.valueOf(String) gives true only for "true" in any
        // letter case, so the missing-key default "false", or any other text, means not logged in.
        return Boolean.valueOf(getStringPreference("user_login_status_key", "false"));
    }

    public final boolean isNabAuthenticated() {
        // saveNabAuthStatus writes "true" or "false" through String.valueOf, which matches this
        // parse.
        return Boolean.valueOf(getStringPreference("nab_auth_status_key", "false"));
    }

    public final boolean isPartiallySyncStarted() {
        boolean z = getGeneralPreferences().getBoolean("partially_sync_started", false);
        this.logger.d("PreferenceManager", "readPartiallySyncStatus(): %b", Boolean.valueOf(z));
        return z;
    }

    public final SharedPreferences getAccountLevelPreferences() {
        return this.context.getSharedPreferences("account_level_preferences", 0);
    }

    /**
     * Encrypts first and only then stages the write, so a cipher failure leaves the previously
     * stored ContextTokenEnc in place; the error is logged and not rethrown.
     */
    public final void saveContextToken(String token) {
        logger.d("PreferenceManager", "saveContextToken");
        Editor edit = context.getSharedPreferences("ContextTokenPref", 0).edit();
        try {
            String str = "PreferenceManager";
            String encrypt = cipher.encrypt(token);
            logger.d(str, "saveEncryptedContextToken");
            edit.putString("ContextTokenEnc", encrypt);
            edit.apply();
        } catch (Exception e) {
            logger.e("PreferenceManager", "saveContextToken", e, new Object[0]);
        }
    }

    /**
     * Follows the same order as saveContextToken, but for the AccessTokenEnc key.
     */
    public final void saveAccessToken(String token) {
        logger.d("PreferenceManager", "saveAccessToken");
        SharedPreferences sharedPreferences = context.getSharedPreferences("ContextTokenPref", 0);
        Editor edit = sharedPreferences.edit();
        try {
            String encrypt = cipher.encrypt(token);
            String str = "PreferenceManager";
            logger.d(str, "saveAccessEncryptedToken");
            edit.putString("AccessTokenEnc", encrypt);
            edit.apply();
        } catch (Exception e) {
            logger.e("PreferenceManager", "saveContextToken", e, new Object[0]);
        }
    }

    public final void saveNabAuthStatus(boolean authenticated) {
        saveString("nab_auth_status_key", String.valueOf(authenticated));
    }

    /**
     * Stored in ContextTokenPref, the file that isDvAccountDeactivated reads.
     */
    public final void saveDvAccountDeactivated(boolean z) {
        Editor edit = context.getSharedPreferences("ContextTokenPref", 0).edit();
        edit.putBoolean("dv_account_deactivated", z);
        edit.apply();
    }

    public final void saveInitialSyncFinished2(boolean z) {
        logger.d("PreferenceManager", "saveInitialSyncFinished(%b)", Boolean.valueOf(z));
        Editor edit = getGeneralPreferences().edit();
        edit.putBoolean("initial_sync_finished", z);
        edit.apply();
    }

    /**
     * Always stores false, whatever the current value, which resets the flag that
     * isPartiallySyncStarted reads.
     */
    public final void savePartiallySyncStatus() {
        logger.d("PreferenceManager", "savePartiallySyncStatus(%b)", Boolean.FALSE);
        Editor edit = getGeneralPreferences().edit();
        edit.putBoolean("partially_sync_started", false);
        edit.apply();
    }

    /**
     * Runs only while the legacy plaintext ContextToken key exists. It reads both plaintext tokens
     * (an absent AccessToken reads as empty), encrypts them, writes them under the Enc keys and
     * removes the plaintext keys, all in one editor, so a single apply stores all four changes
     * together. If either encryption throws, nothing is applied, the plaintext keys stay, and the
     * next call tries again.
     */
    public final void migrateTokensToEncrypted() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ContextTokenPref", 0);
        if (sharedPreferences.contains("ContextToken")) {
            logger.d("PreferenceManager", "migrate tokens");
            try {
                String string = sharedPreferences.getString("ContextToken", "");
                String str = "AccessToken";
                String token = sharedPreferences.getString(str, "");
                logger.d("PreferenceManager", "readContextToken");
                logger.d("PreferenceManager", "readAccessToken");
                Editor edit = sharedPreferences.edit();
                String encryptedContextToken = cipher.encrypt(string);
                String encryptedAccessToken = cipher.encrypt(token);
                logger.d("PreferenceManager", "saveEncryptedContextToken");
                logger.d("PreferenceManager", "saveEncryptedAccessToken");
                edit.putString("ContextTokenEnc", encryptedContextToken);
                edit.putString("AccessTokenEnc", encryptedAccessToken);
                edit.remove("ContextToken");
                edit.remove(str);
                edit.apply();
            } catch (Exception e) {
                logger.e("PreferenceManager", "ERROR in secureTokens()", e, new Object[0]);
            }
        }
    }

    /**
     * Kept in ch_prefs, not GeneralPref; getContactsBackupStatus reads the same key there.
     */
    public final void saveContactsBackupStatus(int status) {
        SharedPreferences ch = getChPreferences();
        Editor edit = ch.edit();
        edit.putInt("contacts_backup_status", status);
        edit.apply();
    }

    /**
     * The argument is only the default, returned when no status was saved.
     */
    public final int getContactsBackupStatus(int status) {
        return getChPreferences().getInt("contacts_backup_status", status);
    }

    /**
     * Each date has its own preferences file holding one key; the string is stored as given,
     * without parsing.
     */
    public final void saveLastDownloadDate2(String str) {
        logger.d("PreferenceManager", "saveLastDownloadDate(%s)", str);
        Editor edit = context.getSharedPreferences("last_download_date_pref", 0).edit();
        edit.putString("last_download_date", str);
        edit.apply();
    }

    public final void saveLastUploadDate2(String str) {
        logger.d("PreferenceManager", "saveLastUploadDate(%s)", str);
        Editor edit = context.getSharedPreferences("last_upload_date_pref", 0).edit();
        edit.putString("last_upload_date", str);
        edit.apply();
    }

    public final void savePinMismatchOccurredWithCurrentPins(boolean pinMismatchOccurredWithCurrentPins) {
        logger.d("PreferenceManager", "savePinMismatchOccurredWithCurrentPins = %s ", pinMismatchOccurredWithCurrentPins);
        // Goes to GeneralPref through saveBoolean.
        saveBoolean("sslPinMismatchStateOccurredWithCurrentPins", pinMismatchOccurredWithCurrentPins);
    }

    public final SharedPreferences getChPreferences() {
        return this.context.getSharedPreferences("ch_prefs", 0);
    }

    public final SharedPreferences getBackUpPreferences() {
        return this.context.getSharedPreferences("back_up_prefs", 0);
    }

    /**
     * Account-level flags live in account_level_preferences, apart from GeneralPref;
     * getAccountBoolean reads them back with a default of false.
     */
    public final void saveAccountBoolean(String key, boolean value) {
        Editor e = getAccountLevelPreferences().edit();
        e.putBoolean(key, value);
        e.apply();
    }

    public final boolean getAccountBoolean(String key) {
        return getAccountLevelPreferences().getBoolean(key, false);
    }

    public final int getAppInt(String key) {
        // Returns -1 when the key was never saved; saveAppInt writes to the same
        // app_level_preferences file.
        return getAppLevelPreferences().getInt(key, -1);
    }

    public final long getLastCallLogsBackupTimestamp() {
        return getLongPreference("last_call_logs_backup_timestamp_in_milli_seconds");
    }

    public final long getLastContactsBackupTimestamp() {
        return getLongPreference("last_contacts_backup_timestamp_in_milli_seconds");
    }

    public final long getLastMediaBackupTimestamp() {
        return getLongPreference("last_media_backup_timestamp_in_milli_seconds");
    }

    public final long getLastMessagesBackupTimestamp() {
        return getLongPreference("last_messages_backup_timestamp_in_milli_seconds");
    }

    public final SharedPreferences getAppLevelPreferences() {
        return context.getSharedPreferences("app_level_preferences", 0);
    }

    public final boolean isPrivateFolderUserRegistered() {
        // Read from GeneralPref; false until the flag is saved.
        return getBooleanPreference("private_folder_id3_user_registered", false);
    }

    public final void saveAppInt(String key, int value) {
        SharedPreferences.Editor e = getAppLevelPreferences().edit();
        e.putInt(key, value);
        e.apply();
    }

    public final void clearDisplayWhatsNew() {
        // Stores the text "false" through saveString rather than a boolean value.
        saveString("display_whats_new", String.valueOf(false));
    }

    public final void saveLastCallLogsBackupTimestamp(long timestamp) {
        // These four setters go through saveLong, so each timestamp is committed synchronously;
        // the matching getters read them back, with 0 when unset.
        saveLong("last_call_logs_backup_timestamp_in_milli_seconds", timestamp);
    }

    public final void saveLastContactsBackupTimestamp(long timestamp) {
        saveLong("last_contacts_backup_timestamp_in_milli_seconds", timestamp);
    }

    public final void saveLastMediaBackupTimestamp(long timestamp) {
        saveLong("last_media_backup_timestamp_in_milli_seconds", timestamp);
    }

    public final void saveLastMessagesBackupTimestamp(long timestamp) {
        saveLong("last_messages_backup_timestamp_in_milli_seconds", timestamp);
    }

    /**
     * The last save times of the four media types, one key each; set after an upgrade when no
     * sync setting is on.
     */
    public final void setPhotosLastSaveTime(long time) {
        saveLong("photos_last_save_time", time);
    }

    public final void setVideosLastSaveTime(long time) {
        saveLong("videos_last_save_time", time);
    }

    public final void setMusicLastSaveTime(long time) {
        saveLong("music_last_save_time", time);
    }

    public final void setDocumentsLastSaveTime(long time) {
        saveLong("documents_last_save_time", time);
    }

    public final void saveScreenshotProcessingCompleted(boolean complete) {
        saveBoolean("screenshotProcessingCompletedKey", complete);
    }

    public final void savePrivateFolderAuthorization(String value) {
        saveString("private_folder_preferred_authorization", value);
    }

    public final void requestSessionReset() {
        // Only sets the resetSession flag to true in GeneralPref; no method in this class clears
        // it or reads it.
        saveBoolean("resetSession", true);
    }
}
