/*
 * Publishes the selected items as a share and reports its first link to a ShareLinkView.
 * createShareLink runs on the provider's default dispatcher. It expands song groups only when
 * every item is one, converts the items to share items, and calls ShareService.publishShare with
 * the AppConfig. The result goes to onLinkCreated, and failures go to onLinkCreationFailed.
 */
package com.minonia.android.share.sdk.model

import app.addcollection.SelectionCollectionLoader
import app.concurrency.DispatcherProvider
import app.description.factory.ShareService
import app.sharing.Link
import app.sharing.Share
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.quaroza.exception.QuaroZaException
import com.minonia.android.share.sdk.presenter.ShareLinkView
import com.minonia.android.share.sdk.util.ShareUtil
import com.minonia.android.util.Logger
import config.AppConfig
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 *
 * Model contains business logic for the Sharing a file(s).
 *
 */
class ShareLinkModelImpl(
        private val shareModel: ShareModelImpl,
        private val shareUtil: ShareUtil,
        private val linkCreator: AppConfig,
        private val shareService: ShareService,
        private val log: Logger,
        contextPool: DispatcherProvider
) : ShareLinkModel, CoroutineScope {

    /**
     * Backs coroutineContext, so the launch in createShareLink runs on the default dispatcher.
     */
    private val dispatcher = contextPool.getDefaultDispatcher()

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun getNumberOfItems(): Int {
        return shareModel.getNumberOfItems()
    }

    override fun getLastDescriptionItem(): DescriptionItem? {
        return shareModel.getLastDescriptionItem()
    }

    override val coroutineContext: CoroutineContext
        get() = dispatcher

    override fun createShareLink(shareLinkPresentable: ShareLinkView) {
        log.d("ShareLinkModelImpl", "createShareLink")
        launch {
            // The !! throws if descriptionItems is null, and null entries are dropped.
            val descriptionItems = shareModel.descriptionItems!!.filterNotNull()

            // Groups are expanded only when isAllSongGroups holds for the whole list; a mixed
            // selection is passed on as is.
            val items = if (SelectionCollectionLoader.isAllSongGroups(descriptionItems)) {
                log.d("ShareLinkModelImpl", "convertItemsFromGroups")
                shareUtil.convertItemsFromGroups(descriptionItems)
            } else {
                descriptionItems
            }

            val shareItems = shareUtil.toShareItems(items)

            // The retry count is reset before each publish so an earlier attempt's count does not
            // carry over.
            linkCreator.retryCount = 0
            try {
                val publishedShare: Share? = shareService.publishShare(shareItems.toMutableList(), linkCreator)

                // A null share, a null links list or an empty list all end in onLinkCreationFailed
                // with the same empty response message; otherwise the first link's href goes to
                // the view.
                publishedShare?.links?.let { list: List<Link>? ->
                    val firstArray = list?.firstOrNull()

                    if (firstArray != null) {
                        shareLinkPresentable.onLinkCreated(firstArray.href)
                    } else {
                        log.e("ShareLinkModelImpl", "link creation failed, empty response")
                        shareLinkPresentable.onLinkCreationFailed(QuaroZaException("link " +
                                "creation failed, empty response "))
                    }
                } ?: run {
                    log.e("ShareLinkModelImpl", "link creation failed, empty response")
                    shareLinkPresentable.onLinkCreationFailed(QuaroZaException("link " +
                            "creation failed, empty response "))
                }
            } catch (e: QuaroZaException) {
                // Only QuaroZaException is reported to the view; any other exception escapes the
                // launched coroutine.
                log.e("ShareLinkModelImpl", e.message)
                shareLinkPresentable.onLinkCreationFailed(e)
            }
        }
    }
}
