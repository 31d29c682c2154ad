package editor.view

import ly.img.android.lannovo.backend.views.abstracts.ImgLyUITextureView

/**
 * Clears two flags of the view and then calls back into it.
 */
internal class ViewResetTask(private val view: ImgLyUITextureView) : Runnable {
    /**
     * Both flags are false before view.i() runs.
     */
    override fun run() {
        ImgLyUITextureView.d(view).set(false)
        ImgLyUITextureView.c(view).set(false)
        view.i()
    }
}
