/*
 * Fills a StorageDetails object from one of several storage strategies and looks up a content URI
 * by reflection. populateDetails picks one strategy per call. It uses the read-write strategy when
 * write access is asked for and the resource flag read at construction is set. Otherwise it uses
 * the first of phone, secondary and removable storage whose isSupported check passes, with the
 * catch-all strategy as the last resort. getContentUri follows the same support order, but only
 * its phone branch can produce a value.
 */
package com.minonia.mobilecomponents.android.storage;

import android.content.res.Resources;
import android.net.Uri;

import com.minonia.pcloud.android.syncdrive.R;

import java.lang.reflect.Field;

public final class HandsetStorageHandler {

    /**
     * The reason for the storage detection request.
     */
    public enum DetectionReason {
        // read only access to the sdcard
        READ_ONLY_ACCESS,

        // read write access to the sdcard.
        READ_WRITE_ACCESS
    }

    private final HandsetStoragePhone phoneStorage;
    private final HandsetStorageSecondary secondaryStorage;
    private final HandsetStorageRemovable removableStorage;

    private final HandsetStorageOther otherStorage;

    private final HandsetStorageReadWrite readWriteStorage;

    private final boolean readOnlySecondaryStorageCheck;

    public HandsetStorageHandler(final Resources resources, final HandsetStoragePhone phoneStorage,
            final HandsetStorageSecondary secondaryStorage, final HandsetStorageRemovable removableStorage,
            final HandsetStorageOther otherStorage,
            final HandsetStorageReadWrite readWriteStorage) {
        this.phoneStorage = phoneStorage;
        this.secondaryStorage = secondaryStorage;
        this.removableStorage = removableStorage;
        this.otherStorage = otherStorage;
        this.readWriteStorage = readWriteStorage;
        // The flag is read once here, so populateDetails uses the same value for the handler's
        // whole life.
        readOnlySecondaryStorageCheck = resources.getBoolean(R.bool.storage_enable_read_only_secondary_storage_check);
    }

    public final void populateDetails(final DetectionReason detectionReason, final StorageDetails details) {
        // The handset type is reset to 0 before any strategy writes, so a reused details object
        // does not keep an earlier type unless the chosen strategy sets one.
        details.setHandsetType(0);
        // Both conditions are needed: a read-only request, or a disabled flag, falls through to
        // the support chain below.
        if (DetectionReason.READ_WRITE_ACCESS == detectionReason && readOnlySecondaryStorageCheck) {
            readWriteStorage.fillStorageDetails(details);
        }
        else {
            if (phoneStorage.isSupported()) {
                phoneStorage.fillStorageDetails(details);
            }
            else if (secondaryStorage.isSupported()) {
                secondaryStorage.fillStorageDetails(details);
            }
            else if (removableStorage.isSupported()) {
                removableStorage.fillStorageDetails(details);
            }
            else {
                // The catch-all strategy is used without an isSupported check, so every call fills
                // the details from some strategy.
                otherStorage.fillStorageDetails(details);
            }
        }
    }

    /**
     * Returns the Uri held in the static PHONE_CONTENT_URI field of clazz when phone storage is
     * supported, and null otherwise. Any reflection failure, such as a missing field or a value
     * that is not a Uri, is logged and also yields null.
     */
    public final Uri getContentUri(final Class<?> clazz) {
        Uri result = null;

        if (phoneStorage.isSupported()) {
            /* the phone storage content uri is read from the static PHONE_CONTENT_URI field of the given class */
            phoneStorage.logger.d("HandsetStorage", "getContentUri fieldName = %s", "PHONE_CONTENT_URI");
            try {
                final Field field = clazz.getDeclaredField("PHONE_CONTENT_URI");
                if (field != null) {
                    // For a static field the argument to get is ignored, so passing the class
                    // object itself is enough.
                    result = (Uri) field.get(clazz);
                }
            }
            catch (final SecurityException e) {
                phoneStorage.logger.d("HandsetStorage", "SecurityException");
            }
            catch (final NoSuchFieldException e) {
                phoneStorage.logger.d("HandsetStorage", "NoSuchFieldException");
            }
            catch (final IllegalArgumentException e) {
                phoneStorage.logger.d("HandsetStorage", "IllegalArgumentException");
            }
            catch (final IllegalAccessException e) {
                phoneStorage.logger.d("HandsetStorage", "IllegalAccessException");
            }
            catch (final ClassCastException e) {
                phoneStorage.logger.d("HandsetStorage", "ClassCastException");
            }
            phoneStorage.logger.d("HandsetStorage", "getContentUri result = %s", result);
        }
        else if (secondaryStorage.isSupported()) {
            // no content uri for this storage type
        }
        else if (removableStorage.isSupported()) {
            // no content uri for this storage type
        }
        else {
            // no content uri for this storage type
        }

        return result;
    }
}
