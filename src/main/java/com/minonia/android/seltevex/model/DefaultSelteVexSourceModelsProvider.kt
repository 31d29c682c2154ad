/*
 * Builds the cleanup screen's source models. Each call creates a new array of two models, with ids
 * 0 and 1, and each gets its own new folder item source sharing the injected sync manager factory
 * and dispatcher provider.
 */
package com.minonia.android.seltevex.model

import android.content.Context

import app.cleanup.di.SelteVexSourceModelsProvider
import app.concurrency.DispatcherProvider

import com.minonia.android.seltevex.tmp.FlaggedFolderItemSource
import com.minonia.android.seltevex.tmp.GifFolderItemSource
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.pcloud.android.syncdrive.R

class DefaultSelteVexSourceModelsProvider(
    private val context: Context,
    private val clientSyncManagerFactory: ClientSyncManagerFactory,
    private val contextPool: DispatcherProvider
) : SelteVexSourceModelsProvider {

    /**
     * Array position equals source id, so index 0 carries the screenshots section title and index
     * 1 the GIF section title.
     */
    override fun getSourceModels(): Array<SelteVexSourceModel> =
        arrayOf(
            SelteVexSourceModel(
                context,
                0,
                R.string.content_cleanup_section_screenshots,
                FlaggedFolderItemSource(clientSyncManagerFactory, contextPool)
            ),
            SelteVexSourceModel(
                context,
                1,
                R.string.content_cleanup_section_gif,
                GifFolderItemSource(clientSyncManagerFactory, contextPool)
            )
        )
}
