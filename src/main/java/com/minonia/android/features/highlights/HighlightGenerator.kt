package com.minonia.android.features.highlights

import app.highlights.FolderFilter
import app.highlights.FolderHighlightSource
import app.highlights.HighlightCompletion
import app.highlights.HighlightFactory
import app.highlights.HighlightFilter
import app.highlightconfig.HighlightConfig
import app.highlightconfig.HighlightConfigurable
import app.service2.ItemDao
import app.service2.StoriesFeatureFlag
import app.stories4.StoryDescriptionSource
import app.story.alarm.StoryAlarmScheduler
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.minonia.android.features.flashbacks.FlashbackLogHolder
import com.minonia.android.features.stories.builder.MediaItemBuilder
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import javax.inject.Provider
import java.util.Date

@AutoFactory
/**
 * Generate the highlights for a date
 *
 * @constructor
 * Creates a highlight generator
 *
 * @property highlightConfigurable A highlight config provides the limit for the highlights folders
 */
class HighlightGenerator(
    @param:Provided clientSyncManagerFactory: ClientSyncManagerFactory,
    @param:Provided private val storiesHelper: StoriesFeatureFlag,
    @param:Provided builder: MediaItemBuilder,
    @param:Provided private val storiesManagerProvider: Provider<ItemDao>,
    @param:Provided flashbackLogHolder: FlashbackLogHolder,
    @param:Provided private val log: Logger,
    @param:Provided private val syncHelper: StoryDescriptionSource,
    @param:Provided util: NabUtil,
    @param:Provided storyAlarmScheduler: StoryAlarmScheduler,
    private val highlightConfigurable: HighlightConfigurable
) {

    /**
     * These HighlightFactory setters are called on the type, not on an instance. Each new
     * generator replaces the client sync manager, config and logger used by every later highlight
     * source.
     */
    init {
        val clientSyncManager = clientSyncManagerFactory.createDefault()
        HighlightFactory.clientSyncManager = clientSyncManager

        HighlightFactory.updateConfig(highlightConfigurable)
        HighlightFactory.logger = log
    }

    /**
     * Generate the highlights
     *
     * @param date A date for the highlights start
     * @param smartSelectionFilter A filter applied after the folder items fetched
     * @param highlightGenerationCompletion A listener the called on the highlights generation finished
     */
    fun generateHighlights(
        date: Date,
        smartSelectionFilter: FolderFilter,
        highlightFilter: HighlightFilter?,
        highlightGenerationCompletion: HighlightCompletion
    ) {
        ArrayList<FolderFilter>().apply {
            // highlightConfigurable must also be a HighlightConfig, or this cast throws. The list
            // hands over the item limit first, then smartSelectionFilter.
            add(HighlightItemLimiter(highlightConfigurable as HighlightConfig))
            add(smartSelectionFilter)
        }.let {
            // The cast assumes the factory returns a FolderHighlightSource. Results reach the
            // caller only through highlightGenerationCompletion.
            val source = HighlightFactory.createHighlightSource(date, it, highlightFilter) as FolderHighlightSource
            source.fetchHighlights(highlightGenerationCompletion)
        }
    }
}
