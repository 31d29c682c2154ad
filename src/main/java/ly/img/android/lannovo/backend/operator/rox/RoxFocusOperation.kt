/*
 * Renders a focus blur of the requested region and returns it as a GL texture. doOperation first
 * builds a virtual mip-map of the source in sourceVirtualMipMapTexture by requesting each step's
 * border-expanded region from the source. It then derives a blur radius from the editor's image
 * rect and the focus intensity, and maps the focus position, radii and angle into a
 * TransformedVector. Last, it calls one helper chosen by the focus mode. Each helper sets the
 * uniforms of its blur program and runs two passes: step direction 0.5 from the source steps into
 * preStepVirtualMipMapTexture, then -0.5 from those pre-steps into frameBufferTexture. screenRect
 * and mappedPoints are reused fields, and the helpers read the source texture's size, border and
 * step count, so doOperation must fill both before dispatching.
 */
package ly.img.android.lannovo.backend.operator.rox

import android.opengl.GLES20

import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.opengl.textures.GlVirtualMipMapTexture
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.chunk.PooledMatrix
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.FocusSettings
import ly.img.android.lannovo.backend.model.state.FocusSettings.MODE
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.manager.StateObservable
import ly.img.android.lannovo.backend.operator.rox.models.ReadableRequest
import ly.img.android.lannovo.backend.operator.rox.models.Request
import ly.img.android.lannovo.utils.TransformedVector
import programs.GlProgramGaussianBlur
import programs.GlProgramLinearBlur
import programs.GlProgramMirroredBlur
import programs.GlProgramRadialBlur
import kotlin.math.ceil
import kotlin.math.log2

/**
 * An [RoxGlOperation] that renders the focus blur into the output
 */
open class RoxFocusOperation : RoxGlOperation() {

    /**
     * Returns a constant 2, whatever the request or focus mode.
     */
    final override fun getEstimatedMemoryConsumptionFactor(): Float = 2.0f

    // region GlPrograms

    private val radialBlurProgram by LazyBlock { GlProgramRadialBlur() }
    /**
     * The four blur programs sit in LazyBlock delegates, and each helper below uses exactly one of
     * them for both of its passes.
     */
    private val linearBlurProgram by LazyBlock { GlProgramLinearBlur() }
    private val mirroredBlurProgram by LazyBlock { GlProgramMirroredBlur() }
    private val gaussianBlurProgram by LazyBlock { GlProgramGaussianBlur() }

    /**
     * Holds the downscaled steps of the source region that doOperation renders; every helper reads
     * its textureWidth, textureHeight, borderSize, virtualStepCount and stepCount, so it must be
     * filled before any helper runs.
     */
    private val sourceVirtualMipMapTexture by LazyBlock { GlVirtualMipMapTexture() }
    /**
     * Receives the first blur pass of each helper, one frame buffer per step, laid out from the
     * same inputs as the source texture.
     */
    private val preStepVirtualMipMapTexture by LazyBlock { GlVirtualMipMapTexture() }
    /**
     * doOperation resizes this buffer to the source sample size and returns it as the operation's
     * result; its filter is set once, when the delegate creates it.
     */
    private val frameBufferTexture: GlFrameBufferTexture by LazyBlock {
        GlFrameBufferTexture().apply {
            setFilter(GLES20.GL_LINEAR)
        }
    }

    // endregion

    // region StateObservables

    private val editorShowStateObservable: StateObservable<*> by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
    /**
     * The three state models are resolved from stateHandler on first access and cast to their
     * concrete types where they are read.
     */
    private val focusSettingsObservable: StateObservable<*> by lazy { stateHandler.getStateModel(FocusSettings::class.java) }
    private val transformSettingsObservable: StateObservable<*> by lazy {
        stateHandler.getStateModel(TransformSettings::class.java)
    }

    // endregion

    private val mappedPoints = floatArrayOf(0f, 0f, 0f, 0f)

    /**
     * Reused rect that doOperation fills with the editor's image rect; the helpers pass it to
     * setTextureRegion, so it holds a usable value only after doOperation has set it.
     */
    private val screenRect = MultiRect.obtain()

    // region helper methods

