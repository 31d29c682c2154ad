/*
 * Extends RecyclerView so that a NullPointerException from stopScroll is logged, not thrown. Every
 * touch event is also fed to a lazily created GestureDetector before normal handling. Both
 * constructors run the init block, which casts the application context to UiInjector and passes
 * this view to it. Any other application context type throws ClassCastException.
 */
package com.bridato.syncdrive.android.ui.pulltoRefresh.indexable

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.di.UiInjector
import com.minonia.android.util.Logger
import gesture.GestureFactory
import javax.inject.Inject

/**
 * This Class is a wrapper to recycle view preventing recycle buggy behavior.
 *
 */
open class RecycleIndelibleListView(context: Context, attrs: AttributeSet?, defStyle: Int) : RecyclerView(context, attrs, defStyle) {

    protected var gestureDetector: GestureDetector? = null

    @Inject
    lateinit var gestureFactory: GestureFactory

    @Inject
    lateinit var logger: Logger

    init {
        (context.applicationContext as UiInjector).injectIndelibleList(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    final override fun stopScroll() {
        try {
            super.stopScroll()
        } catch (npe: NullPointerException) {
            // logger must already be set at this point, or this catch itself throws.
            logger.i("RecyclerView", "NPE caught in stopScroll")
        }

    }



    final override fun draw(canvas: Canvas) {
        super.draw(canvas)
    }

    final override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(event)
    }

    final override fun onTouchEvent(e: MotionEvent): Boolean {
        // The detector is created on the first touch and reused after that. Its result is ignored,
        // so the superclass still decides the return value.
        if (gestureDetector == null) {
            gestureDetector = GestureDetector(context, GestureListener(this))
        }
        gestureDetector?.onTouchEvent(e)
        return super.onTouchEvent(e)
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    class GestureListener(protected val listView: RecycleIndelibleListView) : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return super.onFling(e1, e2, velocityX, velocityY)
        }
    }
}
