package com.torsavio.calnezo.sdk.settingsstorage;

import com.torsavio.calnezo.sdk.F1Exception;

/**
 * Thrown when a setting cannot be read from or written to the settings storage, or when the
 * storage is used before it was opened.
 */
public class SettingsStorageException extends F1Exception {

    public SettingsStorageException(String message) {
        super(message);
    }

    public SettingsStorageException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    protected String getName() {
        return "SettingsStorageException";
    }
}
