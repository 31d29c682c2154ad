/*
 * Connects a content-item result to the resize task. Each onResult stores the progress callback,
 * hands the item and this listener to the task, and starts the task unless it is running. The
 * task's outcome is then passed back, with success sent as a message such as puzzle/bitmap.png.
 */
package app.di3

import app.callbacks2.ProgressCallback
import puzzle2.ContentItem
import puzzle2.ResultCallback2

class PuzzleImageListener(private val puzzleImageResizeTask: PuzzleImageResizeTask) : ResultCallback2,
    PuzzleImageResizeTask.ResizeCallback {

    /**
     * Only the latest callback is kept, because each onResult replaces it.
     */
    private var onCompletion: ProgressCallback? = null

    override fun onResult(item: ContentItem, onCompletion: ProgressCallback) {
        this.onCompletion = onCompletion
        puzzleImageResizeTask.setImageRequest(item)
        puzzleImageResizeTask.setTaskActions(this)
        puzzleImageResizeTask.executeIfNotRunning()
    }

    override fun onError(exception: Exception?) {
        // The loader may report a failure without an exception; the callback still hears of it.
        onCompletion?.onError(exception ?: Exception())
    }

    override fun onSuccess(puzzleUri: String?) {
        onCompletion?.onMessage("puzzle/$puzzleUri")
    }
}
