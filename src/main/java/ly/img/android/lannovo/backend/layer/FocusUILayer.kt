/*
 * Draws on-screen handles for the focus area stored in FocusSettings and turns touch gestures into
 * new focus values. Both onUpdate and draw first refresh two TransformedVector objects with the
 * current image transform, so their source and destination coordinates agree with the editor view.
 * When the touch pointer is dirty, onUpdate chooses a handle from the touch position; on later
 * events it applies the pointer diff to thumbVector and writes the result back through
 * setFocusValues. draw reads FocusSettings again and renders a circle, two parallel lines or one
 * line, depending on the mode, plus bitmap thumbs. A delayed ValueAnimator sets thumbAlpha, and
 * that value decides whether anything is drawn.
 */
package ly.img.android.lannovo.backend.layer

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent

import com.minonia.pcloud.android.syncdrive.R

import androidx.compose.foundation.h

import util.ClampUtils

import ly.img.android.AppContext

import ly.img.android.lannovo.backend.layer.base.TransformLayer
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.chunk.PooledMatrix
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.FocusSettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.utils.BitmapFallback
import ly.img.android.lannovo.utils.TouchPointer
import ly.img.android.lannovo.utils.TransformedVector

import lanvebex.MathUtils

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Layer to draw the focus controls
 */
class FocusUILayer(handler: StateHandler) : TransformLayer(handler) {
    /**
     * Runs thumbAlpha from 1 down to 0; fadeThumbs(false) restarts it, so after a gesture the
     * handles stay fully visible for the 2000 ms start delay and then fade out over 500 ms.
     */
    private val fadeAnimator = ValueAnimator.ofFloat(1f, 0f)

