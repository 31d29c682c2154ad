/*
 * Hosts an AutoScrollViewPager as a horizontally centred square child of a FrameLayout and listens
 * to its page changes so the carousel can loop and auto scroll. The constructor injects log and
 * configuration, then reads the size and page margin from CarouselStyleable. setAdapter fills the
 * internal adapter, and setCurrentItem maps a plain item index into the pager's shifted positions.
 * Each time scrolling settles to idle, scrollToLoopedPosition jumps near-end positions by one full
 * set of items. userScrolling is set when a drag settles, and it keeps auto scroll off until
 * setUserScrolling clears it.
 */
package com.bridato.syncdrive.android.ui.gui.widget.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.bridato.syncdrive.android.model.configuration.AppConfiguration
import com.bridato.syncdrive.android.ui.gui.widget.AutoScrollViewPager
import com.minonia.android.di.InjectionComponent
import com.minonia.android.features.homescreen.widget.HomeScreenWidgetState
import com.minonia.android.util.Logger
import resources.styleable.carousel.view.attrs.CarouselStyleable

open class CarouselView : FrameLayout, ViewPager.OnPageChangeListener {

    /**
     * Set by the inject call in the constructor, so it must not be read before that call has run.
     */
    protected lateinit var log: Logger
    protected lateinit var configuration: AppConfiguration
    /**
     * Once true, it stops auto scroll in onPageSelected and blocks the restart in
     * onWindowVisibilityChanged; only setUserScrolling resets it.
     */
    @JvmField
    protected var userScrolling = false
    /**
     * Holds the previous scroll state, so onPageScrollStateChanged can tell a drag that turns into
     * settling from other transitions.
     */
    protected var scrollState = ViewPager.SCROLL_STATE_IDLE
    /**
     * Owned by this view for its whole life; setAdapter only replaces its items, never the
     * instance.
     */
    protected val adapter = CarouselItems_Adapter()
    protected var viewPager:AutoScrollViewPager


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle) {
        (context.applicationContext as InjectionComponent).inject(this)
        // Turning off clipping lets pages drawn outside the square pager's bounds stay visible
        // beside it.
        setClipChildren(false)
        viewPager = AutoScrollViewPager(context, null)

        viewPager.N(14)

        viewPager.c(this)
        val attributes = context.obtainStyledAttributes(attrs, CarouselStyleable.CAROUSEL_VIEW)
        // A missing height falls back to -1, which LayoutParams treats as MATCH_PARENT.
        val height = attributes.getDimensionPixelSize(1, -1)
        val pageMargin = attributes.getDimensionPixelSize(0, 0)
        attributes.recycle()
        // Width and height both use the same value, so the pager is square and centred
        // horizontally.
        val params = LayoutParams(height, height)
        params.gravity = Gravity.CENTER_HORIZONTAL
        addView(viewPager, params)
        viewPager.P(pageMargin)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    // Shifts positions near either end by one full set of items.
    private fun scrollToLoopedPosition(position: Int, smoothScroll: Boolean) {
        var newPosition = position
        if (configuration.isCarouselOffsetEnabled()) {
            // With the offset enabled, only positions above 2 escape the upward shift, and the
            // upper bound is reached one position earlier; with 4 items, position 2 becomes 6.
            if (1 < newPosition - 1) {
                if (newPosition + 1 >= adapter.c() - 2) {
                    newPosition -= adapter.getItems().size()
                }
            } else {
                newPosition += adapter.getItems().size()
            }
        } else {
            // With the offset disabled, positions 0 and 1 move up by the item count; with 4 items,
            // position 1 becomes 5, and positions at or above adapter.c() - 2 move down by 4.
            if (1 < newPosition) {
                if (newPosition >= adapter.c() - 2) {
                    newPosition -= adapter.getItems().size()
                }
            } else {
                newPosition += adapter.getItems().size()
            }
        }
        // J is called only when p() differs from the computed position, so an unchanged position
        // triggers no call.
        if (viewPager.p() != newPosition) {
            viewPager.J(newPosition, smoothScroll)
        }
    }

    fun setAdapter(adapter: CarouselItems) {
        this.adapter.setItems(adapter)
        // The pager gets the internal adapter only while m() is null; later item changes call h()
        // instead.
        if (viewPager.m() == null) {
            viewPager.H(this.adapter)
        } else {
            this.adapter.h()
        }
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        // With at most MIN_PAGES_FOR_SCROLL items (2 by default), the index is passed straight
        // through with no looping.
        if (MIN_PAGES_FOR_SCROLL >= adapter.getItems().size()) {
            viewPager.J(item, smoothScroll)
        } else {
            var newItem = item
            // Item 0 maps to 1 and the last item maps to adapter.c() - 2; any other item shifts up
            // by one, so item 3 becomes 4 before scrollToLoopedPosition.
            if (item == 0) {
                newItem = 1
            } else {
                if (item == adapter.getItems().size() - 1) {
                    newItem = adapter.c() - 2
                } else {
                    ++newItem
                }
            }
            scrollToLoopedPosition(newItem, smoothScroll)
        }
    }

    fun startAutoScroll() {
        viewPager.resetAutoScroll()
        // The interval is read from configuration on every start, so a changed value takes effect
        // the next time auto scroll starts.
        viewPager.setInterval(configuration.getCarouselScrollInterval())
        viewPager.startAutoScroll()
    }

    fun stopAutoScroll() {
        viewPager.stopAutoScroll()
    }

    fun setUserScrolling(userScrolling: Boolean) {
        this.userScrolling = userScrolling
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {
        // A drag that turns into settling counts as user scrolling.
        if (ViewPager.SCROLL_STATE_DRAGGING == scrollState && ViewPager.SCROLL_STATE_SETTLING == state) {
            userScrolling = true
        }

        scrollState = state
        // The jump is made without animation, and only once scrolling is idle, so the switch to
        // the equivalent position is not seen mid-swipe.
        if (state == ViewPager.SCROLL_STATE_IDLE && MIN_PAGES_FOR_SCROLL < adapter.getItems().size()) {
            scrollToLoopedPosition(viewPager.p(), false)
        }
    }

    /**
     * Records the selected page and stops auto scroll once the user has scrolled.
     *
     * @param pos The position of the newly selected page.
     */
    override fun onPageSelected(pos: Int) {
        // The key of the selected page is written to the shared HomeScreenWidgetState.
        HomeScreenWidgetState.selectedCarouselItem = adapter.getItemKey(pos)

        if (userScrolling) {
            viewPager.stopAutoScroll()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // offsetLocation changes the event itself, moving x into the pager's coordinate space
        // before dispatch; with no items, the event goes to the pager unshifted.
        return if (adapter.getItems() != null && adapter.c() > 0) {
            event.offsetLocation(-viewPager.getLeft().toFloat(), 0f)
            viewPager.dispatchTouchEvent(event)
        } else {
            viewPager.onTouchEvent(event)
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Any visibility other than VISIBLE stops auto scroll, and so does a visible window after
        // the user has scrolled.
        if (visibility == View.VISIBLE && !userScrolling) {
            viewPager.startAutoScroll()
            log.d(TAG, "Carousel View is visible !")
        } else {
            viewPager.stopAutoScroll()
            log.d(TAG, "Carousel View is not visible !")
        }
    }

    companion object {
        protected val TAG = CarouselView::class.java.simpleName
        /**
         * Mutable and held in the companion, so a change applies to every CarouselView.
         */
        var MIN_PAGES_FOR_SCROLL = 2
    }

}
