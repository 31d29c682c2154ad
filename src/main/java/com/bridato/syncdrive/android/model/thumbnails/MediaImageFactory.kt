/*
 * Serializable contract for turning a uid or url plus a content mapper into an image load request;
 * the token provider defaults to null.
 */
package com.bridato.syncdrive.android.model.thumbnails

import app.image2.LoadRequest
import com.minonia.syncdrive.android.image.util.FileContentMapper
import java.io.Serializable

interface MediaImageFactory : Serializable {

    fun create(uid: String?, url: String?, fileContentMapper: FileContentMapper, useThumbnailConn: Boolean): LoadRequest<*>

    val tokenProvider: javax.inject.Provider<String?>?
        get() = null
}
