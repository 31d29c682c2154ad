package com.minonia.mobilecomponents.android.common.ux.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.SeekBar
import app.typeface.ProgressItem

/**
 * A class implementing a custom seek bar that displays its progress as colored
 * segments, one for each progress item.
 */
@SuppressLint("AppCompatCustomView")
class CustomSeekBar : SeekBar {
    /**
     * While this list is empty, onDraw draws nothing, not even the stock seek bar.
     */
    private var progressItems = ArrayList<ProgressItem>()
    private var mProgressPaint = Paint()
    private var viewRect = Rect()

    // constructor
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mProgressPaint = Paint()
        viewRect = Rect()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mProgressPaint = Paint()
        viewRect = Rect()
    }

    /**
     * Sets the progress items structure to load up the progress bar based on
     * segments provided by this view.
     * @param progressItemList This is the ArrayList of the progress items.
     */
    fun setProgressItems(progressItemList: ArrayList<ProgressItem>) {
        // The list is kept by reference, so later changes to it show on the next draw.
        progressItems = progressItemList
    }

    override fun onDraw(canvas: Canvas) {
        if (progressItems.size > 0) {
            val width = width
            val height = height
            // Segments are inset vertically by half the thumb offset at top and bottom.
            val top = thumbOffset / 2
            val bottom = height - thumbOffset / 2
            var startPosition = 0

            for (i in progressItems.indices) {
                var segmentWidth: Int
                val progressItem =
                    progressItems[i]
                mProgressPaint.color = resources.getColor(progressItem.colorRes, context.theme)
                // Integer math truncates: a 301 px width at 33% gives 99.
                segmentWidth = width * progressItem.progressItemPercentage / 100
                // The last segment takes the remainder so the segments span the full width. For
                // example, 33/33/34 of 301 gives 99, 99, then 103 instead of 102.
                if (i == progressItems.size - 1 && startPosition + segmentWidth != width) {
                    segmentWidth = width - startPosition
                }
                val endPosition = startPosition + segmentWidth
                viewRect[startPosition, top, endPosition] = bottom
                canvas.drawRect(viewRect, mProgressPaint)
                startPosition = endPosition
            }
            // Runs after the segments so the stock track and thumb are painted over them.
            super.onDraw(canvas)
        }
    }
}
