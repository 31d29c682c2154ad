package com.minonia.mobilecomponents.android.common.ux.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.typeface.ThumbnailCornerStyle

/**
 * Common base class for relative layouts in the rounded world
 */
open class RoundedRelativeLayout : RelativeLayout {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * assigning the default values
     */
    private val path = Path()
    /**
     * Starts false so the first call builds the path.
     */
    private var pathValid = false

    /**
     * Common method of getting rounded corners
     */
    fun getRoundedPath(): Path {
        // Do we need to create a round rect path
        if (pathValid) {
            // Reused until invalidatePath runs. A changed corner radius alone does not trigger a
            // rebuild.
            return path
        }

        // Height 60 with 5 px padding top and bottom gives bottom 55, with the rect starting at
        // top 5.
        val right = width - paddingRight
        val bottom = height - paddingBottom
        val rect =
            RectF(paddingLeft.toFloat(), paddingTop.toFloat(), right.toFloat(), bottom.toFloat())
        path.reset()
        path.addRoundRect(
            rect,
            ThumbnailCornerStyle.radius,
            ThumbnailCornerStyle.radius,
            Path.Direction.CCW
        )
        pathValid = true
        return path
    }

    /**
     * Whenever our measured size changes the path needs to be regenerated
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Sizes are captured before measuring so a size change can be detected.
        val oldWidth = measuredWidth
        val oldHeight = measuredHeight
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val newWidth = measuredWidth
        val newHeight = measuredHeight
        if (newWidth != oldWidth || newHeight != oldHeight) {
            invalidatePath()
        }
    }

    /**
     * Marks the rounded path so that it is rebuilt on its next use.
     */
    fun invalidatePath() {
        // Public so callers can force a rebuild after changing anything the path depends on.
        pathValid = false
    }

    /**
     * Conditionally draw me clipped using the rounded path
     */
    final override fun draw(canvas: Canvas) {
        // Unlike RoundedImageView, there is no per-view flag here; only the global setting
        // decides. Clipping in draw also covers the background.
        if (ThumbnailCornerStyle.rounded) {
            canvas.clipPath(getRoundedPath())
        }
        super.draw(canvas)
    }

    /**
     * conditionally draw my children clipped using the rounded path
     * this fixes problems with children elements being drawn outside the round rectangle
     */
    final override fun dispatchDraw(canvas: Canvas) {
        // Final, so subclasses cannot bypass the clip for their children.
        if (ThumbnailCornerStyle.rounded) {
            canvas.clipPath(getRoundedPath())
        }
        super.dispatchDraw(canvas)
    }
}
