package com.minonia.mobilecomponents.android.storage;

import android.net.Uri;
import android.os.Environment;

import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler.DetectionReason;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Answers the app's questions about the device storage: the primary storage (the phone's own
 * storage, or the only external storage when no sdcard is present), the secondary storage (the
 * sdcard, when one is detected) and the app's own files folder.
 * <p>
 * Each question runs the handset detection again for the given reason, so a card that is mounted
 * or removed in the meantime is seen; the strategies cache the expensive sdcard detection.
 */
public class StorageHandler {

    private final HandsetStorageHandler handsetStorageHandler;

    public StorageHandler(final HandsetStorageHandler handsetStorageHandler) {
        this.handsetStorageHandler = handsetStorageHandler;
    }

    /**
     * {@return fresh storage details for the given reason}
     */
    protected StorageDetails getDetails(final DetectionReason detectionReason) {
        final StorageDetails details = new StorageDetails();
        handsetStorageHandler.populateDetails(detectionReason, details);
        return details;
    }

    // ---------------------------------------------------------------- primary storage

    /**
     * With an sdcard the phone storage is primary; without one the external storage is.
     */
    public File getPrimaryStorageDir(final DetectionReason detectionReason) {
        final StorageDetails details = getDetails(detectionReason);
        return details.isSupportsPhoneStorage() ? details.getPhoneStorageDirectory() : details.getExternalStorageDirectory();
    }

    public String getPrimaryStorageState(final DetectionReason detectionReason) {
        final StorageDetails details = getDetails(detectionReason);
        return details.isSupportsPhoneStorage() ? details.getPhoneStorageState() : details.getExternalStorageState();
    }

    public String getPrimaryStoragePath(final DetectionReason detectionReason) {
        return pathOf(getPrimaryStorageDir(detectionReason));
    }

    public File getPrimaryStorage(final DetectionReason detectionReason) {
        return getPrimaryStorageDir(detectionReason);
    }

    public File getPrimaryStorageRoot(final DetectionReason detectionReason) {
        return getPrimaryStorageDir(detectionReason);
    }

    public File getStorageDir(final DetectionReason detectionReason) {
        return getPrimaryStorageDir(detectionReason);
    }

    public File getStorageDirectory(final DetectionReason detectionReason) {
        return getPrimaryStorageDir(detectionReason);
    }

    public String getStoragePath(final DetectionReason detectionReason) {
        return getPrimaryStoragePath(detectionReason);
    }

    public String getStorageState(final DetectionReason detectionReason) {
        return getPrimaryStorageState(detectionReason);
    }

    public File getPhoneStorage(final DetectionReason detectionReason) {
        return getPrimaryStorageDir(detectionReason);
    }

    public String getPhoneStorageState(final DetectionReason detectionReason) {
        return getPrimaryStorageState(detectionReason);
    }

    public String getPhoneStoragePath(final DetectionReason detectionReason) {
        return getPrimaryStoragePath(detectionReason);
    }

    public String getPhoneStorageDir(final DetectionReason detectionReason) {
        return getPrimaryStoragePath(detectionReason);
    }

    public String getPhoneVaultDir(final DetectionReason detectionReason) {
        return getPrimaryStoragePath(detectionReason);
    }

    /**
     * {@return the root used when neither primary nor secondary storage holds a file}
     */
    public File getDefaultStorageRoot(final DetectionReason detectionReason) {
        return Environment.getExternalStorageDirectory();
    }

    // ---------------------------------------------------------------- secondary storage (sdcard)

    /**
     * {@return the sdcard folder, or null when the handset has no sdcard}
     */
    public File getSecondaryStorageDir(final DetectionReason detectionReason) {
        final StorageDetails details = getDetails(detectionReason);
        return details.isSupportsPhoneStorage() ? details.getExternalStorageDirectory() : null;
    }

    /**
     * {@return the sdcard state (an {@link Environment} MEDIA_ value), or null without sdcard}
     */
    public String getSecondaryStorageState(final DetectionReason detectionReason) {
        final StorageDetails details = getDetails(detectionReason);
        return details.isSupportsPhoneStorage() ? details.getExternalStorageState() : null;
    }

    public String getSecondaryStoragePath(final DetectionReason detectionReason) {
        return pathOf(getSecondaryStorageDir(detectionReason));
    }

