/*
 * Maps an editor item to a pair of Uris: the source image to read and a newly created picture Uri
 * to write the export to. Only PictureDescriptionItem is handled; any other item, or a failure to
 * obtain either Uri, yields Pair(null, null). The source is looked up in the local thumbnail store
 * using an IMAGE index prefix and the checksum, plus the size when
 * enableNativeLocalFilePathForStories is on. If that lookup finds nothing, the item's local file
 * path is used instead. The output name joins a resource prefix, a timestamp and the item's file
 * name.
 */
package app.imageeditor

import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import app.download.MediaFileHelper
import app.imageeditor2.ImageEditorUriMapper
import clock.TextComparator
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource
import com.bridato.syncdrive.android.model.util.FileUriHelper
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl
import com.minonia.pcloud.android.syncdrive.R
import apiconfig.FeatureChecker
import javax.inject.Provider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ImageExportUriProvider(private val log: Logger,
                             private val resources: Resources,
                             private val localFileDao: LocalThumbnailSource,
                             private val fileProviderHandler: FileUriHelper,
                             private val textUtils: TextComparator,
                             private val featureManagerProvider: Provider<FeatureChecker>,
                             private val mediaStoreHelper: MediaFileHelper)
    : ImageEditorUriMapper {

    /**
     * The pattern gives day, month and year, then hours, minutes and seconds, all separated by
     * underscores. Its trailing underscore separates the timestamp from the file name that follows
     * it.
     */
    private val timestampPattern = "dd_MM_yyyy_HH_mm_ss_"

    public override fun toUriPair(item: Any): Pair<Uri?, Uri?> {
        log.d(TAG, "getImageMediaItemUris(%s)", item)

        var assetUri: Uri?
        if (item is PictureDescriptionItem) {
            log.d(TAG, "getInputUri from descriptionItem: %s", item)
            val format = ThumbnailCacheManagerImpl.ValueLoadRequest.buildIndexPrefix(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE)
            assetUri = null
            // The feature flag is read through the Provider on every call, so it decides which
            // lookup to use for each item.
            if (featureManagerProvider.get().isFeatureEnabled("enableNativeLocalFilePathForStories")) {
                val thumbnailPath = localFileDao.getThumbnailPath(format,
                        item.checksum.toString(),
                        item.size.toString())

                // A null or empty path leaves assetUri null, so the file-path fallback below runs.
                if (!TextUtils.isEmpty(thumbnailPath)) {
                    assetUri = Uri.parse(thumbnailPath)
                }
            } else {
                val thumbLocalFile = localFileDao.getLocalPath(format,
                        item.checksum.toString())
                assetUri = thumbLocalFile?.uri
            }
            // if the assetUri was null, retrieve the assetUri directly
            if (assetUri == null) {
                log.d(TAG, "getAssetUri(), assetUri is null")
                // This fallback can also return null, in which case no output Uri is created and
                // both results are null.
                assetUri = fileProviderHandler.getUriForPath(item.localFilePath)
            }
            if (assetUri != null) {
                // Formatting with Locale.US keeps the digits and pattern output the same whatever
                // the device locale.
                val timestamp = SimpleDateFormat(timestampPattern, Locale.US).format(Date(System.currentTimeMillis()))
                val imageName = resources.getString(R.string.image_editor_export_prefix) + timestamp + item.getFileName()
                val outputUri = mediaStoreHelper.getNewPictureUri(imageName, item.mimeType)
                // If no output picture Uri can be created, the found source Uri is dropped and the
                // method falls through to return both as null.
                if (outputUri != null) {
                    log.d(TAG, "getImageMediaItemUris(), returning assetUri: %s, outputUri: %s", assetUri, outputUri)
                    return Pair(assetUri, outputUri)
                }
            }
        }
        log.d(TAG, "getImageMediaItemUris(), returning null")
        return Pair(null, null)
    }

    companion object {
        private val TAG = "a"
    }

}
