/*
 * Draws a texture through one of three GL programs chosen by the type of the current filter: a 3D
 * LUT program for LutFilter, a duo-tone program for ParameterizedFilter and a plain shape-draw
 * program otherwise. h() reads the texture from RoxLoadOperation.B.a() and draws it through the
 * shared GlRect. setSource() and f() raise textureDirty, and h() uploads the LUT bitmap again only
 * when it finds that flag raised.
 */
package ly.img.android.lannovo.ui.panels

import android.content.Context
import android.opengl.GLES20
import android.util.AttributeSet
import filter.FilterBase
import filter.LutFilter
import filter.ParameterizedFilter
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.canvas.j_2
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.lannovo.backend.opengl.programs.GlProgram3DLut
import ly.img.android.lannovo.backend.opengl.programs.GlProgramDuoTone
import ly.img.android.lannovo.backend.operator.rox.RoxLoadOperation
import ly.img.android.lannovo.backend.views.abstracts.ImgLyUITextureView
import java.util.concurrent.atomic.AtomicBoolean

open class FilterPreviewView : ImgLyUITextureView {
    private var source: FilterBase? = null

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    private val shape: GlRect by ImgLyUITextureView.a_2 { GlRect(j_2.j, true) }
    private val lutProgram: GlProgram3DLut by ImgLyUITextureView.a_2 { GlProgram3DLut() }
    private val duoToneProgram: GlProgramDuoTone by ImgLyUITextureView.a_2 { GlProgramDuoTone() }
    private val shapeDrawProgram: GlProgramShapeDraw by ImgLyUITextureView.a_2 { GlProgramShapeDraw() }
    private val lutTexture: GlImageTexture by ImgLyUITextureView.a_2 {
        GlImageTexture().apply {
            u(
                GLES20.GL_NEAREST,
                GLES20.GL_NEAREST,
                GLES20.GL_CLAMP_TO_EDGE,
                GLES20.GL_CLAMP_TO_EDGE
            )
        }
    }

    /**
     * Raised by setSource() and f() and cleared only by the LutFilter branch of h(). Because
     * compareAndSet reads and clears it in one step, each raise leads to at most one upload. For
     * any other filter type the flag stays raised until a LutFilter draw consumes it.
     */
    private val textureDirty = AtomicBoolean(false)

    // Forces the LUT texture to be uploaded again on the next frame.
    final override fun f(): Boolean {
        textureDirty.set(true)
        return true
    }

    final override fun h() {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // Read once into a local so that the smart casts to LutFilter or ParameterizedFilter below
        // hold for the whole branch, which Kotlin does not allow on a mutable property.
        val filter = source
        val frameBufferTexture = RoxLoadOperation.B.a()
        // When no texture is returned, the frame holds only the opaque black clear.
        if (frameBufferTexture != null) {
            if (filter is LutFilter) {
                // Example: after setSource(lut), the first h() uploads lut.lutBitmap and clears
                // the flag. Later frames reuse lutTexture until f() or setSource() raises the flag
                // again.
                if (textureDirty.compareAndSet(true, false)) {
                    lutTexture.z(filter.lutBitmap)
                }
                lutProgram.q(false)
                shape.e(lutProgram)
                lutProgram.v(lutTexture)
                // The LUT layout (rows, columns, texture size) comes from the filter, so
                // lutTexture must hold that filter's bitmap.
                lutProgram.s(filter.getRows())
                lutProgram.x(filter.getColumns())
                lutProgram.u(1.0f)
                lutProgram.w(filter.getTextureSize())
                lutProgram.t(frameBufferTexture)
                shape.i()
                shape.d()
            } else if (filter is ParameterizedFilter) {
                duoToneProgram.q(false)
                shape.e(duoToneProgram)
                duoToneProgram.u(1.0f)
                duoToneProgram.t(frameBufferTexture)
                duoToneProgram.v(filter.getFirstValue())
                duoToneProgram.s(filter.getSecondValue())
                shape.i()
                shape.d()
            } else {
                shapeDrawProgram.q(false)
                shape.e(shapeDrawProgram)
                shapeDrawProgram.s(frameBufferTexture)
                shape.i()
                shape.d()
            }
        }
        // i() is posted rather than called inside this method, and only when g() returns true.
        if (g()) {
            post { i() }
        }
    }

    fun setSource(filterBase: FilterBase?) {
        source = filterBase
        textureDirty.set(true)
    }
}
