package com.bridato.syncdrive.android.model.util;

import android.content.SharedPreferences;

/**
 * The app's preference files (general, account level, "ch_prefs") and the typed values kept in
 * them. SyncPreferenceStore implements it.
 */
public interface AppPreferences {

    SharedPreferences getGeneralPreferences();

    SharedPreferences getAccountLevelPreferences();

    SharedPreferences getChPreferences();

    /** Clears the stored configuration. */
    void clearConfig();

    int getIntPreference(String key, int defaultValue);

    long getLongPreference(String key);

    String getStringPreference(String key, String defaultValue);

    boolean getBooleanPreference(String key, boolean defaultValue);

    void removePreference(String key);

    void saveInt(String key, int value);

    void saveLong(String key, long value);

    void saveString(String key, String value);

    void saveBoolean(String key, boolean value);

    boolean getAccountBoolean(String key);

    void saveAccountBoolean(String key, boolean value);

    boolean isInitialSyncFinished();

    void saveInitialSyncFinished2(boolean finished);

    void savePartiallySyncStatus();

    void saveNabAuthStatus(boolean authenticated);

    void saveContactsBackupStatus(int status);

    boolean isPrivateFolderUserRegistered();

    void clearDisplayWhatsNew();

    default void saveInitialSyncFinished(boolean finished) {
        saveInitialSyncFinished2(finished);
    }

    /** Sync counts as enabled once its initial sync has finished. */
    default boolean isSyncEnabled() {
        return isInitialSyncFinished();
    }

    /** A completed sync clears the partially-synced flag. */
    default void markSyncCompleted() {
        savePartiallySyncStatus();
    }
}
