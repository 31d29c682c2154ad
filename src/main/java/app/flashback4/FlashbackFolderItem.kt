/*
 * Immutable data for one flashback story card: its texts, dates, template and flag, plus a
 * thumbnail held in a StateFlow whose value may be null.
 */
package app.flashback4

import android.graphics.Bitmap
import kotlinx.coroutines.flow.StateFlow

data class FlashbackFolderItem(
    val storyId: String,
    val flashbackStoriesCardTitle: String,
    val flashbackStoriesDateRange: String,
    val contentDescription: String,
    val storyTemplate: String,
    val storyTitle: String,
    val isFlashback: Boolean,
    val storyStartDate: String,
    val storyEndDate: String,
    val thumbnailImage: StateFlow<Bitmap?>
)
