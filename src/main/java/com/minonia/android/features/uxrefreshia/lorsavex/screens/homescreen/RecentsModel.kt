/*
 * Fetches recent or favorite cloud items for the home screen and builds a description for each
 * one. It starts one thumbnail load per item and reports the count and the items only after every
 * thumbnail callback has returned. Descriptions are cached in the public iconBitmapMap, keyed by
 * content token. It also logs an analytics event when a media tab is opened, and writes the
 * localized count subtitle into a Compose state.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen

import android.content.Context
import android.content.res.Resources

import androidx.compose.runtime.MutableState

import app.analytics5.AnalyticsService
import apiconfig.ApiConfigManager
import util.callback.ValueListener
import clientsync.ClientSyncRepository
import app.cloud.items.CloudItem
import app.concurrency.DispatcherProvider
import app.clientsync.mapper.FileNodeMapper
import remote.description.RemoteDescriptionFactory

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource
import com.bridato.syncdrive.android.model.util.DataConverter
import com.bridato.syncdrive.android.model.util.GridSizeResolver
import com.minonia.android.features.uxrefreshia.lorsavex.models.RecentFavoriteData
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.salt.Thumbnail

import java.text.NumberFormat

private val TAG = RecentsModel::class.java.simpleName

class RecentsModel(
    private val context: Context,
    private val client: ClientSyncRepository,
    private val thumbnailLoader: ThumbnailLoader,
    converter: DataConverter,
    val log: Logger,
    private val apiConfigManager: ApiConfigManager,
    private val fileNodeMapper: FileNodeMapper,
    private val remoteDescriptionFactory: RemoteDescriptionFactory,
    private val localFileDao: LocalThumbnailSource,
    private val analyticsService: AnalyticsService,
    coroutineContextProvider: DispatcherProvider,
    private val resources: Resources,
    private val util: GridSizeResolver,
) {

    /**
     * Entries are added or overwritten here but never removed; items with a null content token all
     * share one key, so the last of them wins.
     */
    val iconBitmapMap = HashMap<String, DescriptionItem>()

    public fun getItems(
        isFavorite: Boolean,
        limit: Int,
        callback: ValueListener<RecentFavoriteData>,
    ) {
        log.d(TAG, "getItems isFavorite " + isFavorite + ", limit " + limit)
        val folderItems: List<CloudItem>
        val count: Int
        // Favorites take the first limit child items with the media count, and recents take the
        // first limit recent items with the recent count, so the count can be larger than the
        // returned list.
        if (isFavorite) {
            folderItems = client.getChildItems(
                Limit(
                    limit = limit,
                    offset = 0,
                ),
            )
            count = client.countMediaItems()
        } else {
            count = client.countRecentItems()
            folderItems = client.getRecentItems(
                Limit(
                    limit = limit,
                    offset = 0,
                ),
            )
        }
        log.d(TAG, "getItems count " + count + ", folderItems.size " + folderItems.size)
        val localSuccess = ArrayList<CloudItem>()
        // Counts as the completion target; with 3 items, the third thumbnail callback delivers the
        // result, in whatever order the loads finish.
        val numFolders = folderItems.size
        var localThumbnailFetched = 0
        if (!folderItems.isEmpty()) {
            folderItems.forEach {
                // The cast throws ClassCastException if the repository returns any other CloudItem
                // subtype.
                val fileNode = fileNodeMapper.toFileNode(it as ClientSyncFolderItem)
                val descriptionItem = remoteDescriptionFactory.createDescriptionWithDefaultBuilder(
                    fileNode,
                    true,
                    localFileDao,
                )
                // Each item is kept whether or not its thumbnail loads, so the delivered list
                // keeps the query's order and size.
                localSuccess.add(it)
                iconBitmapMap[(it.contentToken ?: "")] = descriptionItem
                // Requests each thumbnail at the configured recipe width and height; a failed load
                // is only logged and still counts toward completion.
                thumbnailLoader.loadByThumbnail(
                    descriptionItem,
                    Thumbnail(
                        apiConfigManager.recipeWidth,
                        apiConfigManager.recipeHeight,
                    ),
                ) { bitmap, e ->
                    if (bitmap != null) {
                        log.d(TAG, "getItems thumbnail retrieval successful")
                    } else {
                        log.e(
                            TAG,
                            "getItems",
                            e,
                        )
                    }
                    // The result is delivered once every thumbnail request has completed
                    localThumbnailFetched++
                    if (localThumbnailFetched == numFolders) {
                        callback.onValue(RecentFavoriteData(count, localSuccess))
                    }
                }
            }
        } else {
            // With no items no thumbnail callback would ever run, so the result with an empty list
            // is delivered at once.
            callback.onValue(RecentFavoriteData(count, localSuccess))
        }
    }

    public fun openMediaTypeEvent(selectedTab: Long, isFavorite: Boolean) {
        // Maps the tab value to an analytics name, e.g. 64 gives Video; any other value gives an
        // empty name and logs no event.
        val mediaTypeName: String = when (selectedTab) {
            32L -> "Photo"
            64L -> "Video"
            16L -> "Song"
            4L -> "Document"
            else -> ""
        }

        if (mediaTypeName.isNotEmpty()) {
            val specialMediaTypeName: String =
                if (isFavorite) "Favorite" else "Recent"
            analyticsService.logEvent(
                R.string.event_media_open,
                hashMapOf(
                    "Media Type" to mediaTypeName,
                    "Page" to context.getString(R.string.screen_home),
                    "Special Media Type" to specialMediaTypeName,
                ),
            )
        }
    }

    public fun updateSubTitle(recentsTotalSize: Int, subTitleMutableState: MutableState<String>) {
        log.d(TAG, "recentsTotalSize " + recentsTotalSize)
        // The raw count picks the plural form, while the number shown is formatted for the default
        // locale; e.g. 1234 in an English locale reads 1,234.
        val subTitle =
            resources.getQuantityString(
                R.plurals.recents_favorites_count,
                recentsTotalSize,
                NumberFormat.getInstance().format(recentsTotalSize.toLong()),
            )
        // Setting the state recomposes any composable that reads it.
        subTitleMutableState.value = subTitle
    }

}
