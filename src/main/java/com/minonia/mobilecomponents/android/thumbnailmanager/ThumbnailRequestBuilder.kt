/*
 * Turns a CloudItem and a Thumbnail into a LoadRequest, acting itself as the LinkSource that the
 * LinkBuilder reads tokens and parameters from. createRequest stores the item's content token
 * first. It then builds a thumbnail URL, or a preview URL with crop bounds when a rect is set, and
 * wraps the URL in a request keyed by a uid.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager

import app.cloud.items.CloudItem
import app.image2.LoadRequest
import com.minonia.salt.LinkBuilder
import com.minonia.salt.LinkSource
import com.minonia.salt.Thumbnail
import com.minonia.syncdrive.android.image.util.FileContentMapper

internal open class ThumbnailRequestBuilder(
    private val fileContentMapper: FileContentMapper
) : LinkSource {
    //=========================================================================
    // Public
    //=========================================================================

    /**
     * @throws Exception if no request could be built or an underlying call has thrown
     */
    @Throws(Exception::class)
    fun createRequest(
        folderItem: CloudItem,
        thumbnail: Thumbnail,
        linkBuilder: LinkBuilder
    ): LoadRequest<*> {
        // An item without a token keeps whatever token an earlier call stored.
        folderItem.contentToken?.let {
            this.contentToken = it
        }
        val url: String?
        if (thumbnail.rect == null) {
            url = linkBuilder
                .buildUrl(
                    this,
                    linkBuilder.saltModuleWrapper.getThumbnailNetworkTask(contentToken)
                )
                .withSize(thumbnail.height, thumbnail.width)
                .build()
        } else {
            // Bounds go in left, right, top, bottom order, so Rect(10, 20, 110, 220) passes "10",
            // "110", "20", "220".
            val rect = thumbnail.rect!!
            url = linkBuilder
                .buildUrl(
                    this,
                    linkBuilder.saltModuleWrapper.getPreviewNetworkTask(contentToken)
                )
                .withSize(thumbnail.height, thumbnail.width)
                .withCroppedImage(
                    rect.left.toString(),
                    rect.right.toString(),
                    rect.top.toString(),
                    rect.bottom.toString()
                )
                .build()
        }

        var request: LoadRequest<*>? = null
        if (url != null) {
            // The uid defaults to the content token; any uid_key attribute overrides it, and with
            // several the last one wins.
            var uid: String? = contentToken

            for (attribute in folderItem.customAttributes.orEmpty()) {
                if (attribute?.name == "uid_key") {
                    // A non-String value makes this cast throw ClassCastException out of
                    // createRequest.
                    uid = attribute.value as String
                }
            }

            if (uid != null) {
                request = newRequest(uid, url)
            }
        }
        // Reaching the throw means a null URL or no uid, and the Exception carries no message.
        if (request != null) {
            return request
        }
        throw Exception()
    }

    //=========================================================================
    // Request parameters
    //=========================================================================

    override fun getParameters(): MutableMap<String, String> =
        parametersMap ?: LinkedHashMap<String, String>().also {
            // Created on first access and reused afterwards, so entries put into the returned map
            // persist on this builder.
            parametersMap = it
        }

    override fun getAccessToken(): String? {
        return null
    }

    override fun getContentToken(): String {
        return requireContentToken()
    }

    //=========================================================================
    // Internal
    //=========================================================================

    private var parametersMap: LinkedHashMap<String, String>? = null
    /**
     * lateinit, so reading it before createRequest has assigned a token throws.
     */
    private lateinit var contentToken: String

    fun requireContentToken(): String = contentToken

    open fun newRequest(uid: String, url: String): LoadRequest<*> =
        ThumbnailFileRequest<Any>(
            path = uid,
            recipe = url,
            fileContentMapper = fileContentMapper
        )
}