    public File getSecondaryStorage(final DetectionReason detectionReason) {
        return getSecondaryStorageDir(detectionReason);
    }

    /**
     * {@return the sdcard path, or null when the handset has no sdcard}
     */
    public String getExternalStorage(final DetectionReason detectionReason) {
        return getSecondaryStoragePath(detectionReason);
    }

    public File getSecondaryStorageRoot(final DetectionReason detectionReason) {
        return getSecondaryStorageDir(detectionReason);
    }

    public File getExtraStorageDir(final DetectionReason detectionReason) {
        return getSecondaryStorageDir(detectionReason);
    }

    public boolean hasSecondaryStorage(final DetectionReason detectionReason) {
        return getSecondaryStorageDir(detectionReason) != null;
    }

    public boolean hasExtraStorage(final DetectionReason detectionReason) {
        return hasSecondaryStorage(detectionReason);
    }

    /**
     * {@return whether storage the app can write to is there: the phone's storage mounted, or an sdcard}
     */
    public boolean isStorageAvailable(final DetectionReason detectionReason) {
        return Environment.MEDIA_MOUNTED.equals(getPrimaryStorageState(detectionReason)) || hasSecondaryStorage(detectionReason);
    }

    /**
     * {@return the mount state of the sdcard, or null without sdcard}
     */
    public String getMountState(final DetectionReason detectionReason) {
        return getSecondaryStorageState(detectionReason);
    }

    /**
     * {@return whether an sdcard is present and mounted}
     */
    public boolean isSecondaryStorageAvailable(final DetectionReason detectionReason) {
        return Environment.MEDIA_MOUNTED.equals(getSecondaryStorageState(detectionReason))
                || isReadOnlySecondaryStorage(detectionReason);
    }

    /**
     * {@return whether the sdcard is mounted read only}
     */
    public boolean isReadOnlySecondaryStorage(final DetectionReason detectionReason) {
        return Environment.MEDIA_MOUNTED_READ_ONLY.equals(getSecondaryStorageState(detectionReason));
    }

    public boolean isReadOnlySecondaryPresent(final DetectionReason detectionReason) {
        return isReadOnlySecondaryStorage(detectionReason);
    }

    // ---------------------------------------------------------------- app folders

    /**
     * {@return the app's own files folder on the external storage, or null when not mounted}
     */
    public File getAppFilesDir(final DetectionReason detectionReason) {
        return getDetails(detectionReason).getApplicationStorageDirectory();
    }

    /**
     * {@return the folder the app can always write to: its own files folder}
     */
    public File getReadWriteStorage(final DetectionReason detectionReason) {
        return getAppFilesDir(detectionReason);
    }

    // ---------------------------------------------------------------- media store

    /**
     * {@return the phone storage content uri of a media store class, or null when the handset
     * has no separate phone storage}
     */
    public Uri getPhoneContentUri(final Class<?> clazz) {
        return handsetStorageHandler.getContentUri(clazz);
    }

    /**
     * {@return the storage specific table uri of a media store class: the phone storage one where
     * the handset has it, else the class's own table (callers build item uris on it)}
     */
    public Uri getTableUri(final Class<?> clazz) {
        return getContentUri(clazz);
    }

    public Uri getStorageContentUri(final Class<?> clazz) {
        return getPhoneContentUri(clazz);
    }

    /**
     * {@return the collection uri of the volume that new media of this class go to}
     */
    public Uri getVolumeContentUri(final Class<?> clazz) {
        return getContentUri(clazz);
    }

    /**
     * {@return the content uri to query for a media store class: the phone storage one where the
     * handset has it, else the class's EXTERNAL_CONTENT_URI; null when neither exists}
     */
    public Uri getContentUri(final Class<?> clazz) {
        final Uri phoneUri = getPhoneContentUri(clazz);
        if (phoneUri != null) {
            return phoneUri;
        }
        try {
            final Field field = clazz.getField("EXTERNAL_CONTENT_URI");
            final Object value = field.get(null);
            return value instanceof Uri ? (Uri) value : null;
        }
        catch (final NoSuchFieldException | IllegalAccessException | RuntimeException e) {
            return null;
        }
    }

    private static String pathOf(final File file) {
        return file == null ? null : file.getAbsolutePath();
    }
}
