/*
 * Sharpens the upstream image: it copies the incoming request, fetches the source texture and,
 * unless the sharpness setting is zero, draws it through the sharpness program into one
 * framebuffer texture sized to the source. That framebuffer is created lazily and reused, so each
 * call overwrites the previous result.
 */
package ly.img.android.lannovo.backend.operator.rox

import android.opengl.GLES20
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.lannovo.backend.model.state.ColorAdjustmentSettings
import ly.img.android.lannovo.backend.operator.rox.models.ReadableRequest
import ly.img.android.lannovo.backend.operator.rox.models.Request
import ly.img.android.lannovo.backend.opengl.programs.GlProgramSharpness

/**
 * Operation that applies sharpness. See [GlProgramSharpness] for more information.
 *
 */
class RoxSharpnessOperation : RoxGlOperation() {

    private val estimatedMemoryConsumptionFactor = 1.0F

    private val sharpnessProgram by LazyBlock { GlProgramSharpness() }
    /**
     * Edge clamping makes texel lookups past the border reuse the edge pixels.
     */
    private val frameBufferTexture by LazyBlock {
        val texture = GlFrameBufferTexture()
        texture.setFilterAndWrap(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
        texture
    }

    private val colorAdjustmentSettings: ColorAdjustmentSettings by lazy {
        stateHandler.observe(ColorAdjustmentSettings::class.java)
    }

    override fun doOperation(requested: ReadableRequest): GlTexture? {
        val request = Request.obtainCopy(requested)

        val image = requestSourceAsTexture(request) ?: return null

        request.recycle()

        val intensity = colorAdjustmentSettings.sharpness
        // A zero intensity returns the source texture itself and skips the framebuffer pass.
        if (intensity == 0f) { // no calculation, same output as input
            return image
        }
        val textureResult = frameBufferTexture
        textureResult.changeSize(image.width, image.height)
        try {
            textureResult.startRecord(true, 0)

            sharpnessProgram.use()

            sharpnessProgram.setUniformImage(image)
            // Texel size is the reciprocal of the requested sample size, so a width of 1000 gives
            // 0.001, one pixel step in texture space.
            sharpnessProgram.setUniformTexelSize(1f / requested.sampleWidth.toFloat(), 1f / requested.sampleHeight.toFloat())
            sharpnessProgram.setUniformIntensity(colorAdjustmentSettings.sharpness)

            sharpnessProgram.draw()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Recording is stopped even when drawing throws, and the framebuffer texture is still
            // returned afterwards.
            textureResult.stopRecord()
        }

        return frameBufferTexture
    }

    override fun flagAsDirty() {
        super.flagAsDirty()
    }

    override fun getEstimatedMemoryConsumptionFactor(): Float {
        return estimatedMemoryConsumptionFactor
    }
}
