package app.dvt.upload

import android.content.res.Resources
import android.media.ExifInterface
import android.net.Uri
import app.files2.MediaFileAccess
import com.minonia.android.util.ClockProvider
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.body.data.FileCreateModel
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItemMetadata
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.util.ContentHasher
import com.minonia.pcloud.android.syncdrive.R
import brabefen.DvtUserApi
import java.io.FileNotFoundException
import java.io.IOException
import java.text.ParseException
import java.util.Date

/**
 * Builder for [FileCreateModel].
 *
 * @param security for any hash-type activity
 * @param resources for resolving dvt resources
 * @param dvtConfigurable dvt configuration
 * @param converter handles the various conversions
 * @param log for logging
 * @param mediaStoreHelper for reading EXIF data
 * @param captureDates should the capture dates be appended to the model
 */
public class FileCreateModelBuilder(
    private val resources: Resources,
    private val dvtConfigurable: DvtUserApi,
    private var security: ContentHasher,
    private val converter: ClockProvider,
    private val log: Logger,
    private val mediaStoreHelper: MediaFileAccess,
    private val captureDates: Boolean
) {

    public companion object {
        private val TAG = FileCreateModelBuilder::class.simpleName
    }

    /**
     * Returns null for a null input and for a ParseException, which is only logged. Any other
     * exception from toDate propagates.
     */
    private fun parseDate(date: String?): Date? {
        var converted: Date? = null
        val instance = converter
        date?.run {
            try {
                converted = instance.toDate(this)
            } catch (e: ParseException) {
                log.e(TAG, "Exception while parsing the Date ", e)
            }
        }
        return converted
    }

    /**
     * If [requestItem]'s parent path is empty, creates and returns a path for a temporary folder.
     * Otherwise returns the original parent path specified in [requestItem].
     */
    private fun buildParentPath(requestItem: FileRequestItemMetadata): String {
        val parentPath = requestItem.parentPath
        // An empty parent path falls back to "/" plus the client id. A suffix is added only when
        // getRetryCount is above 0, so a count of 0 gives just "/<clientId>".
        return if (parentPath.isNullOrEmpty()) {
            val builder = StringBuilder().append('/')
                .append(dvtConfigurable.getClientId())
            val uploadFolderIndex = dvtConfigurable.retryCount
            builder.append(
                if (uploadFolderIndex > 0) {
                    resources.getString(R.string.dvt_upload_folder_suffix_format, uploadFolderIndex)
                } else {
                    ""
                }
            ).toString()
        } else {
            requestItem.parentPath
        }
    }

    /**
     * If file to be uploaded collaged, create "Meta-Type" attribute for client.
     */
    private fun applyExifAttributes(filePath: String, uri: Uri, clientAttributes: MutableMap<String, String>) {
        log.d(TAG, "getting ExifInterface - filePath: %s - Uri: %s", filePath, uri)
        // Any failure while reading EXIF is logged and treated as no EXIF, so it never stops model
        // creation.
        val exif = try {
            mediaStoreHelper.getExifInterface(uri, filePath)
        } catch (e: Exception) {
            log.e(TAG, "fetchEXIFFromFile got an IOException - %s", e.message)
            null
        }
        exif?.getAttribute(ExifInterface.TAG_USER_COMMENT).run {
            // The comment match ignores case. Only an exact "RT_COLLAGE" value, in any letter
            // case, adds the attribute.
            if (null != this && "RT_COLLAGE".equals(this, true)) {
                log.d(TAG, "collage setting client attr")
                clientAttributes["Meta-Type"] = "Realtimes-Photo-Collage"
            }
        }
    }

    /**
     * Apply real network-based attributes to Client & System attr respectively.:
     *
     * - System attribute for file's title.
     * - Client attribute for its related SAID
     *
     */
    private fun applyNetworkAttributes(
        filePath: String,
        fileName: String,
        systemAttributes: MutableMap<String, String>,
        clientAttributes: MutableMap<String, String>
    ) {
        val said: String? = dvtConfigurable.buildUrl(filePath, fileName)
        val title: String? = dvtConfigurable.getUrlFor(fileName)
        // Null or empty values are skipped, so neither attribute is written with a blank value.
        if (said?.isNotEmpty() == true) {
            clientAttributes["Real-Network-SAID"] = said
        }
        if (title?.isNotEmpty() == true) {
            systemAttributes["Title"] = title
        }
    }

    /**
     * If [captureDates] is enabled, set the creation and capture dates to the provided [dateString].
     */
    private fun putCaptureDates(captureDates: Boolean, dateString: String?, clientAttributes: MutableMap<String, String>) {
        // Both dates get the same string. Nothing is written when the flag is off or the string is
        // null or empty.
        if (captureDates && dateString?.isNotEmpty() == true) {
            clientAttributes["Creation-Date"] = dateString
            clientAttributes["Capture-Date"] = dateString
        }
    }

    /**
     * Creates a [FileCreateModel] object that could be sent to DV. It may throw [DvtException].
     *
     * @param requestItem the input to have the [FileCreateModel] for. See [FileRequestItemMetadata]
     *
     * @returns [FileCreateModel]
     */
    @Throws(DvtException::class)
    public fun createModel(requestItem: FileRequestItemMetadata): FileCreateModel {
        val systemAttributes: MutableMap<String, String>
        val clientAttributes: MutableMap<String, String> = mutableMapOf()
        return try {
            converter.run {
                val filePath = requestItem.fileName
                val uri = requestItem.uri
                val fileName = Path.retrieveFileNameFromPath(filePath)
                val contentType = requestItem.getContentType()
                val size = contentType?.size
                // This is a copy, so adding Mime-Type and the other keys leaves the request's own
                // map unchanged. Mime-Type overwrites any value the request already carried.
                systemAttributes = requestItem.systemAttributes.toMutableMap()
                val mime = requestItem.getContentType()?.type
                if (mime != null) {
                    systemAttributes["Mime-Type"] = mime
                }

                // The date string is computed only when capture dates are enabled. Otherwise it
                // stays null, and so does createDate below.
                val dateString = if (this@FileCreateModelBuilder.captureDates) {
                    this@FileCreateModelBuilder.dvtConfigurable.buildFilePath(filePath, uri)
                } else {
                    null
                }
                putCaptureDates(this@FileCreateModelBuilder.captureDates, dateString, clientAttributes)

                val createDate = parseDate(dateString)
                // createDate may be null, either because capture dates are off or because parsing
                // failed. buildCacheKey receives that null as is.
                val imgQuality = this@FileCreateModelBuilder.dvtConfigurable.buildCacheKey(filePath, mime, createDate)
                if (imgQuality != null) {
                    systemAttributes["Real-Network-Image-Quality"] = imgQuality
                }

                applyNetworkAttributes(filePath, fileName, systemAttributes, clientAttributes)
                applyExifAttributes(filePath, uri, clientAttributes)
                val hash = this@FileCreateModelBuilder.security.computeHash(filePath, uri)
                val tokenString = requestItem.contentTokensString()
                val parentPath = buildParentPath(requestItem)
                FileCreateModel(fileName, hash, tokenString, parentPath, size, systemAttributes, clientAttributes)
            }
        } catch (illegalArgException: IllegalArgumentException) {
            throw DvtException("err_illegalargument", illegalArgException.message, illegalArgException)
        } catch (ex: FileNotFoundException) {
            throw DvtException("err_filenotfound", ex.message)
        } catch (ex: IOException) {
            throw DvtException("err_io", ex.message)
        }
    }

    /**
     * List of contentTokens to a comma joined String.
     *
     * @return Comma joined string of Content Tokens.
     */
    private fun FileRequestItemMetadata.contentTokensString() = contentTokens.joinToString(",")
}
