package ly.img.android.opengl.textures

import android.opengl.GLES20
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.opengl.canvas.GlResource
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.programs.GlProgramShapeDraw

/**
 * A mip map that the blur programs read as one texture: up to [MAX_STEPS] frame buffers, step n
 * holding the image scaled down by 2^n with [borderSize] pixels of the surroundings on each side.
 * The operation that fills it draws each step with [shape] and [drawProgram] into [frameBuffers]
 * and writes the step's width, height, border and twice the border into [stepData]; unused steps
 * repeat the last one, so a program can always bind all [MAX_STEPS] of them.
 */
class GlVirtualMipMapTexture : GlResource() {

    /** How a program picks the step it samples from. */
    enum class VirtualTextureType {
        /** Each fragment samples the step whose scale fits its blur radius. */
        TEXTURE_CHOICE
    }

    /** Size, offsets and source region of one step while it is drawn; pooled, see [obtain]. */
    class StepInfo private constructor() {
        var width = 0
        var height = 0
        var offsetTop = 0
        var offsetLeft = 0
        var offsetRight = 0
        var offsetBottom = 0
        /** The step scales the image down by this factor (2^step). */
        var scaleFactor = 1
        var relativeOffsetTop = 0f
        var relativeOffsetLeft = 0f
        var relativeOffsetRight = 0f
        var relativeOffsetBottom = 0f
        /** The source region the step shows, its border included. */
        val region: MultiRect = MultiRect.obtainPermanent()

        /** The sample scale of the step. */
        val scale: Float
            get() = 1f / scaleFactor

        fun recycle() {
            width = 0
            height = 0
            offsetTop = 0
            offsetLeft = 0
            offsetRight = 0
            offsetBottom = 0
            scaleFactor = 1
            relativeOffsetTop = 0f
            relativeOffsetLeft = 0f
            relativeOffsetRight = 0f
            relativeOffsetBottom = 0f
            region.setEmpty()
            synchronized(pool) {
                if (pool.size < MAX_STEPS) pool.add(this)
            }
        }

        companion object {
            private val pool = ArrayList<StepInfo>()

            @JvmStatic
            fun obtain(): StepInfo = synchronized(pool) {
                if (pool.isEmpty()) StepInfo() else pool.removeAt(pool.size - 1)
            }
        }
    }

    /** Number of steps drawn (1 to [MAX_STEPS]). */
    var stepCount = 1
    /** Width and height of the full-size image the steps show. */
    var textureWidth = 1
    var textureHeight = 1
    /** Border around each step, in pixels of the step. */
    var borderSize = 0
    /** Number of halvings the blur would need; steps beyond [stepCount] widen the last border. */
    var virtualStepCount = 1
    /** Source units per texture pixel, for mapping a step's border onto the source region. */
    var scaleX = 1f
    var scaleY = 1f

    /** Four ints a step: width, height, border and twice the border. */
    val stepData = IntArray(MAX_STEPS * 4)

    val frameBuffers: Array<GlFrameBufferTexture> = Array(MAX_STEPS) { GlFrameBufferTexture() }

    val shape: GlShape by lazy { GlShape(true) }
    val drawProgram: GlProgramShapeDraw by lazy { GlProgramShapeDraw() }

    /**
     * Binds the steps to the texture units from [firstUnit] on, step n to sampler uniform
     * `<name>[n]` given by [uniformLocations], and leaves the step data in `u_stepData`.
     */
    fun bindSteps(uniformLocations: IntArray, stepDataLocation: Int, firstUnit: Int) {
        for (step in 0 until MAX_STEPS) {
            frameBuffers[step.coerceAtMost(stepCount - 1)].bindTexture(uniformLocations[step], GLES20.GL_TEXTURE0 + firstUnit + step)
        }
        val data = FloatArray(MAX_STEPS * 4) { stepData[it].toFloat() }
        GLES20.glUniform4fv(stepDataLocation, MAX_STEPS, data, 0)
    }

    override fun onRebound() {
        super.onRebound()
        frameBuffers.forEach { it.onRebound() }
    }

    override fun onRelease() {
        frameBuffers.forEach { it.releaseGlContext() }
    }

    companion object {
        const val MAX_STEPS = 8
    }
}
