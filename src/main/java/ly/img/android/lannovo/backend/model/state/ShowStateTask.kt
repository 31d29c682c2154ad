package ly.img.android.lannovo.backend.model.state

import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.utils.ThreadUtils

/**
 * Fills a rect with the current transformation and animates the view to fit it.
 *
 * @see EditorShowState.animateFit
 */
class ShowStateTask internal constructor(private val showState: EditorShowState) : ThreadUtils.MainThreadTask() {

    override fun run() {
        // The rect comes from a pool, so it is recycled after use and must not be kept beyond this
        // method.
        val cropRect = MultiRect.obtainEmpty()

        showState.fillWithTransform(cropRect)
        showState.animateFit(cropRect, showState.layerScale, false)
        cropRect.recycle()
    }
}
