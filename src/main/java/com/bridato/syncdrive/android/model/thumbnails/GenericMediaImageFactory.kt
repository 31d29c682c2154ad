/*
 * Builds image load requests: create refuses a call that gives neither a uid nor a url, and
 * otherwise wraps its arguments, together with a fixed 40, in a ContentMappedItem. Each connection
 * provider that ConnectionWrapper requires returns null here.
 */
package com.bridato.syncdrive.android.model.thumbnails

import app.image2.LoadRequest
import com.bridato.syncdrive.android.model.gui.description.dto.ContentMappedItem
import com.bridato.syncdrive.android.model.network.ConnectionWrapper
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.syncdrive.android.image.util.FileContentMapper

/**
 * GenericMediaImageFactory provides a factory method to construct
 * [com.bridato.syncdrive.android.model.gui.description.dto.ContentMappedItem].
 */
class GenericMediaImageFactory : MediaImageFactory, ConnectionWrapper {

    override val tokenProvider: javax.inject.Provider<String?>? get() = null

    override val dvAddressProvider: javax.inject.Provider<String>? get() = null

    override val ixvaVioProvider: javax.inject.Provider<IxvaVio>? get() = null

    override val uidProvider: javax.inject.Provider<String>? get() = null

    override fun create(uid: String?, url: String?, fileContentMapper: FileContentMapper, useThumbnailConn: Boolean): LoadRequest<*> {
        if(uid == null && url == null){
            // Only the both-null case is rejected, so a single null still reaches the request. The
            // plain Throwable thrown here is not caught by catch blocks written for Exception.
            throw Throwable("The UID and URL can't be null at the same time... ")
        }
        return ContentMappedItem<Any>(uid, url, fileContentMapper, useThumbnailConn, 40)
    }

}
