/*
 * Builds the JSON metadata sent for an asynchronous file create, in an XML-to-JSON form where
 * "@name" keys hold attribute names and "$" keys hold text. generateJsonMetaDataForAsyncFileCreate
 * assembles a namespace object and a file object carrying name, parent path, size, checksum and
 * the systemAttribute and clientAttribute arrays, pulling values from DvtUserApi, the media file
 * access and the clock provider. The only shared state is a Mutex that serializes getImageAnalysis
 * calls made through one instance. Any failure other than coroutine cancellation surfaces as
 * DvtException.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.minonia.android.util.ClockProvider
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItemMetadata
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import brabefen.DvtUserApi
import app.files2.MediaFileAccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.text.ParseException
import java.util.Date

/**
 * When captureDatesEnabled is false, buildFilePath is never called, so the Creation-Date and
 * Capture-Date entries are left out and getImageAnalysis gets a null date.
 */
class MetaDataJsonGenerator(
  private val log: Logger,
  private val dvtConfigurable: DvtUserApi,
  private val mediaStoreHelper: MediaFileAccess,
  private val converter: ClockProvider,
  private val captureDatesEnabled: Boolean,
) {

  private val TAG = "MetaDataJsonGenerator"
  /**
   * Held for the whole buildCacheKey call, so coroutines sharing this generator run it one at a
   * time. withLock suspends instead of blocking the thread and releases the lock even if the call
   * throws.
   */
  private val mutex = Mutex()

  private suspend fun getImageAnalysis(
    fileName: String?,
    mimeType: String?,
    captureDate: Date?,
  ): String? =
    mutex.withLock {
      log.d(TAG, ">>> getImageAnalysis")
      val imageAnalysis = dvtConfigurable.buildCacheKey(fileName, mimeType, captureDate)
      log.d(TAG, "<<< getImageAnalysis")
      imageAnalysis
    }

  // Helper functions to create JsonObject elements
  private fun createNamedElement(name: String, value: String) =
    JsonObject()
      .also {
        // Each array entry has the form {"@name": name, "$": value}, while createValueElement
        // gives the bare {"$": value} used for scalar fields.
        it.addProperty("@name", name)
        it.addProperty("$", value)
      }

  private fun createValueElement(value: String) = JsonObject().also { it.addProperty("$", value) }

  /**
   * Generates JSON metadata for asynchronous file creation.
   *
   * @param fileRequestItem The file request item containing file details.
   * @param fileRequestItemMetadata The metadata associated with the file.
   * @return A JsonObject representing the metadata.
   */
  @Throws(DvtException::class)
  suspend fun generateJsonMetaDataForAsyncFileCreate(
    fileRequestItem: FileRequestItem,
    fileRequestItemMetadata: FileRequestItemMetadata,
    clientId: String,
    checksum: String,
  ): JsonObject =
    try {
      // Create the XML namespace object
      val xmlns =
        JsonObject()
          .apply {
            addProperty("dvi", "http://internal.dv.example/ns/1.0")
            addProperty("$", "http://dv.example/ns/1.0")
            addProperty("a", "http://alternate.example/ns/1.0")
          }

      // Create the file element with its properties
      val fileObject =
        JsonObject().apply {
          // The name field and the later getUrlFor and buildUrl calls all use this value derived
          // from the request's file name.
          val fileName: String = Path.retrieveFileNameFromPath(fileRequestItem.fileName)
          add("name", createValueElement(fileName))
          // A null or empty parentPath falls back to "/" + root path + clientId, with no separator
          // added between the last two. For example, root "files/" and clientId "42" give
          // "/files/42".
          val parentPath =
            if (fileRequestItemMetadata.parentPath.isNullOrEmpty()) {
              "/${dvtConfigurable.getRootPath()}$clientId"
            } else {
              fileRequestItemMetadata.parentPath
            }
          add("parentPath", createValueElement(parentPath))
          add("size", createValueElement(fileRequestItem.contentType.size.toString()))
          add("checksum", createValueElement(checksum))

          // Create the system attribute array
          val systemAttributeArray = JsonArray()
          // A non-empty MIME type always comes first in systemAttribute, and entries from
          // systemAttributes follow in iteration order. A caller-supplied "Mime-Type" key is added
          // as a second entry rather than replacing the first.
          val mimeType = fileRequestItem.contentType?.type
          if (!mimeType.isNullOrEmpty()) {
            val element = createNamedElement("Mime-Type", mimeType)
            systemAttributeArray.add(element)
          }
          for (attr in fileRequestItemMetadata.systemAttributes) {
            val key = attr.key
            val value = attr.value
            log.d(
              TAG,
              "generateJsonMetaDataForAsyncFileCreate, setSystemAttributeValue($key, $value)",
            )

            val element = createNamedElement(key, value)
            systemAttributeArray.add(element)
          }

          // This one string feeds both the Creation-Date and Capture-Date entries. Once parsed by
          // the clock provider, it also becomes the date argument of getImageAnalysis.
          val captureDateStr: String? =
            if (captureDatesEnabled) {
              dvtConfigurable.buildFilePath(fileRequestItemMetadata.fileName, fileRequestItemMetadata.uri)
            } else {
              null
            }

          if (!captureDateStr.isNullOrEmpty()) {
            val element = createNamedElement("Creation-Date", captureDateStr)
            systemAttributeArray.add(element)

            val element2 = createNamedElement("Capture-Date", captureDateStr)
            systemAttributeArray.add(element2)
          }

          val realNetworkImageQuality =
            getImageAnalysis(
              fileRequestItemMetadata.fileName,
              fileRequestItem.contentType?.type,
              captureDateStr?.let {
                // A string the clock provider cannot parse only loses the date: the error is
                // logged, and getImageAnalysis still runs with null.
                try {
                  converter.toDate(it)
                } catch (e: ParseException) {
                  log.e(TAG, "Exception while parsing the Date ", e)
                  null
                }
              },
            )
          if (realNetworkImageQuality != null) {
            val element = createNamedElement("Real-Network-Image-Quality", realNetworkImageQuality)
            systemAttributeArray.add(element)
          }

          val urlStr = dvtConfigurable.getUrlFor(fileName)
          if (!urlStr.isNullOrEmpty()) {
            val element = createNamedElement("Title", urlStr)
            systemAttributeArray.add(element)
          }

          // Add the system attribute array to the file object
          add("systemAttribute", systemAttributeArray)

          // Create the client attribute array
          val clientAttributeArray = JsonArray()
          // clientAttribute gets Real-Network-SAID for a non-empty buildUrl result, and Meta-Type
          // for a collage. Either array may stay empty but is still added.
          val said: String? = dvtConfigurable.buildUrl(fileRequestItemMetadata.fileName, fileName)
          if (!said.isNullOrEmpty()) {

            val element = createNamedElement("Real-Network-SAID", said)
            clientAttributeArray.add(element)
          }

          val isRtCollage =
            XmlMetadataGenerator.isRtCollage(
              log,
              mediaStoreHelper,
              fileRequestItemMetadata.fileName,
              fileRequestItemMetadata.uri,
            )
          if (isRtCollage) {
            val element = createNamedElement("Meta-Type", "Realtimes-Photo-Collage")
            clientAttributeArray.add(element)
          }

          // Add the client attribute array to the file object
          add("clientAttribute", clientAttributeArray)
        }

      // Create the files object that contains the namespaces and the file element
      val filesObject =
        JsonObject().apply {
          // The result nests as {"files": {"@xmlns": {...}, "file": {...}}}.
          add("@xmlns", xmlns)
          add("file", fileObject)
        }

      // Create the root object
      JsonObject().apply { add("files", filesObject) }
    } catch (e: CancellationException) {
      // Rethrown unchanged so the coroutine still cancels; the broader catch below would otherwise
      // wrap it.
      throw e
    } catch (e: Exception) {
      // Every other failure, whether from DvtUserApi, the collage check or JSON building, becomes
      // DvtException "err_io" carrying only the original message.
      throw DvtException("err_io", e.message)
    }
}
