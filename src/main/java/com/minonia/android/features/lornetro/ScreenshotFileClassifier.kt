package com.minonia.android.features.lornetro

import android.media.ExifInterface
import apiconfig.SncConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.minonia.android.screenshots.api.util.LorneTroState
import com.minonia.android.util.Logger
import java.io.IOException

/**
 * Detects whether a file is a screenshot using layered heuristics.
 *
 * Detection order:
 *   1. If path is null or does NOT contain "/Screenshot" → UNKNOWN
 *   2. If path contains "/Screenshot":
 *      a. .png extension → SCREENSHOT
 *      b. .jpg/.jpeg:
 *         - No EXIF DateTime → SCREENSHOT
 *         - Has DateTime but no valid GPS → SCREENSHOT
 *         - Has both → UNKNOWN
 *      c. Other extensions → UNKNOWN
 */
class ScreenshotFileClassifier(
    private val log: Logger,
    private val apiConfigManager: SncConfigManager
) {

    /**
     * Every path ends in exactly one applyStatus call. The status is an enum ordinal written as a
     * decimal string.
     */
    fun classify(filePath: String?, descriptionItem: PictureDescriptionItem) {
        log.d("a", "File path : $filePath")
        if (filePath == null) {
            applyStatus(descriptionItem, LorneTroState.UNKNOWN.ordinal.toString())
            return
        }

        val fileUri = filePath.split("file://")
        val pathForExif = if (fileUri.size >= 2) fileUri[1] else filePath
        // The match is case-sensitive, so "/Screenshots/" passes and "/screenshots/" does not.
        if (!pathForExif.contains("/Screenshot")) {
            applyStatus(descriptionItem, LorneTroState.UNKNOWN.ordinal.toString())
            return
        }

        // The extension starts after the last dot in the whole path, so "/x/Screenshots/s.png"
        // gives "png". A dot in one of the last two characters gives "".
        val dotIndex = filePath.lastIndexOf('.')
        val extension = if (dotIndex > 0 && dotIndex < filePath.length - 2)
            filePath.substring(dotIndex + 1) else ""

        when {
            extension.equals("png", ignoreCase = true) -> {
                applyStatus(descriptionItem, LorneTroState.SCREENSHOT.ordinal.toString())
            }

            extension.equals("jpg", ignoreCase = true) || extension.equals("jpeg", ignoreCase = true) -> {
                // An unreadable file leaves exifInterface null. That counts as a missing date, so
                // the file is classed as SCREENSHOT.
                val exifInterface = try {
                    ExifInterface(pathForExif)
                } catch (e: IOException) {
                    log.d("a", "exception getting Exif : $e")
                    null
                }
                val dateTimeOriginal = exifInterface?.getAttribute(ExifInterface.TAG_DATETIME)
                log.d("a", "hasValidDateTaken called with $dateTimeOriginal")
                val isDateMissing = dateTimeOriginal.isNullOrBlank()

                if (isDateMissing) {
                    applyStatus(descriptionItem, LorneTroState.SCREENSHOT.ordinal.toString())
                } else {
                    val latitude = exifInterface?.getAttribute(ExifInterface.TAG_GPS_LATITUDE)
                    val longitude = exifInterface?.getAttribute(ExifInterface.TAG_GPS_LONGITUDE)

                    log.d("a", "hasValidGeoLocation called with $latitude and $longitude")
                    // A value of "0.0" counts as absent. One missing coordinate is enough to class
                    // the file as SCREENSHOT.
                    val hasMissingLat = latitude.isNullOrEmpty() || latitude == "0.0"
                    val hasMissingLon = longitude.isNullOrEmpty() || longitude == "0.0"
                    val geoNotFound = hasMissingLat || hasMissingLon

                    if (geoNotFound) {
                        applyStatus(descriptionItem, LorneTroState.SCREENSHOT.ordinal.toString())
                    } else {
                        applyStatus(descriptionItem, LorneTroState.UNKNOWN.ordinal.toString())
                    }
                }
            }

            else -> {
                applyStatus(descriptionItem, LorneTroState.UNKNOWN.ordinal.toString())
            }
        }
    }

    /**
     * The status is stored under the attribute name given by apiConfigManager.screenshotName.
     */
    fun applyStatus(descriptionItem: PictureDescriptionItem, status: String) {
        val screenshotName = apiConfigManager.screenshotName
        descriptionItem.setSystemAttributes(screenshotName, status)
    }
}
