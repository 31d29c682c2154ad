/*
 * Draws a seek bar whose track is split into coloured rectangles, one per progress item, laid left
 * to right by each item's percentage of the view width. setProgressItems supplies the items and
 * each onDraw reads them; the segments are painted first and the stock seek bar is drawn over
 * them.
 */
package com.bridato.syncdrive.android.ui.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.SeekBar
import app.typeface.ProgressItem

@SuppressLint("AppCompatCustomView")
class CustomSeekBar : SeekBar {
    private var progressItems: ArrayList<ProgressItem> = arrayListOf()
    private val fillPaint: Paint = Paint()
    private val strokePaint: Paint = Paint()
    private val segmentRect: Rect = Rect()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * The list is kept by reference and invalidate is not called, so new items show on the next
     * redraw.
     */
    fun setProgressItems(progressItemsList: ArrayList<ProgressItem>) {
        progressItems = progressItemsList
    }

    override fun onDraw(canvas: Canvas) {
        if (progressItems.size > 0) {
            val width = width
            val height = height
            // The segments are inset vertically by half the thumb offset at top and bottom.
            val top = thumbOffset / 2
            val bottom = height - thumbOffset / 2

            var left = 0
            var i = 0
            val len = progressItems.size
            while (i < len) {
                fillPaint.color = resources.getColor(progressItems[i].colorRes, context.theme)
                // Integer maths truncates, so with width 300, 25% gives 75 and a following 33%
                // gives 99 + 75 = 174; pixels lost this way are absorbed by the last segment.
                var right = width * progressItems[i].progressItemPercentage / 100 + left
                // The last segment always fills up to the full width
                if (i == progressItems.size - 1 && right != width) {
                    right = width
                }
                segmentRect.set(left, top, right, bottom)
                canvas.drawRect(segmentRect, fillPaint)
                left = right
                i++
            }
            super.onDraw(canvas)
        }
    }
}