    /**
     * Shared by the outlines and the thumb bitmaps; draw overwrites its stroke width and alpha
     * before each frame.
     */
    private val paint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        color = 0x60FFFFFF
        isAntiAlias = true
        isFilterBitmap = true
    }

    /**
     * Bounding box of the radial circle, reused on each draw to avoid allocating.
     */
    private val ovalRect = RectF()

    /**
     * Holds the persisted focus geometry; this layer reads it in onUpdate and draw and writes it
     * only through setFocusValues.
     */
    private val focusSettings: FocusSettings = handler.getState(FocusSettings::class.java)

    // Thumb
    private val centerThumbBitmap: Bitmap = BitmapFallback.loadResourceBitmap(AppContext.getResources(), R.drawable.imgly_icon_focus_center_thumb)

    private val gradientThumbBitmap: Bitmap = BitmapFallback.loadResourceBitmap(AppContext.getResources(), R.drawable.imgly_icon_focus_gradient_thumb)

    /**
     * Reused for every rotation here: by rotatePoints and by both thumb draw helpers, each of
     * which resets it before use.
     */
    private val matrix: PooledMatrix = PooledMatrix.obtainPermanent()
    /**
     * Destination box for the current thumb bitmap, refilled by each draw helper call.
     */
    private val thumbRect = RectF()


    // Current thumb to draw
    private val focusVector: TransformedVector
    /**
     * Working geometry that gestures edit and draw renders; focusVector keeps the state captured
     * when the pointer was dirty.
     */
    private val thumbVector: TransformedVector
    /**
     * Set by the hit test in the dirty branch of onUpdate and used by every later move event to
     * decide how the pointer diff changes the geometry.
     */
    private var selectedThumb: FOCUS_THUMB_TYPE = FOCUS_THUMB_TYPE.NONE
    /**
     * Starts at 0, so no handles are drawn until a touch or hideFocus calls fadeThumbs.
     */
    private var thumbAlpha: Float = 0f

    init {
        // Both vectors are obtained once here and kept for the lifetime of the layer.
        focusVector = TransformedVector.obtain()
        thumbVector = TransformedVector.obtain()
        fadeAnimator.duration = 500
        fadeAnimator.startDelay = 2000
        fadeAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // Falls back to 0 if the animated value is not a Float, which hides the handles on
                // the next draw.
                thumbAlpha = animation.animatedValue as? Float ?: 0.0f
                invalidateEditor()
            }

        })
    }

    /**
     * Called at the start of onUpdate and draw, so both vectors map between normalized source
     * values and view coordinates with the current transform and image size.
     */
    private fun updateVectors() {
        val imageRect = editorShowState.imageRect
        focusVector.setTransformationInts(transformChunk, imageRect.width(), imageRect.height())
        thumbVector.setTransformationInts(transformChunk, imageRect.width(), imageRect.height())
    }

    /**
     * The rect is not stored; a new size only triggers a redraw, because positions are recomputed
     * from the transform on each draw.
     */
    override fun setRect(rect: Rect) {
        invalidateEditor()
    }

    /**
     * Rotates the canvas about the origin so the bitmap turns with the focus angle. Each half
     * extent is capped at radius, so a small area never gets a thumb larger than itself: a 48 px
     * bitmap with radius 10 is drawn 20 by 20.
     */
    private fun drawCenterThumb(canvas: Canvas, originX: Float, originY: Float, angle: Float, radius: Float) {

        canvas.save()
        matrix.reset()
        matrix.setRotate(angle, originX, originY)
        canvas.concat(matrix)

        // Halves are clamped separately, so a non-square bitmap can keep its aspect until the cap
        // reaches the larger side.
        val halfWidth = min(centerThumbBitmap.width / 2f, radius)
        val halfHeight = min(centerThumbBitmap.height / 2f, radius)

        thumbRect.set(
                originX - halfWidth,
                originY - halfHeight,
                originX + halfWidth,
                originY + halfHeight)
        // A null source rect draws the whole bitmap scaled into thumbRect.
        canvas.drawBitmap(centerThumbBitmap, null, thumbRect, paint)
        canvas.restore()
    }

    /**
     * BOTTOM places the bitmap with its lower edge yOffset above the origin in the rotated frame.
     * For example, with origin y 200, yOffset 50 and bitmap height 30, the box runs from 120 to
     * 150. Callers pass angle + 180 to put a second thumb on the opposite side. CENTER centres the
     * bitmap yOffset above the origin.
     */
    private fun drawGradientThumb(canvas: Canvas, originX: Float, originY: Float, angle: Float, yOffset: Float, alignment: THUMB_ALIGNMENT) {
        canvas.save()
        matrix.reset()
        matrix.setRotate(angle, originX, originY)
        canvas.concat(matrix)
        when (alignment) {
            THUMB_ALIGNMENT.BOTTOM -> {
                thumbRect.set(
                        originX - gradientThumbBitmap.width / 2f,
                        originY - gradientThumbBitmap.height - yOffset,
                        originX + gradientThumbBitmap.width / 2f,
                        originY - yOffset)
            }
            THUMB_ALIGNMENT.CENTER -> {
                thumbRect.set(
                        originX - gradientThumbBitmap.width / 2f,
                        originY - gradientThumbBitmap.height / 2f - yOffset,
                        originX + gradientThumbBitmap.width / 2f,
                        originY + gradientThumbBitmap.height / 2f - yOffset)
            }
        }
        canvas.drawBitmap(gradientThumbBitmap, null, thumbRect, paint)
        canvas.restore()
    }

    override fun updateFromState(state: EditorShowState) {
        super.updateFromState(state)
    }

    override fun enable() {
        super.enable()
        invalidateEditor()
    }

    /**
     * Returns false for every pointer; gesture edits are applied in onUpdate instead.
     */
    override fun handleTouch(touchPointer: TouchPointer): Boolean {
        return false
    }

    override fun onUpdate(touchPointer: TouchPointer) {
        // Modes outside MODES, such as NO_FOCUS, leave both the thumbs and the settings untouched.
        if (!active || !MODES.contains(focusSettings.focusMode)) {
            return
        }

        // Down shows the handles at full alpha; up starts the delayed fade.
        when (touchPointer.action) {
            MotionEvent.ACTION_DOWN -> {
                fadeThumbs(true)
            }

            MotionEvent.ACTION_UP -> {
                fadeThumbs(false)
            }
        }

        updateVectors()

        // Every path below uses the parent pointer, so it is recycled once at the end.
        val mappedTouchPointer = touchPointer.parent
        // Attach a thumb to the touch point
        if (touchPointer.isDirty) {
            // Captures the current settings as the gesture's starting geometry; move events later
            // copy their source from here.
            focusVector.setSourceNormalized(
                    focusSettings.focusX,
                    focusSettings.focusY,
                    focusSettings.focusInnerRadiusValue2,
                    focusSettings.focusOuterRadiusValue2,
                    focusSettings.focusAngle)

            // Handles are chosen only for single-finger touches; with more fingers selectedThumb
            // keeps its earlier value.
            if (touchPointer.pointerCount == 1) {
                val point = mappedTouchPointer.mappedPoint

                // Index pairs 0,1 and 2,3 hold the two handle points, which lie destinationHeight
                // before and after the centre along the rotated vertical axis.
                val gradientStart = FloatArray(4)

                rotatePoints(
                        focusVector.destinationX,
                        focusVector.destinationY,
                        focusVector.destinationRotation,
                        floatArrayOf(
                                focusVector.destinationX,
                                focusVector.destinationY - focusVector.destinationHeight,
                                focusVector.destinationX,
                                focusVector.destinationY + focusVector.destinationHeight))
                        .copyInto(gradientStart)


                // Only the first handle point counts in LINEAR mode; the other modes take the
                // smaller value from both points.
                val distanceToInnerRadius = h.p(point[0], point[1], gradientStart[0], gradientStart[1])
                var dist = distanceToInnerRadius
                if (focusSettings.focusMode != FocusSettings.MODE.LINEAR) {
                    val distanceToOuterRadius = h.p(point[0], point[1], gradientStart[2], gradientStart[3])
                    dist = min(distanceToOuterRadius, distanceToInnerRadius)
                }

                selectedThumb = when {
                    // The end handles win over every other choice when within THUMB_SIZE times
                    // density.
                    dist <= THUMB_SIZE * density -> FOCUS_THUMB_TYPE.OUTER_RADIUS
                    else -> when (focusSettings.focusMode) {
                        FocusSettings.MODE.RADIAL -> {
                            // RADIAL compares the touch against the circle of radius
                            // destinationWidth. With width 100 and a touch 90 from the centre,
                            // distPixel is 10, which selects INNER_RADIUS when THUMB_SIZE times
                            // density is at least 10.
                            val distPixel = abs(focusVector.destinationWidth - h.p(point[0], point[1], focusVector.destinationX, focusVector.destinationY))
                            if (THUMB_SIZE * density >= distPixel) FOCUS_THUMB_TYPE.INNER_RADIUS else FOCUS_THUMB_TYPE.NONE
                        }
                        FocusSettings.MODE.MIRRORED -> {
                            // Rotate point around origin with some inverted rotation
                            val newPoint = rotatePoints(
                                    focusVector.destinationX,
                                    focusVector.destinationY,
                                    -focusVector.destinationRotation,
                                    floatArrayOf(point[0], point[1]))


                            // Check the point distance to each gradient bar
                            val leftToBar = abs(focusVector.destinationWidth + (newPoint[1] - focusVector.destinationY))
                            // Each bar lies destinationWidth from the centre line in the unrotated
                            // frame; the smaller of the two gaps decides the hit.
                            val rightToBar = abs(newPoint[1] - focusVector.destinationY - focusVector.destinationWidth)

                            if (min(leftToBar, rightToBar) <= THUMB_SIZE * density) {
                                FOCUS_THUMB_TYPE.INNER_RADIUS
                            } else FOCUS_THUMB_TYPE.NONE
                        }
                        else -> FOCUS_THUMB_TYPE.NONE
                    }
                }


                // If a radial thumb was selected the center point must match the touch point
                if ((selectedThumb == FOCUS_THUMB_TYPE.INNER_RADIUS && focusSettings.focusMode == FocusSettings.MODE.RADIAL)
                        || selectedThumb == FOCUS_THUMB_TYPE.OUTER_RADIUS) {
                    // Anchors the mapped pointer at the focus centre, so the distance and angle
                    // diffs computed later are measured around that centre rather than around the
                    // finger.
                    mappedTouchPointer.setPoint(focusVector.destinationX, focusVector.destinationY)
                }
            }
        } else {
            // Each move restarts thumbVector from the geometry captured in the dirty branch before
            // the diff for the selected handle is applied.
            thumbVector.setSourceRaw(
                    focusVector.sourceX,
                    focusVector.sourceY,
                    focusVector.sourceWidth,
                    focusVector.sourceHeight,
                    focusVector.sourceRotation)

            // If it a radial thumb the edit center point must match the touch point again to move as one piece
            if ((selectedThumb == FOCUS_THUMB_TYPE.INNER_RADIUS
                            && focusSettings.focusMode == FocusSettings.MODE.RADIAL)
                    || selectedThumb == FOCUS_THUMB_TYPE.OUTER_RADIUS) {
                // Re-anchors on every move, because setSourceRaw and the diff both assume the
                // pointer is still tied to the centre.
                mappedTouchPointer.setPoint(focusVector.destinationX, focusVector.destinationY)
            }

            // The difference to the previous change
            val pointerDiff = mappedTouchPointer.computeDiff()

            // An INNER_RADIUS selection in LINEAR mode matches neither inner branch, so only
            // setFocusValues runs and the values it writes come from the copied source.
            when (selectedThumb) {
                FOCUS_THUMB_TYPE.INNER_RADIUS -> {
                    if (focusSettings.focusMode == FocusSettings.MODE.RADIAL) {
                        // For a circle, moving the finger away from the centre grows the radius by
                        // the change in distance.
                        thumbVector.destinationWidth += pointerDiff.distanceDiff
                    } else if (focusSettings.focusMode == FocusSettings.MODE.MIRRORED) {
                        // Rotating the current and start points back by the focus angle makes the
                        // bars horizontal, so only their y values matter.
                        val rotation = transformChunk.mapRotation(-focusVector.destinationRotation)
                        val mirroredIndicator = rotatePoints(
                                focusVector.destinationX,
                                focusVector.destinationY,
                                rotation,
                                floatArrayOf(
                                        // current point
                                        pointerDiff.currentX, pointerDiff.currentY,
                                        // start point
                                        pointerDiff.startX, pointerDiff.startY))

                        // If the gradient is flipped the height is accumulating and must be inverted.
                        val mulDiff = if (mirroredIndicator[3] < focusVector.destinationY) true else false
                        // The sign flips when the start point is above the centre, or when the
                        // transform is flipped, but not when both hold. With the centre at y 100,
                        // a start at 80 and the current point at 70, unflipped, the result is 80 -
                        // 70 = 10, so dragging away from the centre widens the band.
                        val flippedDiff = if (mulDiff != transformChunk.isFlipped) {
                            mirroredIndicator[3] - mirroredIndicator[1]
                        } else {
                            mirroredIndicator[1] - mirroredIndicator[3]
                        }


                        thumbVector.destinationWidth += flippedDiff
                    }
                }

                FOCUS_THUMB_TYPE.NONE -> {
                    // With no handle selected the whole area moves, rotates and scales with the
                    // gesture.
                    thumbVector.translateDestination(pointerDiff.xDiff, pointerDiff.yDiff)
                    thumbVector.destinationRotation += pointerDiff.angleDiff
                    thumbVector.destinationWidth *= pointerDiff.scale
                    thumbVector.destinationHeight *= pointerDiff.scale


                    // Clamp to image
                    val imageRect = MultiRect.obtainEmpty()
                    // Fills imageRect with the image bounds in the same coordinates as
                    // thumbVector's destination.
                    editorShowState.mapRectByTransform(
                            transformChunk,
                            imageRect)

                    // Keeps the centre inside the image. An x of -15 with a left edge of 0 becomes
                    // 0, so deltaX is 15.
                    val clampX = ClampUtils.clamp(thumbVector.destinationX, imageRect.left, imageRect.right)
                    val clampY = ClampUtils.clamp(thumbVector.destinationY, imageRect.top, imageRect.bottom)

                    val deltaX = clampX - thumbVector.destinationX
                    val deltaY = clampY - thumbVector.destinationY

                    if (deltaX != 0f || deltaY != 0f) {
                        // The same shift is applied to focusVector so that its destination stays
                        // consistent with the clamped centre.
                        focusVector.setDestination(focusVector.destinationX + deltaX, focusVector.destinationY + deltaY)
                    }

                    thumbVector.setDestinationPositionWidthRotation(clampX, clampY)

                    // The pooled rect is returned here because it is only needed within this
                    // branch.
                    imageRect.recycle()
                }

                FOCUS_THUMB_TYPE.OUTER_RADIUS -> {
                    thumbVector.destinationRotation += pointerDiff.angleDiff

                    // Dragging an end handle changes the band height by the change in distance and
                    // rotates the area with the pointer's angle change.
                    thumbVector.destinationHeight += pointerDiff.distanceDiff
                    if (focusSettings.focusMode == FocusSettings.MODE.LINEAR) {
                        // LINEAR ties width to height: a height of 80 gives a width of 40.
                        thumbVector.destinationWidth = thumbVector.destinationHeight / 2
                    }
                }
            }

            // Converts the edited destination back to normalized source values and stores them,
            // which the next draw reads back.
            focusSettings.setFocusValues(
                    thumbVector.normalizedSourceX,
                    thumbVector.normalizedSourceY,
                    thumbVector.sourceRotation,
                    thumbVector.sourceWidthScaled,
                    thumbVector.sourceHeightScaled
            )

            // The diff is obtained per move event and recycled once its values have been applied.
            pointerDiff.recycle()
        }

        mappedTouchPointer.recycle()
        // Call for redrawing the Layer
        invalidateEditor()
    }

    override fun draw(canvas: Canvas) {
        if (!active || !MODES.contains(focusSettings.focusMode)) {
            return
        }

        updateVectors()

        // Always redrawn from the stored settings instead of the gesture state, so the handles
        // show exactly what was saved.
        thumbVector.setSourceNormalized(
                focusSettings.focusX,
                focusSettings.focusY,
                focusSettings.focusInnerRadiusValue2,
                focusSettings.focusOuterRadiusValue2,
                focusSettings.focusAngle)

        val originX = thumbVector.destinationX
        val originY = thumbVector.destinationY
        val angle = thumbVector.destinationRotation
        // radius is the circle radius or bar half-distance; yOffset positions the gradient thumbs.
        val radius = thumbVector.destinationWidth
        val yOffset = thumbVector.destinationHeight

        // Nothing is drawn once the fade has reached 0.
        if (thumbAlpha > 0) {
            paint.strokeWidth = 2 * density
            // Outline alpha is scaled from 128 by thumbAlpha, so it falls as the fade runs.
            paint.alpha = MathUtils.toAlpha(128 * thumbAlpha)
            when (focusSettings.focusMode) {
                FocusSettings.MODE.RADIAL -> {
                    ovalRect.set(
                            originX - radius,
                            originY - radius,
                            originX + radius,
                            originY + radius)
                    canvas.drawOval(
                            ovalRect,
                            paint)

                    drawCenterThumb(canvas, originX, originY, angle, radius)

                    drawGradientThumb(canvas, originX, originY, angle, yOffset, THUMB_ALIGNMENT.BOTTOM)
                    // The second thumb is the first one turned half a circle, which places it on
                    // the far side of the centre.
                    drawGradientThumb(canvas, originX, originY, angle + 180, yOffset, THUMB_ALIGNMENT.BOTTOM)
                }

                FocusSettings.MODE.MIRRORED -> {
                    // The lines reach five times the larger view side on each side of the centre,
                    // so they cross the whole view at any angle.
                    val overflowWidth = max(viewRect.width(), viewRect.height()) * 5f

                    // The first four values are the upper bar at -radius and the last four are the
                    // lower bar at +radius, before rotation.
                    val points = floatArrayOf(originX - overflowWidth, originY - radius, originX + overflowWidth, originY - radius, originX - overflowWidth, originY + radius, originX + overflowWidth, originY + radius)

                    // Rotates the array in place; the returned reference is not needed.
                    rotatePoints(
                            originX,
                            originY,
                            angle,
                            points)

                    canvas.drawLine(
                            points[0],
                            points[1],
                            points[2],
                            points[3],
                            paint)

                    canvas.drawLine(
                            points[4],
                            points[5],
                            points[6],
                            points[7],
                            paint)

                    drawCenterThumb(canvas, originX, originY, angle, radius)

                    drawGradientThumb(canvas, originX, originY, angle, yOffset, THUMB_ALIGNMENT.BOTTOM)
                    drawGradientThumb(canvas, originX, originY, angle + 180, yOffset, THUMB_ALIGNMENT.BOTTOM)
                }

                FocusSettings.MODE.LINEAR -> {
                    val points = floatArrayOf(
                            originX - max(viewRect.width(), viewRect.height()) * 5f, originY,
                            originX + max(viewRect.width(), viewRect.height()) * 5f, originY)

                    rotatePoints(
                            originX,
                            originY,
                            angle,
                            points)

                    // LINEAR draws one line through the centre and a single gradient thumb centred
                    // yOffset away from it.
                    drawCenterThumb(canvas, originX, originY, angle, radius)

                    canvas.drawLine(
                            points[0],
                            points[1],
                            points[2],
                            points[3],
                            paint)

                    drawGradientThumb(canvas, originX, originY, angle, yOffset, THUMB_ALIGNMENT.CENTER)
                }

                else -> {

                }
            }
        }
    }

    override fun disable() {
        super.disable()
        invalidateEditor()
    }

    override fun isSelected(): Boolean {
        return false
    }

    /**
     * Unless focus is off, this runs the fade-out path, which first resets thumbAlpha to 1, so the
     * handles show briefly before fading.
     */
    fun hideFocus() {
        if (focusSettings.focusMode != FocusSettings.MODE.NO_FOCUS) {
            fadeThumbs(false)
        }
        invalidateEditor()
    }

    /**
     * A new intensity changes only the rendered image, so the editor is redrawn.
     */
    fun updateIntensity() {
        invalidateEditor()
    }

    /**
     * Uses the shared matrix, maps the given array in place and returns that same array, so
     * callers can read the result from either reference.
     */
    @Synchronized
    protected fun rotatePoints(originX: Float,
                               originY: Float,
                               rotation: Float,
                               parameters: FloatArray): FloatArray {
        matrix.reset()
        matrix.setRotate(rotation, originX, originY)
        matrix.mapPoints(parameters)
        return parameters
    }

    /**
     * Fading in cancels any running fade and holds full alpha. Fading out also resets alpha to 1
     * before restarting the delayed animator, so a fade already in progress begins again from full
     * visibility.
     */
    protected fun fadeThumbs(fadeIn: Boolean) {
        if (fadeIn) {
            fadeAnimator.cancel()
            thumbAlpha = 1.0f
        } else {
            thumbAlpha = 1.0f
            fadeAnimator.cancel()
            fadeAnimator.start()
        }
        invalidateEditor()
    }

    /**
     * Every instance of exactly this class is equal to every other, so a collection can hold only
     * one such layer.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && FocusUILayer::class.java == other.javaClass
    }

    override fun hashCode(): Int {
        // Derived from the class alone, which matches equals.
        return FocusUILayer::class.java.hashCode()
    }
    /**
     * Specifies the available alignments of the gradient thumb handles
     */
    protected enum class THUMB_ALIGNMENT {
        CENTER, BOTTOM
    }
    /**
     * Specifies the type of thumbs available and currently selected
     */
    protected enum class FOCUS_THUMB_TYPE {
        NONE, INNER_RADIUS, OUTER_RADIUS
    }

    companion object {

        /**
         * Modes in which this layer reacts to touches and draws anything; any other mode makes
         * onUpdate and draw return at once.
         */
        private val MODES = ArrayList<FocusSettings.MODE>()

        /**
         * Hit radius for the handles before it is multiplied by density. It is public and mutable,
         * so changing it affects every instance.
         */
        @JvmField
        var THUMB_SIZE = 24f

        init {
            MODES.add(FocusSettings.MODE.LINEAR)
            MODES.add(FocusSettings.MODE.MIRRORED)
            MODES.add(FocusSettings.MODE.RADIAL)
        }
    }
}
