package com.minonia.android.search.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

// Simple class that keeps the View height equal to its width
/**
 * Extension of the Relative Layout which sets the height of the region to be equal to the
 * width of the control, creating a square.
 */
class SquareRelativeLayout : RelativeLayout {

    /**
     * See the constructor of the [android.widget.RelativeLayout] with the same signature
     * for documentation.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * See the constructor of the [android.widget.RelativeLayout] with the same signature
     * for documentation.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * The incoming height spec is ignored. A 300px wide cell measures 300x300 whatever height its
     * parent offers.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec) // Size of height will go same as width
    }
}
