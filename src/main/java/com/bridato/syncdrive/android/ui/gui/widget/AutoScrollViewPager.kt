/*
 * A ViewPager that can block user paging and that moves one page forward for each scroll message
 * handled by a nested Handler. Both touch overrides return false while there is nothing to page
 * (no adapter, an empty adapter, or the first item showing with no child views). They also catch
 * specific exceptions from the base pager, so a bad gesture is logged instead of crashing.
 * AutoScrollHandler keeps only a weak reference to the pager, so queued messages do not hold it in
 * memory.
 */
package com.bridato.syncdrive.android.ui.gui.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.minonia.android.di.UiInjector
import com.minonia.android.util.Logger
import java.lang.ref.WeakReference
import javax.inject.Inject

open class AutoScrollViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    /**
     * When true, both touch overrides skip the base pager: intercept reports false, while
     * onTouchEvent still consumes the event.
     */
    private var touchDisabled = false
    @Inject
    protected lateinit var log: Logger
    protected lateinit var autoScrollHandler: AutoScrollHandler

    /**
     * Injection runs first because the touch overrides log through the injected logger. The
     * handler is built here, so it binds to the Looper of the thread that constructs the view.
     */
    init {
        (context.getApplicationContext() as UiInjector).injectAutoScrollPager(this)
        autoScrollHandler = AutoScrollHandler(this)
    }

    final override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val adapter = getAdapter()
        // && binds tighter than ||, so the item-zero test only counts when there are also no child
        // views.
        if (adapter == null || adapter.getCount() == 0 || this.getCurrentItem() == 0 && this.getChildCount() == 0) {
            return false
        }
        var superOnInterceptTouchEvent = false
        if (!touchDisabled) {
            try {
                superOnInterceptTouchEvent = super.onInterceptTouchEvent(ev)
            } catch (e: IllegalArgumentException) {
                log.e(TAG, "Exception while calling superOnInterceptTouchEvent in isOnInterceptTouchEvent - ", e)
            }

        }
        return superOnInterceptTouchEvent
    }

    final override fun onTouchEvent(ev: MotionEvent?): Boolean {
        val adapter = getAdapter()
        if (adapter == null || adapter.getCount() == 0 || this.getCurrentItem() == 0 && this.getChildCount() == 0) {
            return false
        }
        // While touch is disabled the event is still consumed
        var superTouchEvent = true
        if (!touchDisabled) {
            try {
                superTouchEvent = super.onTouchEvent(ev)
            } catch (e: IndexOutOfBoundsException) {
                log.e(TAG, "Exception while calling superOnTouchEvent ", e)
                superTouchEvent = false
            }

        }
        return superTouchEvent
    }

    fun setTouchDisabled(touchDisabled: Boolean) {
        this.touchDisabled = touchDisabled
    }

    /**
     * On MSG_SCROLL_ACTION it moves one page forward and wraps to item 0 without animation. With
     * count 3 and position 2, nextItem is 3 >= 3, so item 0 is shown. An adapter with 0 or 1 items
     * is left alone. If the pager has been garbage collected, the message is ignored.
     */
    class AutoScrollHandler(autoScrollViewPager: AutoScrollViewPager) : Handler() {
        val autoScrollViewPagerWeakReference: WeakReference<AutoScrollViewPager>

        init {
            autoScrollViewPagerWeakReference = WeakReference(autoScrollViewPager)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_SCROLL_ACTION -> {
                    val autoScrollViewPager = autoScrollViewPagerWeakReference.get()
                    if (autoScrollViewPager != null) {
                        val adapter = autoScrollViewPager.getAdapter()
                        if (adapter != null) {
                            val position = autoScrollViewPager.getCurrentItem()
                            val count = adapter.getCount()
                            if (count > SAVE_POINT) {
                                val nextItem = position + SAVE_POINT
                                if (nextItem >= count) {
                                    autoScrollViewPager.setCurrentItem(ZERO, false)
                                } else {
                                    autoScrollViewPager.setCurrentItem(nextItem, true)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {

        private const val SAVE_POINT = 1
        private const val TAG = "AutoScrollViewPager"
        private const val MSG_SCROLL_ACTION = 0
        private const val ZERO = 0
    }
}
