/*
 * Builds thumbnail load requests for shared media and exposes the connection providers those
 * requests rely on. The constructor copies its four providers into companion properties, and both
 * create and the ConnectionWrapper getters read those properties. As a result, every instance uses
 * the providers supplied by the most recently built instance, and no instance's properties can be
 * read before the first construction.
 */
package com.minonia.android.features.obtazo.thumbnails

import app.image2.LoadRequest
import com.bridato.syncdrive.android.model.gui.description.dto.ContentMappedItem
import com.bridato.syncdrive.android.model.network.ConnectionWrapper
import com.bridato.syncdrive.android.model.thumbnails.MediaImageFactory
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailHolder
import com.minonia.syncdrive.android.image.util.FileContentMapper
import javax.inject.Provider

class ObtaZoMediaImageFactory (
    tokenProvider: Provider<String>,
    ixvaVioProvider: Provider<IxvaVio>,
    dvAddressProvider: Provider<String>,
    uidProvider: Provider<String>,
    ) : MediaImageFactory , ConnectionWrapper {

    // Providers are kept statically so every instance shares the latest ones
    init {
        Companion.tokenProvider = tokenProvider
        Companion.ixvaVioProvider = ixvaVioProvider
        Companion.dvAddressProvider = dvAddressProvider
        Companion.uidProvider = uidProvider
    }

    companion object {
        /**
         * These are lateinit, so reading any of them before an instance has been constructed
         * throws UninitializedPropertyAccessException.
         */
        lateinit var tokenProvider: Provider<String>
        lateinit var ixvaVioProvider: Provider<IxvaVio>
        lateinit var dvAddressProvider: Provider<String>
        lateinit var uidProvider: Provider<String>
    }

    override fun create(
        uid: String?,
        url: String?,
        fileContentMapper: FileContentMapper,
        cacheable: Boolean): LoadRequest<*> {
        // A null uid is rejected by throwing a plain Exception, so no request is built without
        // one.
        if (uid == null) {
            throw Exception("Family share images should contain an uid")
        }
        // The holder receives the companion token provider current at this call, so an instance
        // built later does not change holders that already exist.
        val thumbnailHolder = ThumbnailHolder(Companion.tokenProvider)
        return ContentMappedItem<ThumbnailHolder>(uid, url, fileContentMapper, cacheable, thumbnailHolder)
    }

    override val dvAddressProvider: Provider<String>?
        get() = Companion.dvAddressProvider

    override val ixvaVioProvider: Provider<IxvaVio>?
        get() = Companion.ixvaVioProvider

    /**
     * The cast only changes the type argument. Generics are erased at runtime, so the cast cannot
     * fail here.
     */
    @Suppress("UNCHECKED_CAST")
    override val tokenProvider: Provider<String?>?
        get() = Companion.tokenProvider as Provider<String?>

    override val uidProvider: Provider<String>?
        get() = Companion.uidProvider
}
