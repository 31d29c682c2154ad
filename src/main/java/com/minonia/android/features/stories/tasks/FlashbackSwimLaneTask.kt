/*
 * Turns a backend list of cursor items into flashback stories, one per capture year, newest year
 * first. fetchHeroItems creates a HeroItemsCallback and hands it to the hero-items endpoint. On
 * success that callback passes its result list to buildFlashbackStories, which keeps the
 * StoryItemDescription entries and fills in their capture dates through the item mapper. It then
 * groups them by year and invokes completion with the stories. cancelFetch only reaches the
 * callback from the most recent fetch, because each fetch overwrites the stored one.
 */
package com.minonia.android.features.stories.tasks

import android.content.res.Resources
import endpoints.StoryHeroItemsEndPoint
import app.stories.StoriesComponent
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.util.DataConverter
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem
import com.minonia.android.features.stories.model.StoryDescriptionItem
import com.minonia.android.features.stories.model.StoryItemDescription
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import java.util.Calendar

class FlashbackSwimLaneTask(
    private val storyQueryControllerFactory: StoriesComponent,
    private val storyHeroItemsEndPointProvider: javax.inject.Provider<StoryHeroItemsEndPoint>,
    private val converter: DataConverter,
    private val resources: Resources,
    internal val mLog: Logger
) {

    companion object {
        internal const val TAG = "c"
    }

    /**
     * Holds the callback of the latest fetchHeroItems call only, so cancelFetch cannot cancel an
     * earlier, replaced request.
     */
    private var heroItemsCallback: HeroItemsCallback? = null

    /**
     * Fetches hero items from the backend
     */
    fun fetchHeroItems(
        listQueryDto: ListQueryDto,
        completion: (List<StoryDescriptionItem>) -> Unit
    ) {
        heroItemsCallback = HeroItemsCallback(this, completion, mLog)
        storyHeroItemsEndPointProvider.get().requestHeroItems(listQueryDto, heroItemsCallback)
    }

    fun buildFlashbackStories(
        inputStoryList: List<AbstractCursorDescriptionItem>,
        completion: (List<StoryDescriptionItem>) -> Unit
    ) {
        val storyItemList = ArrayList<StoryItemDescription>()

        // Only interested in the StoryItemDescriptions
        inputStoryList.forEach { storyDescriptionItem ->
            if (storyDescriptionItem is StoryItemDescription) {
                storyItemList += storyDescriptionItem
            }
        }
        // We need to fetch the capture date for every itemDescription
        val itemMapper = storyQueryControllerFactory.fetchItemMapper()
        storyItemList.forEach {
            // The date is written onto the input objects themselves. If fetchItemMapper returns
            // null, every creationDate becomes null, all items are removed below, and completion
            // receives an empty list.
            val itemDescription = itemMapper?.mapToDescriptionItem(it.mediaId)
            it.creationDate = itemDescription?.captureDate
        }
        // Items without a capture date cannot be placed in a year, so they are left out.
        storyItemList.removeAll { it.creationDate == null }

        // Uses the device's default calendar and time zone, the same as the per-item year lookups
        // below.
        val currentYear = Calendar.getInstance()[Calendar.YEAR]
        // Reduces the items to their distinct capture years, highest first. For example, items
        // from 3, 1 and 3 years back give the years for delta 1 and delta 3, in that order.
        val result = storyItemList.map { storyItemDescription ->
            Calendar.getInstance().apply {
                time = storyItemDescription.creationDate
            }.get(Calendar.YEAR)
        }.distinct().sortedDescending()

        // Create the flashback story objects
        val flashbackStories: MutableList<StoryDescriptionItem> = ArrayList()
        result.forEach {
            val storyDescriptionItem = StoryDescriptionItem()

            val delta = currentYear - it
            // Only a delta of exactly 1 uses the singular string. A delta of 3 becomes
            // years_ago_flashback filled with numberToWords(3), and items from the current year
            // (delta 0) also take this branch.
            val yearsAgo = if (1 == delta) {
                resources.getString(R.string.one_year_ago_flashback)
            } else {
                resources.getString(
                    R.string.years_ago_flashback,
                    converter.numberToWords(delta)
                )
            }
            storyDescriptionItem.setStoryTitle(yearsAgo)
            // Recomputes each item's year for every year in result, so the work grows with years
            // times items.
            val items = storyItemList.filter { storyItem ->
                it == Calendar.getInstance().apply { time = storyItem.creationDate }
                    .get(Calendar.YEAR)
            }.sortedWith(CreationDateComparator())
            storyDescriptionItem.storyItemDescriptionList = items
            // Media ids are listed in the same oldest-first order as storyItemDescriptionList.
            storyDescriptionItem.storyMediaIdList = items.map { item ->
                item.mediaId
            }
            flashbackStories += storyDescriptionItem
        }
        // Completion runs synchronously on the calling thread and receives a read-only copy.
        completion.invoke(flashbackStories.toList())
    }

    fun cancelFetch() {
        heroItemsCallback?.cancel()
    }

    /**
     * compareValues would sort null dates first, but nulls were already removed before this is
     * used.
     */
    private class CreationDateComparator : Comparator<StoryItemDescription> {
        override fun compare(o1: StoryItemDescription, o2: StoryItemDescription): Int =
            compareValues(o1.creationDate, o2.creationDate)
    }

}
