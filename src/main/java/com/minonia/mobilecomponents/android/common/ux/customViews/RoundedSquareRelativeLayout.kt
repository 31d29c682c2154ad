package com.minonia.mobilecomponents.android.common.ux.customViews

import android.content.Context
import android.util.AttributeSet

/**
 * Custom version of RoundedRelativeLayout that forces a square and makes the path re-calculate when its size changes.
 */
open class RoundedSquareRelativeLayout : RoundedRelativeLayout {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Whenever our measured size changes the path needs to be regenerated
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Sizes are captured before measuring so a change invalidates the cached path.
        val oldWidth = measuredWidth
        val oldHeight = measuredHeight
        // The width spec is passed for both dimensions, so height is measured under the same
        // constraint and the view comes out square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)

        val newWidth = measuredWidth
        val newHeight = measuredHeight
        if (newWidth != oldWidth || newHeight != oldHeight) {
            invalidatePath()
        }
    }
}
