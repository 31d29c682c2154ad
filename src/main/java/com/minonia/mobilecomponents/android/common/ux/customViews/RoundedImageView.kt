package com.minonia.mobilecomponents.android.common.ux.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import com.minonia.pcloud.android.syncdrive.R
import app.typeface.ThumbnailCornerStyle

/**
 * A simple extension to support rounded corners if we want them. These can then be selectively
 * turned on.
 */
@SuppressLint("AppCompatCustomView")
open class RoundedImageView : ImageView {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // Property initializers run before this body, so the value read here is not reset to the
        // default.
        readStyledAttributes(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        readStyledAttributes(context, attrs)
    }

    /**
     * assigning the default values
     */
    private val path = Path()
    private var pathValid = false
    /**
     * Stays true when there is no context or the attribute is absent.
     */
    private var clipToRoundedCorners = true

    /**
     * Conditionally draw me clipped using the rounded path
     */
    override fun onDraw(canvas: Canvas) {
        // Clips only when both this view's flag and the global setting allow it.
        if (clipToRoundedCorners && ThumbnailCornerStyle.rounded) {
            canvas.clipPath(getRoundedPath())
        }

        super.onDraw(canvas)
    }

    /**
     * conditionally draw my children clipped using the rounded path
     * this fixes problems with children elements being drawn outside the round rectangle
     */
    final override fun dispatchDraw(canvas: Canvas) {
        // Final, so subclasses cannot skip this clip.
        if (clipToRoundedCorners && ThumbnailCornerStyle.rounded) {
            canvas.clipPath(getRoundedPath())
        }

        super.dispatchDraw(canvas)
    }

    /**
     * read in my styled attributes from XML
     */
    fun readStyledAttributes(context: Context?, attrs: AttributeSet?) {
        // The TypedArray is recycled once read. A null context leaves the default.
        val attributes = context?.obtainStyledAttributes(attrs, R.styleable.RoundedImageView)
        clipToRoundedCorners = attributes?.getBoolean(
            R.styleable.RoundedImageView_clip_to_rounded_corners,
            true
        ) ?: true
        attributes?.recycle()
    }

    /**
     * Whenever our measured size changes the path needs to be regenerated
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Sizes are captured before measuring so a change can mark the cached path stale.
        val oldWidth = measuredWidth
        val oldHeight = measuredHeight
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val newWidth = measuredWidth
        val newHeight = measuredHeight
        if (newWidth != oldWidth || newHeight != oldHeight) {
            pathValid = false
        }
    }

    /**
     * use the rounding as I need it
     */
    fun getRoundedPath(): Path {
        // The cached path is reused until a measured size change clears pathValid. A changed
        // corner radius alone does not rebuild it.
        if (pathValid) {
            return path
        }

        // Width 100 with 10 px padding on each side gives a rect from 10 to 90.
        val right = width - paddingRight
        val bottom = height - paddingBottom
        val rect = RectF(paddingLeft.toFloat(), paddingTop.toFloat(), right.toFloat(), bottom.toFloat())
        path.reset()
        path.addRoundRect(rect, ThumbnailCornerStyle.radius, ThumbnailCornerStyle.radius, Path.Direction.CCW)
        pathValid = true
        return path
    }
}