    protected fun requestGaussianBlur(radius: Float, regionRect: MultiRect) {
        // The sample count is the source texture's stepCount, which doOperation computes before it
        // calls this helper.
        gaussianBlurProgram.setInputTexture(
            textureType = GlVirtualMipMapTexture.VirtualTextureType.TEXTURE_CHOICE,
            textureCount = sourceVirtualMipMapTexture.stepCount
        )

        gaussianBlurProgram.run {
            // useProgram comes first because GL uniform calls apply to the program that is
            // currently in use.
            useProgram()

            // Texture and view props
            setTextureRegion(regionRect, screenRect, sourceVirtualMipMapTexture.textureWidth, sourceVirtualMipMapTexture.textureHeight)
            // Texture size is in source sample pixels; radius is the intensity value that
            // doOperation derived from the image rect.
            setUniformTextureSize(sourceVirtualMipMapTexture.textureWidth, sourceVirtualMipMapTexture.textureHeight)
            setUniformRadius(radius)
        }

        // The pre-step texture repeats the source's step computation with the same width, height,
        // border and virtual step count, so while the maximum texture size stays unchanged it gets
        // the same stepCount and stepData as the source.
        preStepVirtualMipMapTexture.run {
            val srcWidth = sourceVirtualMipMapTexture.textureWidth
            val srcHeight = sourceVirtualMipMapTexture.textureHeight
            val border = sourceVirtualMipMapTexture.borderSize
            val pSteps = sourceVirtualMipMapTexture.virtualStepCount

            borderSize = border
            virtualStepCount = pSteps

            // vMax is the longer side plus the border grown over all virtual steps; 4000x3000 with
            // border 5 and 4 virtual steps gives 4000 + 16 * 5 = 4080.
            val vMax = srcWidth.coerceAtLeast(srcHeight) + (1 shl pSteps) * border

            // Query the maximum texture size once
            if (GlTexture.getMaxTextureSize() == 0) {
                // glGetIntegerv needs a current GL context; the result is stored on GlTexture, so
                // later calls skip the query once getMaxTextureSize returns non-zero.
                val maxTextureSize = IntArray(1)
                GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0)
                GlTexture.setGlMaxTextureSize(maxTextureSize[0])
                GlTexture.setMaxTextureSize(GlTexture.getMaxSize())
            }
            // Ratio of vMax to half the maximum texture size; 4080 with a limit of 4096 gives 4080
            // / 2048 ≈ 1.99.
            val distX = vMax / (GlTexture.getMaxTextureSize() / 2.0)

            // Coercing to at least 1 keeps log2 non-negative, so at least one step is rendered;
            // 1.99 gives ceil(0.99) + 1 = 2 steps, capped at 8, the number of slots the padding
            // loop fills.
            val canUseVirtualSteps = Math.ceil(log2(distX.coerceAtLeast(1.0))).toInt() + 1
            stepCount = Math.min(8, canUseVirtualSteps)
            // Texture and view props
            textureWidth = srcWidth
            textureHeight = srcHeight

            // This checks if an extra step is needed
            val hasExtrStep = pSteps > stepCount

            // A loop to render the needed steps
            for (step in 0 until stepCount) {
                // pow is 1, 2, 4, ... for steps 0, 1, 2, ..., so each step halves the sample size.
                val pow = 1 shl step
                val isExtraStep = hasExtrStep && step == stepCount - 1
                // On the extra step the border is shifted by the number of steps it stands in for:
                // 5 shl (4 - 1) = 40.
                val border = if (isExtraStep) border.shl(pSteps - step) else border

                // Integer division floors the scaled size before the border is added on both
                // sides; step 1 of 4000x3000 with border 40 gives 2000 + 80 = 2080 by 1500 + 80 =
                // 1580, and coercion keeps tiny images at least 1 pixel.
                val w = (srcWidth / pow + border * 2).coerceAtLeast(1)
                val h = (srcHeight / pow + border * 2).coerceAtLeast(1)

                // stepData packs four ints per step: width, height, border and twice the border.
                stepData[step * 4 + 0] = w
                stepData[step * 4 + 1] = h
                stepData[step * 4 + 2] = border
                stepData[step * 4 + 3] = 2 * border

                // This local shadows the class field; it is the receiver's frame buffer for this
                // step.
                val frameBufferTexture = frameBuffers[step].apply {
                    // Choose the filter mode for this step
                    when {
                        // Branch order matters: a single-step texture gets LINEAR_MIPMAP_LINEAR
                        // even when it is also the extra step; other extra steps get
                        // LINEAR_MIPMAP_NEAREST and the rest plain LINEAR.
                        stepCount == 1 -> setFilter(GLES20.GL_LINEAR_MIPMAP_LINEAR)
                        isExtraStep -> setFilter(GLES20.GL_LINEAR_MIPMAP_NEAREST)
                        else -> setFilter(GLES20.GL_LINEAR)
                    }
                }

                // Set the size of the texture
                frameBufferTexture.changeSize(w, h)

                try {
                    // stopRecord runs in finally, so a failing draw still ends the recording; the
                    // exception is only printed and the loop goes on with the next step.
                    frameBufferTexture.startRecord(true, 0)

                    // StepInfo comes from a pool and is returned to it after the blit.
                    val stepInfo = GlVirtualMipMapTexture.StepInfo.obtain()

                    val info = stepInfo

                    // Set canvas size for the texture step
                    info.width = w
                    info.height = h
                    // Offsets are in full-size sample pixels, so the step border is scaled back by
                    // pow; border 40 at step 1 gives 80.
                    info.offsetTop = border * pow
                    info.offsetLeft = border * pow
                    info.offsetRight = border * pow
                    info.offsetBottom = border * pow

                    // Scale of this step
                    info.scaleFactor = pow

                    val lmm = border.toFloat()

                    // Border relative to the step size
                    info.relativeOffsetTop = lmm / h
                    // Relative offsets divide the unscaled border by the step's own size, 40 /
                    // 2080 horizontally and 40 / 1580 vertically in the example.
                    info.relativeOffsetLeft = lmm / w
                    info.relativeOffsetRight = lmm / w
                    info.relativeOffsetBottom = lmm / h

                    gaussianBlurProgram.setUniformRelativeOffsets(
                        info.relativeOffsetLeft,
                        info.relativeOffsetTop,
                        info.relativeOffsetRight,
                        info.relativeOffsetBottom
                    )
                    // The first pass reads the source mip-map with step direction 0.5; the second
                    // pass below reads the pre-step texture with -0.5.
                    gaussianBlurProgram.setUniformStepDirection(0.5f)
                    gaussianBlurProgram.setUniformImage(sourceVirtualMipMapTexture)
                    gaussianBlurProgram.blitToViewPort()

                    stepInfo.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBufferTexture.stopRecord()
                }
            }

            // Slots after the last rendered step repeat its values, so all 8 entries of stepData
            // describe a rendered step.
            for (step in stepCount until 8) {
                stepData[step * 4 + 0] = stepData[(stepCount - 1) * 4 + 0]
                stepData[step * 4 + 1] = stepData[(stepCount - 1) * 4 + 1]
                stepData[step * 4 + 2] = stepData[(stepCount - 1) * 4 + 2]
                stepData[step * 4 + 3] = stepData[(stepCount - 1) * 4 + 3]
            }

            // Second pass: offsets are reset to zero and the whole pre-step texture is blitted
            // through the same program.
            try {
                frameBufferTexture.startRecord(true, 0)

                gaussianBlurProgram.setUniformRelativeOffsets(0f, 0f, 0f, 0f)
                gaussianBlurProgram.setUniformImage(preStepVirtualMipMapTexture)
                gaussianBlurProgram.setUniformStepDirection(-0.5f)

                gaussianBlurProgram.blitToViewPort()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            } finally {
                frameBufferTexture.stopRecord()
            }
        }
    }

    /**
     * Gives the mirrored program a line through the focus center at the focus angle, a size and a
     * gradient width, then runs the same two passes as requestGaussianBlur.
     */
    protected fun requestMirroredFocus(
        radius: Float,
        regionRect: MultiRect,
        transformedVector: TransformedVector,
    ) {
        // All focus values come from transformedVector's source-side fields, which doOperation set
        // from the normalized focus settings.
        val centerX = transformedVector.sourceX
        val centerY = transformedVector.sourceY
        val width = transformedVector.sourceWidth
        val height = transformedVector.sourceHeight

        // The local name points at the shared mappedPoints field; it gets two points 1000 units
        // either side of the center on a horizontal line, overwriting whatever the last helper
        // left there.
        val mappedPoints = mappedPoints.apply {
            this[0] = centerX - 1000f
            this[1] = centerY

            this[2] = centerX + 1000f
            this[3] = centerY
        }
        // affected rect points
        PooledMatrix.obtain().apply {
            // Rotating both points around the center keeps each of them 1000 units away, so they
            // span a line through the center at the focus angle.
            setRotate(transformedVector.sourceRotation, centerX, centerY)

            mapPoints(mappedPoints)

            // The pooled matrix is recycled right after mapping; the rotated coordinates stay in
            // mappedPoints.
            recycle()
        }

        // textureCount again comes from the source texture that doOperation filled.
        mirroredBlurProgram.setInputTexture(
            textureType = GlVirtualMipMapTexture.VirtualTextureType.TEXTURE_CHOICE,
            textureCount = sourceVirtualMipMapTexture.stepCount
        )

        mirroredBlurProgram.run {
            useProgram()

            // Texture and view props
            setTextureRegion(regionRect, this@RoxFocusOperation.screenRect, sourceVirtualMipMapTexture.textureWidth, sourceVirtualMipMapTexture.textureHeight)

            // Focus props
            setUniformTextureSize(sourceVirtualMipMapTexture.textureWidth, sourceVirtualMipMapTexture.textureHeight)
            setUniformRadius(radius)
            // Size is the source width and the gradient spans height minus width; width 100 and
            // height 300 give size 100 and gradient 200.
            setUniformSize(width)

            // Line props
            setUniformGradientSize(height - width)

            // Start and end are read from mappedPoints only after the rotation above.
            setUniformStartPosition(mappedPoints[0], mappedPoints[1])
            setUniformEndPosition(
                mappedPoints[2],
                mappedPoints[3]
            )
        }

        // Same pre-step construction as in requestGaussianBlur, with mirroredBlurProgram doing the
        // blits.
        preStepVirtualMipMapTexture.run {
            val srcWidth = sourceVirtualMipMapTexture.textureWidth
            val srcHeight = sourceVirtualMipMapTexture.textureHeight
            val border = sourceVirtualMipMapTexture.borderSize
            val pSteps = sourceVirtualMipMapTexture.virtualStepCount

            borderSize = border
            virtualStepCount = pSteps

            val vMax = srcWidth.coerceAtLeast(srcHeight) + (1 shl pSteps) * border

            // Query the maximum texture size once
            if (GlTexture.getMaxTextureSize() == 0) {
                val maxTextureSize = IntArray(1)
                GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0)
                GlTexture.setGlMaxTextureSize(maxTextureSize[0])
                GlTexture.setMaxTextureSize(GlTexture.getMaxSize())
            }
            val distX = vMax / (GlTexture.getMaxTextureSize() / 2.0)

            val canUseVirtualSteps = Math.ceil(log2(distX.coerceAtLeast(1.0))).toInt() + 1
            stepCount = Math.min(8, canUseVirtualSteps)
            // Texture and view props
            textureWidth = srcWidth
            textureHeight = srcHeight

            // This checks if an extra step is needed
            val hasExtrStep = pSteps > stepCount

            // A loop to render the needed steps
            for (step in 0 until stepCount) {
                val pow = 1 shl step
                val isExtraStep = hasExtrStep && step == stepCount - 1
                val border = if (isExtraStep) border.shl(pSteps - step) else border

                val w = (srcWidth / pow + border * 2).coerceAtLeast(1)
                val h = (srcHeight / pow + border * 2).coerceAtLeast(1)

                stepData[step * 4 + 0] = w
                stepData[step * 4 + 1] = h
                stepData[step * 4 + 2] = border
                stepData[step * 4 + 3] = 2 * border

                val frameBufferTexture = frameBuffers[step].apply {
                    // Choose the filter mode for this step
                    when {
                        stepCount == 1 -> setFilter(GLES20.GL_LINEAR_MIPMAP_LINEAR)
                        isExtraStep -> setFilter(GLES20.GL_LINEAR_MIPMAP_NEAREST)
                        else -> setFilter(GLES20.GL_LINEAR)
                    }
                }

                // Set the size of the texture
                frameBufferTexture.changeSize(w, h)

                try {
                    frameBufferTexture.startRecord(true, 0)

                    val stepInfo = GlVirtualMipMapTexture.StepInfo.obtain()

                    val info = stepInfo

                    // Set canvas size for the texture step
                    info.width = w
                    info.height = h
                    info.offsetTop = border * pow
                    info.offsetLeft = border * pow
                    info.offsetRight = border * pow
                    info.offsetBottom = border * pow

                    // Scale of this step
                    info.scaleFactor = pow

                    val lmm = border.toFloat()

                    // Border relative to the step size
                    info.relativeOffsetTop = lmm / h
                    info.relativeOffsetLeft = lmm / w
                    info.relativeOffsetRight = lmm / w
                    info.relativeOffsetBottom = lmm / h

                    mirroredBlurProgram.setUniformRelativeOffsets(
                        info.relativeOffsetLeft,
                        info.relativeOffsetTop,
                        info.relativeOffsetRight,
                        info.relativeOffsetBottom
                    )
                    mirroredBlurProgram.setUniformStepDirection(0.5f)
                    mirroredBlurProgram.setUniformImage(sourceVirtualMipMapTexture)

                    // Drawn while the step's frame buffer is recording, so the blit lands in
                    // preStepVirtualMipMapTexture's step.
                    mirroredBlurProgram.blitToViewPort()

                    stepInfo.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBufferTexture.stopRecord()
                }
            }

            for (step in stepCount until 8) {
                stepData[step * 4 + 0] = stepData[(stepCount - 1) * 4 + 0]
                stepData[step * 4 + 1] = stepData[(stepCount - 1) * 4 + 1]
                stepData[step * 4 + 2] = stepData[(stepCount - 1) * 4 + 2]
                stepData[step * 4 + 3] = stepData[(stepCount - 1) * 4 + 3]
            }
        }
        // This second pass runs after the pre-step block, so frameBufferTexture here resolves to
        // the class field that doOperation returns.
        try {
            frameBufferTexture.startRecord(true, 0)

            mirroredBlurProgram.setUniformRelativeOffsets(0f, 0f, 0f, 0f)

            // The opposite step direction and the pre-step image make this the second of the two
            // passes.
            mirroredBlurProgram.setUniformStepDirection(-0.5f)
            mirroredBlurProgram.setUniformImage(preStepVirtualMipMapTexture)

            mirroredBlurProgram.blitToViewPort()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            frameBufferTexture.stopRecord()
        }
    }

    /**
     * Gives the linear program a start point at the focus center and an end point at distance
     * height minus width, rotated by the focus angle, then runs the two passes.
     */
    private fun requestLinearFocus(
        radius: Float,
        regionRect: MultiRect,
        transformedVector: TransformedVector,
    ) {

        val centerX = transformedVector.sourceX
        val centerY = transformedVector.sourceY
        // sourceRotation is read once here and used as the rotation angle for both mapped points.
        val rotation = transformedVector.sourceRotation
        val width = transformedVector.sourceWidth
        val height = transformedVector.sourceHeight

        // Before rotation the end point lies at smaller y than the center; center (500, 300) with
        // width 100 and height 300 gives (500, 300) and (500, 100).
        val mappedPoints = mappedPoints.apply {
            this[0] = centerX
            this[1] = centerY

            this[2] = centerX
            this[3] = centerY - (height - width)
        }
        // affected rect points
        PooledMatrix.obtain().apply {
            // Rotating around the center leaves the start point in place and keeps the end point
            // at distance height minus width from it.
            setRotate(rotation, centerX, centerY)

            mapPoints(mappedPoints)

            recycle()
        }

        // As in the other helpers, the sample count comes from the source texture's stepCount.
        linearBlurProgram.setInputTexture(
            textureType = GlVirtualMipMapTexture.VirtualTextureType.TEXTURE_CHOICE,
            textureCount = sourceVirtualMipMapTexture.stepCount
        )

        linearBlurProgram.run {
            useProgram()

            // Texture and view props
            setTextureRegion(regionRect, this@RoxFocusOperation.screenRect, sourceVirtualMipMapTexture.textureWidth, sourceVirtualMipMapTexture.textureHeight)

            // Focus props
            setUniformTextureSize(sourceVirtualMipMapTexture.textureWidth, sourceVirtualMipMapTexture.textureHeight)
            // Unlike the radial and mirrored helpers, the linear program gets no size or gradient
            // uniform, only the two line points.
            setUniformRadius(radius)

            // Line props
            setUniformStartPosition(mappedPoints[0], mappedPoints[1])
            setUniformEndPosition(
                mappedPoints[2],
                mappedPoints[3]
            )
        }

        // Same pre-step construction, with linearBlurProgram doing the first pass.
        preStepVirtualMipMapTexture.run {
            val srcWidth = sourceVirtualMipMapTexture.textureWidth
            val srcHeight = sourceVirtualMipMapTexture.textureHeight
            val border = sourceVirtualMipMapTexture.borderSize
            val pSteps = sourceVirtualMipMapTexture.virtualStepCount

            borderSize = border
            virtualStepCount = pSteps

            val vMax = srcWidth.coerceAtLeast(srcHeight) + (1 shl pSteps) * border

            // Query the maximum texture size once
            if (GlTexture.getMaxTextureSize() == 0) {
                val maxTextureSize = IntArray(1)
                GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0)
                GlTexture.setGlMaxTextureSize(maxTextureSize[0])
                GlTexture.setMaxTextureSize(GlTexture.getMaxSize())
            }
            val distX = vMax / (GlTexture.getMaxTextureSize() / 2.0)

            val canUseVirtualSteps = Math.ceil(log2(distX.coerceAtLeast(1.0))).toInt() + 1
            stepCount = Math.min(8, canUseVirtualSteps)
            // Texture and view props
            textureWidth = srcWidth
            textureHeight = srcHeight

            // This checks if an extra step is needed
            val hasExtrStep = pSteps > stepCount

            // A loop to render the needed steps
            for (step in 0 until stepCount) {
                val pow = 1 shl step
                val isExtraStep = hasExtrStep && step == stepCount - 1
                val border = if (isExtraStep) border.shl(pSteps - step) else border

                val w = (srcWidth / pow + border * 2).coerceAtLeast(1)
                val h = (srcHeight / pow + border * 2).coerceAtLeast(1)

                stepData[step * 4 + 0] = w
                stepData[step * 4 + 1] = h
                stepData[step * 4 + 2] = border
                stepData[step * 4 + 3] = 2 * border

                val frameBufferTexture = frameBuffers[step].apply {
                    // Choose the filter mode for this step
                    when {
                        stepCount == 1 -> setFilter(GLES20.GL_LINEAR_MIPMAP_LINEAR)
                        isExtraStep -> setFilter(GLES20.GL_LINEAR_MIPMAP_NEAREST)
                        else -> setFilter(GLES20.GL_LINEAR)
                    }
                }

                // Set the size of the texture
                frameBufferTexture.changeSize(w, h)

                try {
                    frameBufferTexture.startRecord(true, 0)

                    val stepInfo = GlVirtualMipMapTexture.StepInfo.obtain()

                    val info = stepInfo

                    // Set canvas size for the texture step
                    info.width = w
                    info.height = h
                    info.offsetTop = border * pow
                    info.offsetLeft = border * pow
                    info.offsetRight = border * pow
                    info.offsetBottom = border * pow

                    // Scale of this step
                    info.scaleFactor = pow

                    val lmm = border.toFloat()

                    // Border relative to the step size
                    info.relativeOffsetTop = lmm / h
                    info.relativeOffsetLeft = lmm / w
                    info.relativeOffsetRight = lmm / w
                    info.relativeOffsetBottom = lmm / h

                    linearBlurProgram.setUniformRelativeOffsets(
                        info.relativeOffsetLeft,
                        info.relativeOffsetTop,
                        info.relativeOffsetRight,
                        info.relativeOffsetBottom
                    )
                    linearBlurProgram.setUniformStepDirection(0.5f)
                    linearBlurProgram.setUniformImage(sourceVirtualMipMapTexture)

                    // Drawn into the step's frame buffer of the pre-step texture while it is
                    // recording.
                    linearBlurProgram.blitToViewPort()

                    stepInfo.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBufferTexture.stopRecord()
                }
            }

            for (step in stepCount until 8) {
                stepData[step * 4 + 0] = stepData[(stepCount - 1) * 4 + 0]
                stepData[step * 4 + 1] = stepData[(stepCount - 1) * 4 + 1]
                stepData[step * 4 + 2] = stepData[(stepCount - 1) * 4 + 2]
                stepData[step * 4 + 3] = stepData[(stepCount - 1) * 4 + 3]
            }
        }
        // Runs after the pre-step block, so frameBufferTexture is the class field that doOperation
        // returns.
        try {
            frameBufferTexture.startRecord(true, 0)

            linearBlurProgram.setUniformRelativeOffsets(0f, 0f, 0f, 0f)

            linearBlurProgram.setUniformStepDirection(-0.5f)
            linearBlurProgram.setUniformImage(preStepVirtualMipMapTexture)

            linearBlurProgram.blitToViewPort()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            frameBufferTexture.stopRecord()
        }
    }

    /**
     * Gives the radial program the focus center, a size and a gradient width, then runs the same
     * two passes.
     */
    private fun requestRadialFocus(
        radius: Float,
        regionRect: MultiRect,
        transformedVector: TransformedVector,
    ) {
        // Map view to texture coordinates
        val transX = transformedVector.sourceX
        val transY = transformedVector.sourceY
        val transSizeOuter = transformedVector.sourceWidth
        val transSizeInner = transformedVector.sourceHeight

        // sizeMin is sourceWidth and sizeMax is sourceHeight; width 100 and height 300 give size
        // 100 and gradient 200.
        val sizeMax = transSizeInner
        val sizeMin = transSizeOuter

        radialBlurProgram.setInputTexture(
            textureType = GlVirtualMipMapTexture.VirtualTextureType.TEXTURE_CHOICE,
            textureCount = sourceVirtualMipMapTexture.stepCount
        )

        radialBlurProgram.run {
            useProgram()

            // Texture and view props
            setTextureRegion(regionRect, this@RoxFocusOperation.screenRect, sourceVirtualMipMapTexture.textureWidth, sourceVirtualMipMapTexture.textureHeight)

            // Focus props
            setUniformTextureSize(sourceVirtualMipMapTexture.textureWidth, sourceVirtualMipMapTexture.textureHeight)
            setUniformRadius(radius)

            // Circle props
            setUniformSize(sizeMin)
            setUniformGradientSize(sizeMax - sizeMin)

            // The center is passed in source coordinates, not as normalized focus values.
            setUniformCenter(transX, transY)
        }

        // Same pre-step construction, with radialBlurProgram doing the first pass.
        preStepVirtualMipMapTexture.run {
            val srcWidth = sourceVirtualMipMapTexture.textureWidth
            val srcHeight = sourceVirtualMipMapTexture.textureHeight
            val border = sourceVirtualMipMapTexture.borderSize
            val pSteps = sourceVirtualMipMapTexture.virtualStepCount

            borderSize = border
            virtualStepCount = pSteps

            val vMax = srcWidth.coerceAtLeast(srcHeight) + (1 shl pSteps) * border

            // Query the maximum texture size once
            if (GlTexture.getMaxTextureSize() == 0) {
                val maxTextureSize = IntArray(1)
                GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0)
                GlTexture.setGlMaxTextureSize(maxTextureSize[0])
                GlTexture.setMaxTextureSize(GlTexture.getMaxSize())
            }
            val distX = vMax / (GlTexture.getMaxTextureSize() / 2.0)

            val canUseVirtualSteps = Math.ceil(log2(distX.coerceAtLeast(1.0))).toInt() + 1
            stepCount = Math.min(8, canUseVirtualSteps)
            // Texture and view props
            textureWidth = srcWidth
            textureHeight = srcHeight

            // This checks if an extra step is needed
            val hasExtrStep = pSteps > stepCount

            // A loop to render the needed steps
            for (step in 0 until stepCount) {
                val pow = 1 shl step
                val isExtraStep = hasExtrStep && step == stepCount - 1
                val border = if (isExtraStep) border.shl(pSteps - step) else border

                val w = (srcWidth / pow + border * 2).coerceAtLeast(1)
                val h = (srcHeight / pow + border * 2).coerceAtLeast(1)

                stepData[step * 4 + 0] = w
                stepData[step * 4 + 1] = h
                stepData[step * 4 + 2] = border
                stepData[step * 4 + 3] = 2 * border

                val frameBufferTexture = frameBuffers[step].apply {
                    // Choose the filter mode for this step
                    when {
                        stepCount == 1 -> setFilter(GLES20.GL_LINEAR_MIPMAP_LINEAR)
                        isExtraStep -> setFilter(GLES20.GL_LINEAR_MIPMAP_NEAREST)
                        else -> setFilter(GLES20.GL_LINEAR)
                    }
                }

                // Set the size of the texture
                frameBufferTexture.changeSize(w, h)

                try {
                    frameBufferTexture.startRecord(true, 0)

                    val stepInfo = GlVirtualMipMapTexture.StepInfo.obtain()

                    val info = stepInfo

                    // Set canvas size for the texture step
                    info.width = w
                    info.height = h
                    info.offsetTop = border * pow
                    info.offsetLeft = border * pow
                    info.offsetRight = border * pow
                    info.offsetBottom = border * pow

                    // Scale of this step
                    info.scaleFactor = pow

                    val lmm = border.toFloat()

                    // Border relative to the step size
                    info.relativeOffsetTop = lmm / h
                    info.relativeOffsetLeft = lmm / w
                    info.relativeOffsetRight = lmm / w
                    info.relativeOffsetBottom = lmm / h

                    radialBlurProgram.setUniformRelativeOffsets(
                        info.relativeOffsetLeft,
                        info.relativeOffsetTop,
                        info.relativeOffsetRight,
                        info.relativeOffsetBottom
                    )
                    // The image is set before the step direction here; both uniforms are in place
                    // before the blit, so the order does not change the draw.
                    radialBlurProgram.setUniformImage(sourceVirtualMipMapTexture)
                    radialBlurProgram.setUniformStepDirection(0.5f)

                    radialBlurProgram.blitToViewPort()

                    stepInfo.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBufferTexture.stopRecord()
                }
            }

            for (step in stepCount until 8) {
                stepData[step * 4 + 0] = stepData[(stepCount - 1) * 4 + 0]
                stepData[step * 4 + 1] = stepData[(stepCount - 1) * 4 + 1]
                stepData[step * 4 + 2] = stepData[(stepCount - 1) * 4 + 2]
                stepData[step * 4 + 3] = stepData[(stepCount - 1) * 4 + 3]
            }

            // Second pass with zero offsets, the pre-step image and step direction -0.5.
            try {
                frameBufferTexture.startRecord(true, 0)

                radialBlurProgram.setUniformRelativeOffsets(0f, 0f, 0f, 0f)
                radialBlurProgram.setUniformImage(preStepVirtualMipMapTexture)
                radialBlurProgram.setUniformStepDirection(-0.5f)

                radialBlurProgram.blitToViewPort()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            } finally {
                frameBufferTexture.stopRecord()
            }
        }
    }

    // endregion

    final override fun doOperation(requested: ReadableRequest): GlTexture? {
        // Read once and used both for the early return and for the dispatch below.
        val focusMode = focusSettings.focusMode

        // NO_FOCUS skips all blur work: a copied request fetches the source texture, the copy is
        // recycled, and that texture is returned as it is.
        if (focusMode === MODE.NO_FOCUS) {
            val request = Request.obtainCopy(requested)
            val requestSourceAsTexture = requestSourceAsTexture(request)
            request.recycle()

            return requestSourceAsTexture
        }

        // This copy's region and scale are overwritten for each step below, so requested itself is
        // never changed here.
        val request = Request.obtainCopy(requested)

        screenRect.set((editorShowStateObservable as EditorShowState).imageRect)
        // screenRect holds the editor's current image rect here.
        // Example: a 1080 px short side at scale 1 gives 1080 / 20 = 54, then 54 / 5 = 10.8, and
        // ceil(log2(10.8)) = 4 virtual steps.
        val blurDensity = Math.min(
            screenRect.width(),
            screenRect.height()
        ).toFloat() / requested.totalScale / FOCUS_DISTANCE_FAC
        // A short side of 200 px at scale 1 gives 200 / 20 = 10 and 10 / 5 = 2, and ceil(log2(2))
        // = 1 virtual step.
        val lossDist = Math.ceil(log2(blurDensity / VIRTUAL_STEPS).toDouble()).toFloat()
        // Preview renders use no border and a single virtual step; full renders use
        // BLUR_BORDER_SIZE as a 5-pixel border.
        val borderForSteps = if (requested.isPreviewMode) 0 else BLUR_BORDER_SIZE.toInt()
        val virtualSteps = if (requested.isPreviewMode) 1 else lossDist.toInt()

        // Scale is reset to 1 here and replaced inside the block by the ratio of region size to
        // sample size.
        sourceVirtualMipMapTexture.scaleX = 1.0f
        sourceVirtualMipMapTexture.scaleY = 1.0f

        sourceVirtualMipMapTexture.run {
            // Steps are sized from the requested sample size, while region is in the request's own
            // coordinates.
            val srcWidth = requested.sampleWidth
            val srcHeight = requested.sampleHeight
            val region = requested.region

            val border = borderForSteps
            borderSize = border
            virtualStepCount = virtualSteps

            // Same step-count derivation as the helpers use; they copy this texture's border and
            // virtual step count so their pre-steps match.
            val vMax = srcWidth.coerceAtLeast(srcHeight) + (1 shl virtualSteps) * border

            // Query the maximum texture size once
            if (GlTexture.getMaxTextureSize() == 0) {
                val maxTextureSize = IntArray(1)
                GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0)
                GlTexture.setGlMaxTextureSize(maxTextureSize[0])
                GlTexture.setMaxTextureSize(GlTexture.getMaxSize())
            }
            val distX = vMax / (GlTexture.getMaxTextureSize() / 2.0)

            val canUseVirtualSteps = ceil(log2(distX.coerceAtLeast(1.0))).toInt() + 1
            stepCount = canUseVirtualSteps.coerceAtMost(8)
            // Texture and view props
            textureWidth = srcWidth
            textureHeight = srcHeight

            // This checks if an extra step will be need
            val hasExtraStep = virtualSteps > stepCount

            // A region 2000 wide sampled at 1000 px gives xScale 2, so a step offset of 5 sample
            // pixels grows the requested region by 10 units.
            val xScale = region.width() / srcWidth
            val yScale = region.height() / srcHeight
            scaleX = xScale
            scaleY = yScale

            // Now render all steps
            for (step in 0 until stepCount) {
                val pow = 1 shl step
                val isExtraStep = hasExtraStep && step == stepCount - 1
                val border = if (isExtraStep) border.shl(virtualSteps - step) else border

                val w = (srcWidth / pow + border * 2).coerceAtLeast(1)
                val h = (srcHeight / pow + border * 2).coerceAtLeast(1)

                stepData[step * 4 + 0] = w
                stepData[step * 4 + 1] = h
                stepData[step * 4 + 2] = border
                stepData[step * 4 + 3] = 2 * border
                // Here frameBuffers belongs to the source texture, so each step's source content
                // lands in its own buffer.
                val frameBufferTexture = frameBuffers[step].apply {
                    // Choose the filter mode for this step
                    when {
                        stepCount == 1 -> setFilter(GLES20.GL_LINEAR_MIPMAP_LINEAR)
                        isExtraStep -> setFilter(GLES20.GL_LINEAR_MIPMAP_NEAREST)
                        else -> setFilter(GLES20.GL_LINEAR)
                    }
                }
                // Set the size of the texture
                frameBufferTexture.changeSize(w, h)
                try {
                    frameBufferTexture.startRecord(true, 0)
                    val stepInfo = GlVirtualMipMapTexture.StepInfo.obtain()
                    stepInfo.apply {
                        // Set canvas size for the texture step
                        width = w
                        height = h
                        offsetTop = border * pow
                        offsetLeft = border * pow
                        offsetRight = border * pow
                        offsetBottom = border * pow

                        // Scale of this step
                        scaleFactor = pow

                        val lmm = border.toFloat()
                        // Border relative to the step size
                        relativeOffsetTop = lmm / h
                        relativeOffsetLeft = lmm / w
                        relativeOffsetRight = lmm / w
                        relativeOffsetBottom = lmm / h
                    }

                    // Request the region of this step, expanded by its border
                    stepInfo.region.set(region)
                    // Each step asks for its region grown by its offsets converted to region
                    // units, so the step texture also holds the content just outside the requested
                    // region.
                    stepInfo.region.expandBy(
                        stepInfo.offsetLeft * scaleX,
                        stepInfo.offsetTop * scaleY,
                        stepInfo.offsetRight * scaleX,
                        stepInfo.offsetBottom * scaleY
                    )
                    // The shared request copy is overwritten for each step, and
                    // requestSourceAsTexture then renders the source for this region at
                    // stepInfo.scale.
                    request.setRegion(stepInfo.region)
                    request.setScale(stepInfo.scale)

                    val textureSource = requestSourceAsTexture(request)
                    // The fetched source texture is drawn unchanged into the step's frame buffer
                    // with shape and drawProgram; disable follows the draw.
                    val stepShape = shape
                    val stepProgram = drawProgram
                    stepShape.enable(stepProgram)
                    stepProgram.setUniformImage(textureSource)

                    // Render texture into frame buffer
                    stepShape.draw()
                    stepShape.disable()
                    stepInfo.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBufferTexture.stopRecord()
                }
            }

            for (step in stepCount until 8) {
                stepData[step * 4 + 0] = stepData[(stepCount - 1) * 4 + 0]
                stepData[step * 4 + 1] = stepData[(stepCount - 1) * 4 + 1]
                stepData[step * 4 + 2] = stepData[(stepCount - 1) * 4 + 2]
                stepData[step * 4 + 3] = stepData[(stepCount - 1) * 4 + 3]
            }
        }
        // The request copy is recycled only after every step has used it.
        request.recycle()
        // The output buffer takes the source texture's sample width and height before any helper
        // draws into it.
        frameBufferTexture.changeSize(sourceVirtualMipMapTexture.textureWidth, sourceVirtualMipMapTexture.textureHeight)

        sourceVirtualMipMapTexture.run {

            // Read again right before dispatch so the helpers' setTextureRegion and the
            // transformation below use the current image rect.
            screenRect.set((editorShowStateObservable as EditorShowState).imageRect)

            val transformedVector = TransformedVector.obtain()
            // The transformation is sized to the image rect, and the matrix is recycled as soon as
            // transformedVector has taken it.
            val matrix = (transformSettingsObservable as TransformSettings)
                .getTransformationMatrix()
            transformedVector.setTransformation(matrix, screenRect.width().toDouble(), screenRect.height().toDouble())
            matrix.recycle()

            // Position, both radius values and angle are passed normalized; the helpers then read
            // the resulting source values from transformedVector.
            transformedVector.setSourceNormalized(
                focusSettings.focusX,
                focusSettings.focusY,
                focusSettings.focusInnerRadiusValue2,
                focusSettings.focusOuterRadiusValue2,
                focusSettings.focusAngle
            )

            // The radius grows with the short side of the image rect; 1080 px at intensity 0.5
            // gives 1080 / 20 * 0.5 + 1 = 28, and intensity 0 still gives 1.
            val intensity = Math.min(screenRect.width(), screenRect.height()) / 20f * focusSettings.intensity + 1f

            // Each branch reads the source steps filled above; modes not listed reach the else
            // branch and render nothing in this call.
            when (focusMode) {
                MODE.RADIAL -> requestRadialFocus(intensity, requested.region, transformedVector)
                MODE.LINEAR -> requestLinearFocus(intensity, requested.region, transformedVector)
                MODE.MIRRORED -> requestMirroredFocus(intensity, requested.region, transformedVector)
                MODE.GAUSSIAN -> requestGaussianBlur(intensity, requested.region)
                // Unreachable, since NO_FOCUS already returned above and focusMode is a local
                // value.
                MODE.NO_FOCUS -> throw IllegalStateException()
                else -> Unit
            }

            // Recycled only after the chosen helper has read all its source values.
            transformedVector.recycle()
        }

        // Returns the class frameBufferTexture, sized above to the source sample size.
        return frameBufferTexture
    }

    /**
     * Casts the observable on each access, so anything other than a FocusSettings model throws
     * ClassCastException here.
     */
    private val focusSettings: FocusSettings
        get() = focusSettingsObservable as FocusSettings

    /**
     * Only forwards to the base class; being final, subclasses cannot change it.
     */
    final override fun flagAsDirty() {
        super.flagAsDirty()
    }

    /**
     * BLUR_BORDER_SIZE becomes an Int border of 5 sample pixels for non-preview renders in
     * doOperation.
     */
    companion object {
        // Border size around each mip map step
        private const val BLUR_BORDER_SIZE = 5f
        /**
         * Divides the image rect's short side into blurDensity; the intensity formula uses its own
         * literal 20 and not this constant.
         */
        private const val FOCUS_DISTANCE_FAC = 20
        /**
         * Divides blurDensity inside the log2 that sets the number of virtual steps.
         */
        private const val VIRTUAL_STEPS = 5
    }
}
