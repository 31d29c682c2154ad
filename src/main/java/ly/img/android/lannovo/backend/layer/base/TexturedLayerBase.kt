/*
 * Draws one texture per render request, with its own bind and create flags kept apart from
 * ClippedLayerBase. The first render, and any render after the GL resource is rebound or released,
 * recomputes all lazy properties and forces createGlResources to run again. Once the resources
 * exist, the texture is drawn as a full-shape triangle strip when canvas mode 16 is set and a
 * texture is given. The onRender hook then always runs for the subclass.
 */
package ly.img.android.lannovo.backend.layer.base

import android.opengl.GLES20
import ly.img.android.opengl.canvas.GlResource
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.operator.rox.models.ReadableRequest
import ly.img.android.opengl.programs.GlProgramShapeDraw as GlTextureBinding

/**
 * This Layer renders one Texture to the screen
 */
abstract class TexturedLayerBase(handler: StateHandler) : GlLayerBase(handler) {


    private var shape: GlShape? = null
    private var programDraw: GlTextureBinding? = null
    private var releaseHandler: GlResource? = null
    private var needsBind = true
    private var needsCreate = true

    override fun createGlResources(): Boolean {
        shape = GlShape(GlShape.DEFAULT)
        programDraw = GlTextureBinding()
        return true
    }

    abstract fun canDraw(): Boolean

    fun render(request: ReadableRequest, texture: GlTexture?): Boolean {
        if (needsBind) {
            needsBind = false
            needsCreate = true
            // Both callbacks reset both flags, so the next render rebinds, recomputes the lazy
            // properties and recreates the shape and program.
            releaseHandler = object : GlResource() {
                override fun onRebound() {
                    super.onRebound()
                    markNeedsBind()
                    markNeedsCreate()
                }

                override fun onRelease() {
                    markNeedsBind()
                    markNeedsCreate()
                }
            }
            for (property in lazyProperties) {
                property.computeValue()
            }
        }
        if (needsCreate) {
            // A false result keeps needsCreate set, so creation is tried again on the next render,
            // and this call returns false without drawing.
            needsCreate = !createGlResources()
        }

        if (!needsCreate) {
            // Without the mode or with a null texture, the default texture draw is skipped, but
            // onRender still runs and the call returns true.
            if (editorShowState.hasCanvasMode(16) && texture != null) {
                shape!!.bind(programDraw!!)
                programDraw!!.setTexture(texture)

                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

                shape!!.unbind()
            }

            onRender(request, texture)
            return true
        }
        return false
    }

    protected abstract fun onRender(request: ReadableRequest, texture: GlTexture?)

    private fun markNeedsBind() {
        needsBind = true
    }

    private fun markNeedsCreate() {
        needsCreate = true
    }
}
