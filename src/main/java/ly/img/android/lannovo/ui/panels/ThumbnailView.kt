/*
 * Renders a texture view that clears each frame to opaque black. When RoxLoadOperation.instance
 * has a texture, it draws that texture on a rectangle through a shape-draw program. While the view
 * stays attached, each frame schedules the next one, so drawing repeats continuously. The
 * rectangle and program are created through GlObjectDelegate.
 */
package ly.img.android.lannovo.ui.panels

import android.content.Context
import android.opengl.GLES20
import android.util.AttributeSet
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.lannovo.backend.operator.rox.RoxLoadOperation
import ly.img.android.lannovo.backend.views.abstracts.ImgLyUITextureView

open class ThumbnailView : ImgLyUITextureView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val shape by GlObjectDelegate { GlRect(GlShape.DEFAULT_SHAPE, true) }
    private val shapeDrawProgram by GlObjectDelegate { GlProgramShapeDraw() }

    final override fun renderFrame() {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        // When no texture is available, the frame stays plain black.
        RoxLoadOperation.instance.getTexture()?.let { texture ->
            shapeDrawProgram.setEnabled(false)
            shape.setProgram(shapeDrawProgram)
            shapeDrawProgram.setTexture(texture)
            shape.draw()
            shape.finish()
        }

        // keep rendering while attached
        if (isAttached()) {
            // post defers the next render request to the view's message queue instead of calling
            // requestRender from inside renderFrame.
            post { this.requestRender() }
        }
    }

    final override fun renderStep(): Boolean {
        return true
    }

}
