/*
 * Callback that hands back a story image bitmap, which may be null, with its description item.
 */
package app.stories.notification

import android.graphics.Bitmap
import com.minonia.android.features.stories.model.StoryDescriptionItem

interface StoryImageListener {
    fun onStoryImageLoaded(int: Int, itemDescription: StoryDescriptionItem, bitmap: Bitmap?)
}
