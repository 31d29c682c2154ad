/*
 * Builds storage and media permission arrays whose contents depend on the running SDK level. That
 * level comes from Build.VERSION.SDK_INT, with 33 as the split, and from
 * MediaStoreHelper.versionHelper.isAtLeastQ(). The companion's STORAGE points at the
 * StoragePermissions object, so callers write PermissionSets.STORAGE.name(). Each function builds
 * a new array on every call, combining the smaller helpers by array concatenation.
 */
package permission

import android.Manifest
import android.annotation.TargetApi
import android.os.Build
import app.media.query.MediaStoreHelper

interface PermissionSets {

    object StoragePermissions {
        private fun legacyWritePermissions(): Array<String> {
            return if (Build.VERSION.SDK_INT < 33) {
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                arrayOf()
            }
        }


        @TargetApi(33)
        fun mediaPermissions(): Array<String> {
            return if (Build.VERSION.SDK_INT < 33) {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            }
        }

        /**
         * When isAtLeastQ() is true, the order is media names, then write, then
         * ACCESS_MEDIA_LOCATION. On SDK 30 that gives READ_EXTERNAL_STORAGE,
         * WRITE_EXTERNAL_STORAGE, ACCESS_MEDIA_LOCATION; on SDK 33 the write entry drops out.
         * Otherwise the result is write then read, which is empty from SDK 33 on.
         */
        @TargetApi(29)
        fun mediaLocationPermissions(): Array<String> {
            return if (MediaStoreHelper.versionHelper.isAtLeastQ()) {
                (mediaPermissions() +
                    legacyWritePermissions()
                ) + android.Manifest.permission.ACCESS_MEDIA_LOCATION
            } else {
                legacyWritePermissions() + legacyReadPermissions()
            }
        }


        @TargetApi(33)
        fun audioPermissions(): Array<String> {
            return if (Build.VERSION.SDK_INT < 33) {
                arrayOf()
            } else {
                arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
            }
        }


        /**
         * On SDK below 33 this matches legacyStoragePermissions(); from 33 on it returns the image
         * and video names instead of nothing.
         */
        fun storagePermissions(): Array<String> {
            return if (Build.VERSION.SDK_INT < 33) {
                legacyWritePermissions() +
                    legacyReadPermissions()
            } else {
                mediaPermissions()
            }
        }

        fun legacyReadPermissions(): Array<String> {
            return when {
                Build.VERSION.SDK_INT < 33 -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                else -> arrayOf()
            }
        }

        fun legacyStoragePermissions(): Array<String> {
            return legacyWritePermissions() +
                legacyReadPermissions()
        }
    }


    companion object {
        val STORAGE = StoragePermissions
    }
}
