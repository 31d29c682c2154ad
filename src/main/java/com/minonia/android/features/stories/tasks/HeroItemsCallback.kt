/*
 * Connects the hero-items endpoint to FlashbackSwimLaneTask. An error is logged with the task's
 * logger and tag and reported to resultCallback as an empty list. A success is cast to a container
 * of cursor items, its list is turned into flashback stories, and those stories go to
 * resultCallback.
 */
package com.minonia.android.features.stories.tasks

import app.callback7.AbstractListGuiCallback
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem
import com.minonia.android.features.stories.model.StoryDescriptionItem
import com.minonia.android.util.Logger

class HeroItemsCallback(
    private val flashbackSwimLaneTask: FlashbackSwimLaneTask,
    private val resultCallback: (List<StoryDescriptionItem>) -> Unit,
    log: Logger
) : AbstractListGuiCallback<Any?>(log) {

    override fun onError(ex: Exception) {
        flashbackSwimLaneTask.mLog.e(FlashbackSwimLaneTask.TAG, "Error fetching hero items", ex)
        // For Error, no data to show on hero
        resultCallback.invoke(listOf())
    }

    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val descriptionContainer = result as DescriptionContainer<AbstractCursorDescriptionItem>
        flashbackSwimLaneTask.mLog.d(FlashbackSwimLaneTask.TAG, "onSuccess : $descriptionContainer")
        // A null resultList is treated as empty, which yields an empty story list.
        flashbackSwimLaneTask.buildFlashbackStories(descriptionContainer.resultList.orEmpty()) { stories ->
            resultCallback.invoke(stories)
        }
    }
}
