/*
 * Main editor preview, a GlGround that marks its show state ready when created, reports its
 * on-screen canvas rect on each resize, and passes editor pause, resume and destroy on to that
 * state.
 */
package ly.img.android.lannovo.backend.views

import android.content.Context
import android.util.AttributeSet

/**
 * This view is the main preview of the Editor.
 */
@Suppress("ViewConstructor")
class EditorPreview(context: Context, attrs: AttributeSet?) : GlGround(context, attrs, 0) {

  init {
    editorShowState.markReady()
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // Gets the view's position on screen, not relative to its parent, so the canvas rect uses
    // absolute coordinates.
    val onScreenPos = IntArray(2)
    getLocationOnScreen(onScreenPos)
    editorShowState.setCanvasRect(
        onScreenPos[0],
        onScreenPos[1],
        w, h
    )
    // Marks the preview dirty because the canvas size changed.
    editorShowState.onPreviewDirty()
  }

  fun onEditorPause() {
    editorShowState.onPause()
  }

  fun onEditorResume() {
    editorShowState.onResume()
  }

  fun onEditorDestroy() {
    editorShowState.onShutdown()
  }
}
