/*
 * Draws a round magnifier at the pipette position kept in ColorPipetteState and moves that
 * position with touch input. setRect seeds the position at the rect's center when none is set, and
 * enable pulls a stored position back into the mapped image rect. onUpdate moves the position by
 * tap, gesture start or drag, then asks the state to update and invalidates the editor. draw works
 * only while the state is selected: it masks the state's locked bitmap to a circle and colors the
 * rings and crosshair by the target color's brightness.
 */
package ly.img.android.lannovo.backend.layer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import ly.img.android.lannovo.backend.layer.base.TransformLayer
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.state.ColorPipetteState
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.utils.TouchPointer
import util.ClampUtils

class ColorPipetteLayer(stateHandler: StateHandler) : TransformLayer(stateHandler) {

    /**
     * Shared model holding the pipette position, the target and smoothed colors and the loupe
     * bitmap; this layer writes the position and reads the rest.
     */
    private val colorPipetteState: ColorPipetteState = stateHandler.getStateModel(ColorPipetteState::class.java)


    /**
     * Scratch rect overwritten by every read of loupeRect, which returns this same object, so a
     * result stays valid only until the next read.
     */
    private val chunkRect: MultiRect = MultiRect.obtainPermanent()


    private val bitmapPaint: Paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }

    /**
     * SRC_IN keeps bitmap pixels only where the layer already has coverage, cutting the bitmap to
     * the white disc drawn just before it.
     */
    private val xferPaint: Paint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        isAntiAlias = true
        isFilterBitmap = false
    }


    private val loupePaint: Paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }

    private val fillPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        // White masked with 0x66FFFFFF is white at alpha 0x66 (102 of 255); draw replaces the
        // color before each use.
        color = Color.WHITE and 0x66FFFFFF
        isAntiAlias = true
        isFilterBitmap = true
    }

    private val strokePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        isAntiAlias = true
        isFilterBitmap = true
    }

    /**
     * Each read rewrites strokePaint's color and, through isLightBackground, may flip the
     * hysteresis flag.
     */
    private val crosshairPaint: Paint
        get() {
            strokePaint.color = if (isLightBackground) Color.BLACK and 0x66000000 else Color.WHITE and 0x66FFFFFF
            return strokePaint
        }


    private var isLightColor = false

    private val isLightBackground: Boolean
        get() {
            // Rec. 709 luma weights, rounded and divided by 255: white gives 1.0, gray 200 about
            // 0.78, and gray 100 about 0.39, which lies between the thresholds and keeps the
            // previous answer.
            val redPart = Color.red(colorPipetteState.targetColor) * 0.2126f
            val redGreenPart = Color.green(colorPipetteState.targetColor) * 0.7152f + redPart
            val brightness = Math.rint((Color.blue(colorPipetteState.targetColor) * 0.0722f + redGreenPart).toDouble()).toFloat() / 255f

            // hysteresis, so the color doesn't flicker around the threshold
            if (!isLightColor && brightness > 0.7) {
                isLightColor = true
            } else if (isLightColor && brightness < 0.3) {
                isLightColor = false
            }
            return isLightColor
        }


    private val innerStrokePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 1 * density
        isAntiAlias = true
        isFilterBitmap = true
    }

    /**
     * Maps chunkRect through the editor transform, pulls bottom and right in by one and rounds
     * each edge to a whole pixel; every position is clamped into this rect.
     */
    private val loupeRect: MultiRect
        get() {
            val loupeRect = chunkRect
            editorShowState.mapRectByTransform(transformChunk, loupeRect)
            loupeRect.setBottomClamped(loupeRect.bottom - 1)
            loupeRect.setRightClamped(loupeRect.right - 1)

            loupeRect.left = Math.round(loupeRect.left).toFloat()
            loupeRect.top = Math.round(loupeRect.top).toFloat()
            loupeRect.right = Math.round(loupeRect.right).toFloat()
            loupeRect.bottom = Math.round(loupeRect.bottom).toFloat()

            return loupeRect
        }

    /**
     * Position at gesture start, shifted whenever a drag overshoots the rect so that reversing
     * direction moves the pipette at once.
     */
    private var dragOffsetX: Float = 0.0f
    private var dragOffsetY: Float = 0.0f
    private var lastTouchTime: Long = 0

    /**
     * Pulls a stored position back into the mapped rect, which may have changed since the position
     * was set; with no position nothing changes.
     */
    override fun enable() {
        super.enable()
        val loupeRect = loupeRect

        if (colorPipetteState.hasPosition()) {
            colorPipetteState.setPosition(
                    ClampUtils.clamp(colorPipetteState.positionX, loupeRect.left, loupeRect.right),
                    ClampUtils.clamp(colorPipetteState.positionY, loupeRect.top, loupeRect.bottom)
            )
        }
    }

    override fun isSelected(): Boolean {
        return false
    }

    /**
     * A tap jumps the pipette to the touch point only if it ends under 150 ms after the gesture
     * started and the h.p value of the diff is below 20 dp; a new gesture records the time and
     * start position; every other event drags from that origin.
     */
    override fun onUpdate(touchPointer: TouchPointer) {
        val imageTouchPointer = touchPointer.parent
        val tempDiffPointer = imageTouchPointer.computeDiff()
        val loupeRect = loupeRect

        // pos next to finger
        if ((touchPointer.isTap &&
                        300.0 / 2 > System.currentTimeMillis() - lastTouchTime &&
                        1 * 20 * density > androidx.compose.foundation.h.p(0f, 0f, tempDiffPointer.xDiff, tempDiffPointer.yDiff))) {

            val lastPoint = imageTouchPointer.mappedPoint

            colorPipetteState.setPosition(
                    ClampUtils.clamp(lastPoint[0] - tempDiffPointer.xDiff, loupeRect.left, loupeRect.right),
                    ClampUtils.clamp(lastPoint[1] - tempDiffPointer.yDiff, loupeRect.top, loupeRect.bottom))
        } else if (touchPointer.isDirty) {
            lastTouchTime = System.currentTimeMillis()
            dragOffsetX = colorPipetteState.positionX
            dragOffsetY = colorPipetteState.positionY
        } else {
            var posX = dragOffsetX + tempDiffPointer.xDiff
            var posY = dragOffsetY + tempDiffPointer.yDiff

            // Example with left edge 0: origin 10 and diff -30 give -20, so the origin moves to 30
            // and posX to 0; a following diff of -25 yields 5, moving right at once.
            if (loupeRect.left > posX) {
                dragOffsetX += loupeRect.left - posX
                posX = loupeRect.left
            }
            if (loupeRect.right < posX) {
                dragOffsetX += loupeRect.right - posX
                posX = loupeRect.right
            }
            if (loupeRect.top > posY) {
                dragOffsetY += loupeRect.top - posY
                posY = loupeRect.top
            }
            if (loupeRect.bottom < posY) {
                dragOffsetY += loupeRect.bottom - posY
                posY = loupeRect.bottom
            }

            // Moves halfway toward the target on each event to smooth the motion: current 100 and
            // target 140 give 120.
            colorPipetteState.setPosition(
                    0.5f * posX + 0.5f * colorPipetteState.positionX,
                    0.5f * posY + 0.5f * colorPipetteState.positionY)


        }

        colorPipetteState.requestUpdate()

        // Both pointers come from a pool and must not be read after recycling.
        tempDiffPointer.recycle()
        imageTouchPointer.recycle()

        invalidateEditor()
    }

    override fun handleTouch(touchPointer: TouchPointer): Boolean {
        return false
    }

    /**
     * In dp the loupe has radius 45 and the colored disc 53, leaving an 8 dp ring of the smoothed
     * color around the magnified image.
     */
    override fun draw(canvas: Canvas) {
        // if the magnifier is opened
        if (colorPipetteState.isSelected) {
            // get the scaled loupe ring
            val loupeBounds = MultiRect.obtainFromCoords(
                    (-45 * density), (-45 * density),
                    (45 * density), (45 * density))

            // position it at the pipette position
            // the diameter of the loupe is 90 density-independent pixels
            loupeBounds.centerAt(colorPipetteState.positionX, colorPipetteState.positionY)

            // fill the outer ring with the picked color
            val scaledMeasurement = 53 * density
            canvas.drawCircle(loupeBounds.centerX(), loupeBounds.centerY(), scaledMeasurement, fillPaint.apply {
                color = colorPipetteState.smoothColor
            })

            // we are going to mask our content inside the canvas to a circle with the radius of half the loupe size
            canvas.saveLayer(loupeBounds, bitmapPaint, Canvas.ALL_SAVE_FLAG)
            // This white disc is the only coverage in the new layer, so it is the shape the SRC_IN
            // bitmap keeps; restore then draws the layer back.
            canvas.drawCircle(loupeBounds.centerX(), loupeBounds.centerY(), 45 * density, loupePaint.apply { color = Color.WHITE })

            // Lock and unlock are paired, and unlock runs even when no bitmap is returned, which
            // leaves just the white disc.
            val bitmap = colorPipetteState.lockBitmap()
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, loupeBounds, xferPaint)
            }

            colorPipetteState.unlockBitmap()

            // remove the mask
            canvas.restore()

            // inner stroke
            innerStrokePaint.color = if (isLightBackground) 0x29000000 else 0x29FFFFFF
            // Both strokes use alpha 0x29: black over a light target color and white over a dark
            // one.
            canvas.drawCircle(loupeBounds.centerX(), loupeBounds.centerY(), 45 * density, innerStrokePaint)

            // Outer stroke
            innerStrokePaint.color = if (!isLightBackground) 0x29FFFFFF else 0x29000000
            canvas.drawCircle(loupeBounds.centerX(), loupeBounds.centerY(), scaledMeasurement, innerStrokePaint)

            // draw crosshair
            canvas.drawLine(
                    loupeBounds.centerX(), loupeBounds.centerY() - 2 * density,
                    loupeBounds.centerX(), loupeBounds.centerY() - (2 + 3) * density,
                    crosshairPaint)
            canvas.drawLine(
                    loupeBounds.centerX(), loupeBounds.centerY() + 2 * density,
                    loupeBounds.centerX(), loupeBounds.centerY() + (2 + 3) * density,
                    crosshairPaint)
            canvas.drawLine(
                    loupeBounds.centerX() - 2 * density, loupeBounds.centerY(),
                    loupeBounds.centerX() - (2 + 3) * density, loupeBounds.centerY(),
                    crosshairPaint)
            canvas.drawLine(
                    loupeBounds.centerX() + 2 * density, loupeBounds.centerY(),
                    loupeBounds.centerX() + (2 + 3) * density, loupeBounds.centerY(),
                    crosshairPaint)

            loupeBounds.recycle()
        }
    }

    /**
     * Seeds the rect's center only when no position exists; a later rect change keeps the current
     * one.
     */
    override fun setRect(rect: Rect) {
        if (!colorPipetteState.hasPosition()) {
            colorPipetteState.setPosition(rect.exactCenterX(), rect.exactCenterY())
        }
    }
}
