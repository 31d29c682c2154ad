package com.minonia.mobilecomponents.android.storage;

import java.io.File;

/**
 * Holds the details about the storage.
 *
 */
public final class StorageDetails {
    /**
     * Every fill path shown here sets the handset type to 0.
     */
    private int handsetType = 0;

    private File applicationStorageDirectory;
    private File externalStorageDirectory;
    private String externalStorageState;
    private File phoneStorageDirectory;
    private String phoneStorageState;
    /**
     * Only markSupportsExternalStorage changes this flag, and it can only set it to true. A reused
     * instance therefore never goes back to false.
     */
    private boolean supportsExternalStorage;
    private boolean supportsPhoneStorage;

    @Override
    public String toString() {
        // Unset fields print as "null". The names carry an "m" prefix that the fields themselves
        // do not have.
        return String.format("mApplicationStorageDirectory=%s, mExternalStorageDirectory=%s, mExternalStorageState=%s, mPhoneStorageDirectory=%s, " +
                "mPhoneStorageState=%s, mSupportsExternalStorage=%s, mSupportsPhoneStorage=%s, mHandsetType=%s", applicationStorageDirectory,
                externalStorageDirectory, externalStorageState, phoneStorageDirectory,
                phoneStorageState, supportsExternalStorage, supportsPhoneStorage, handsetType);
    }

    /**
     * {@return the current application storage directory}
     */
    public File getApplicationStorageDirectory() {
        return applicationStorageDirectory;
    }

    /**
     * {@return the current external storage directory}
     */
    public File getExternalStorageDirectory() {
        return externalStorageDirectory;
    }

    /**
     * {@return the current external storage state}
     */
    public String getExternalStorageState() {
        return externalStorageState;
    }

    /**
     * {@return the current phone storage directory}
     */
    public File getPhoneStorageDirectory() {
        return phoneStorageDirectory;
    }

    /**
     * {@return the current phone storage state}
     */
    public String getPhoneStorageState() {
        return phoneStorageState;
    }

    public boolean isSupportsPhoneStorage() {
        return supportsPhoneStorage;
    }

    /**
     * Sets the value of path to the current application storage directory
     *
     * @param applicationStorageDirectory The path to the current application storage directory
     */
    final void setApplicationStorageDirectory(final File applicationStorageDirectory) {
        this.applicationStorageDirectory = applicationStorageDirectory;
    }

    /**
     * Sets the value of path to the current external storage directory
     *
     * @param externalStorageDirectory The path to the current external storage directory
     */
    final void setExternalStorageDirectory(final File externalStorageDirectory) {
        // Holds either the primary external directory or the detected sdcard directory, depending
        // on whether a card was found.
        this.externalStorageDirectory = externalStorageDirectory;
    }

    /**
     * Sets the state of the external storage
     *
     * @param externalStorageState The state of the external storage
     */
    final void setExternalStorageState(final String externalStorageState) {
        this.externalStorageState = externalStorageState;
    }

    /**
     * Sets the handset type
     *
     * @param handsetType The handset type
     */
    final void setHandsetType(final int handsetType) {
        this.handsetType = handsetType;
    }

    /**
     * Sets the value of path to the current phone storage directory
     *
     * @param phoneStorageDirectory The path to the current phone storage directory
     */
    final void setPhoneStorageDirectory(final File phoneStorageDirectory) {
        // Null means no phone storage, as set when no sdcard was detected.
        this.phoneStorageDirectory = phoneStorageDirectory;
    }

    /**
     * Sets the state of the phone storage
     *
     * @param phoneStorageState The state of the phone storage
     */
    final void setPhoneStorageState(final String phoneStorageState) {
        // Null together with a null phone storage directory when no sdcard was detected.
        this.phoneStorageState = phoneStorageState;
    }

    /**
     * Sets the boolean indication whether external storage is supported or not
     */
    final void markSupportsExternalStorage() {
        supportsExternalStorage = true;
    }

    /**
     * Sets a boolean indication whether phone storage is supported
     *
     * @param supportsPhoneStorage The boolean indication whether phone storage is supported or not
     */
    final void setSupportsPhoneStorage(final boolean supportsPhoneStorage) {
        // Set together with the phone storage directory and state, so that the three stay
        // consistent.
        this.supportsPhoneStorage = supportsPhoneStorage;
    }
}
