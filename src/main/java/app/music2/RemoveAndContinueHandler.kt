/*
 * Builds the result of removing items from the play queue while choosing what plays next. It asks
 * PlayNowStore for the next song before removing anything, then removes the items and wraps the
 * outcome in RemoveAndContinueResult. Any exception from either store call is logged and returned
 * as a Fail, so callers receive a result instead of an exception.
 */
package app.music2

import com.minonia.android.features.music.PlayNowDescriptionItem
import com.minonia.android.features.music.PlayNowStore
import com.minonia.android.features.music.removeandcontinue.exception.Reason
import com.minonia.android.features.music.removeandcontinue.exception.RemoveAndGetNextException
import com.minonia.android.util.Logger

class RemoveAndContinueHandler constructor(
    private val playNowHandler: PlayNowStore,
    private val log: Logger,
) {
    /**
     * Selects the item to play after the current one, then removes the given items from the play queue.
     * Fails if no next item was found or the items could not be removed.
     */
    fun removeAndGetNext(args: Args): RemoveAndContinueResult {

        val currentItemPlaying = args.currentItemPlaying
        val itemsToRemove = args.itemsToRemove
        val shuffle = args.shuffle

        return try {

            // The next song is chosen while the items to remove are still in the queue, and the
            // list is passed along so the store can take them into account.
            val nextItem = playNowHandler.getNextSong(currentItemPlaying, shuffle, itemsToRemove)
            val updateSuccess = playNowHandler.removeItems(itemsToRemove)

            if (nextItem != null && updateSuccess) {
                RemoveAndContinueResult.Success(nextItem)
            } else {
                // A failed removal takes priority: if removal failed and nextItem is also null,
                // the reason is ERROR_REMOVING_ITEM, not ERROR_SELECTING_NEXT_ITEM.
                val reason =
                    if (!updateSuccess) Reason.ERROR_REMOVING_ITEM else Reason.ERROR_SELECTING_NEXT_ITEM

                RemoveAndContinueResult.Fail(RemoveAndGetNextException(reason))
            }

        } catch (exception: Exception) {
            log.e(
                this@RemoveAndContinueHandler::class.java.simpleName,
                "Exception while removing play queue item and continuing with next",
                exception
            )
            // UNKNOWN keeps the original exception as its cause, unlike the two failures above.
            RemoveAndContinueResult.Fail(RemoveAndGetNextException(Reason.UNKNOWN, exception))
        }
    }

    data class Args(
        val currentItemPlaying: PlayNowDescriptionItem,
        val itemsToRemove: List<PlayNowDescriptionItem>,
        val shuffle: Boolean,
    )

    /**
     * Success always carries a non-null next item; every failure path returns Fail.
     */
    sealed class RemoveAndContinueResult {
        data class Success(val nextItem: PlayNowDescriptionItem) : RemoveAndContinueResult()
        data class Fail(val exception: RemoveAndGetNextException) : RemoveAndContinueResult()
    }
}
