/*
 * Turns media ids and server collections into description items for story screens. A media id with
 * four colon-separated parts gives a repository value and a node id. These are matched together
 * against the client sync item source, and the first matching item becomes a file node and then a
 * DescriptionItem. buildStoryDescriptionItem fills a StoryDescriptionItem from a collection's id,
 * attributes, name, source and item uris, and resolves the cover item through the same id lookup.
 * The list methods map each element in input order.
 */
package app.inject.clientsync

import android.content.res.Resources
import app.clientsync.mapper.FileNodeMapper
import app.localization.helper.LocalizedStringProvider
import app.query.QueryTranslator
import app.response2.ClientAttribute2
import app.response2.Collection2
import app.stories.StoryItemMapper
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource
import com.minonia.android.features.stories.model.StoryDescriptionItem
import com.minonia.android.features.stories.model.StoryItemDescription
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField
import com.minonia.pcloud.android.syncdrive.R
import remote.description.RemoteDescriptionFactory

class StoryDescriptionBuilder(
    clientSyncManagerFactory: ClientSyncManagerFactory,
    private val remoteDescriptionFactory: RemoteDescriptionFactory,
    private val searchQueryResultHelper: QueryTranslator,
    private val clientSyncUtil: FileNodeMapper,
    private val localFileDao: LocalThumbnailSource,
    private val resources: Resources,
    private val log: Logger,
    private val collectionTitleProvider: LocalizedStringProvider
) : StoryItemMapper {

    /**
     * Created once from the factory's default at construction and reused for every lookup this
     * class makes.
     */
    private val clientSyncManager: ClientSyncManager = clientSyncManagerFactory.createDefault()

    /**
     * Returns the value of the first attribute whose name matches exactly. It returns an empty
     * string when no attribute matches or the matched value is null.
     */
    private fun findItemValue(itemList: List<ClientAttribute2>, itemName: String): String {
        return itemList.find { it.getName() == itemName }?.getValue().orEmpty()
    }

    /**
     * Delegates to the String overload and returns null when the description carries no media id.
     */
    override fun mapToDescriptionItem(storyItemDescription: StoryItemDescription): DescriptionItem? {
        val mediaId = storyItemDescription.mediaId
        return if (mediaId != null) {
            mapToDescriptionItem(mediaId)
        } else {
            null
        }
    }

    /**
     * Same result as buildDescriptionItems, so the returned list can be shorter than mediaIdList.
     */
    override fun mapToDescriptionItems(mediaIdList: List<String>): List<DescriptionItem> {
        return buildDescriptionItems(mediaIdList)
    }

    override fun mapToDescriptionItem(mediaId: String): DescriptionItem? {
        log.w("a", "constructDescriptionItem, mediaId = %s", mediaId)
        // Only ids with four ':'-separated parts carry the two values to match on
        val checksumArguments = mediaId.split(':')
        // For example, "a:b:c:d" gives Pair("c", "d"), while "a:b:c" or "a:b:c:d:e" give null, so
        // the lookup is skipped and the method falls through to return null.
        val checksumAndNodeId = if (checksumArguments.size == 4) {
            Pair(checksumArguments[2], checksumArguments[3])
        } else {
            null
        }
        checksumAndNodeId?.let {
            // The and-combined matcher requires both fields at once: REPOSITORY equal to the third
            // part and NODE_ID equal to the fourth. The two empty sets are passed as they are.
            val itemSource = clientSyncManager.getItemSource(
                setOf(),
                setOf(),
                StringFieldMatcher().and(
                    listOf(
                        StringFieldMatcher(ItemField.REPOSITORY, checksumAndNodeId.first),
                        StringFieldMatcher(ItemField.NODE_ID, checksumAndNodeId.second)
                    )
                )
            )

            (itemSource as ClientSyncFolderItemSource).run {
                // The source is cast to ClientSyncFolderItemSource. A count of zero or less makes
                // the return below exit mapToDescriptionItem itself, not just the run block.
                if (getCount() <= 0) {
                    log.w(
                        "a", "constructDescriptionItem, nodeId not found = %s",
                        checksumAndNodeId.second
                    )
                    return null
                }
            }

            // When several items match, only the first one is used.
            val folderItems = searchQueryResultHelper.getItems(itemSource)

            val fileNode = if (folderItems.isNotEmpty()) {
                clientSyncUtil.toFileNode(folderItems[0])
            } else {
                log.w("a", "getFileNode, folderItems is empty")
                null
            }

            // This return leaves the whole method with the built description. If toFileNode gives
            // null, control reaches the final return null.
            fileNode?.let {
                return remoteDescriptionFactory.createDescriptionWithDefaultBuilder(
                    it, false, localFileDao
                )
            }
        }

        return null
    }

    /**
     * Keeps input order but drops ids that resolve to null, so an output position need not match
     * the input position of the same id.
     */
    fun buildDescriptionItems(mediaIdList: List<String>): List<DescriptionItem> {
        val descriptionItems: MutableList<DescriptionItem> = ArrayList()
        for (mediaId in mediaIdList) {
            val descriptionItem = mapToDescriptionItem(mediaId)
            descriptionItem?.let {
                descriptionItems.add(it)
            }
        }
        return descriptionItems
    }

    fun buildStoryDescriptionItem(collection: Collection2): StoryDescriptionItem {
        val storyDescriptionItem = StoryDescriptionItem()
        storyDescriptionItem.storyId = collection.getId()
        // Dates are copied as raw attribute strings, and a missing attribute leaves an empty
        // string.
        storyDescriptionItem.storyStartDate =
            findItemValue(collection.getClientAttributes(), "start-date")
        storyDescriptionItem.storyEndDate =
            findItemValue(collection.getClientAttributes(), "end-date")
        // A non-empty name is used as the title. Otherwise a pattern is chosen by the source:
        // "user_flashbacks" holds "flashbacks" and takes the flashback pattern, while a null or
        // other source takes the highlight pattern. If the resource lookup or localize throws, the
        // title falls back to the name, which is empty on this branch.
        storyDescriptionItem.storyTitle = if (collection.getName().isNotEmpty()) {
            collection.getName()
        } else {
            try {
                if (collection.getSource()?.contains("flashbacks") == true) {
                    val flashbackTitlePattern = resources.getString(
                        R.string.remote_flashback_default_title_pattern
                    )
                    collectionTitleProvider.localize(collection, flashbackTitlePattern)
                } else {
                    val highlightTitlePattern = resources.getString(
                        R.string.remote_highlight_default_title_pattern
                    )
                    collectionTitleProvider.localize(collection, highlightTitlePattern)
                }
            } catch (exception: java.lang.Exception) {
                log.e("a", "getStoryTitle", exception)
                collection.getName()
            }
        }
        // The renamed title starts out equal to the title just chosen.
        storyDescriptionItem.setRenamedTitle(storyDescriptionItem.getStoryTitle())
        // contentToken and storyId both carry the collection id.
        storyDescriptionItem.contentToken = collection.getId()
        storyDescriptionItem.totalStoryItemsCount = collection.getMediaItemsCount()
        // Holds the uris of the collection's items, or null when the collection has no item list.
        storyDescriptionItem.storyMediaIdList =
            collection.getCollectionItems()?.map { it.uri }

        storyDescriptionItem.storyTemplate = collection.getSource()
        // Uses the same "flashbacks" substring test as the title choice, so the flag and the
        // chosen title pattern always agree.
        storyDescriptionItem.isFlashback =
            collection.getSource()?.contains("flashbacks") == true

        // heroItem is set only when a cover item exists. It is then null if the cover id cannot be
        // resolved.
        collection.getCoverItem()?.let {
            val highlightCoverDescriptionItem = mapToDescriptionItem(it)
            storyDescriptionItem.heroItem = highlightCoverDescriptionItem
        }

        return storyDescriptionItem
    }

    /**
     * Gives one item per collection in the same order. Each cover triggers its own item source
     * lookup.
     */
    fun buildStoryDescriptionItems(collections: List<Collection2>): List<StoryDescriptionItem> =
        collections.map {
            buildStoryDescriptionItem(it)
        }
}
