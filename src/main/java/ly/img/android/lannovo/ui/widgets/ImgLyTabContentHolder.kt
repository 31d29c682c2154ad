/*
 * Stacks its child views as pages, shows one at a time and slides horizontally between them.
 * setPage animates from the current page to the requested one and then records the new page as
 * current. Adding a child runs the switch again with no old page, so only the current page stays
 * visible. pageViews and pageTitles read childCount and getChildAt through ComputedList.
 * pageAnimator holds the running slide so that a newer switch can cancel it.
 */
package ly.img.android.lannovo.ui.widgets

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import ly.img.android.lannovo.backend.model.ComputedList
import ly.img.android.lannovo.backend.views.abstracts.ImgLyUIRelativeContainer
import ly.img.android.lannovo.ui.widgets.ImgLyTabContent.TitleDataSource
import ly.img.android.lannovo.utils.AnimatorCallbackListener

open class ImgLyTabContentHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    style: Int = 0
) : ImgLyUIRelativeContainer(context, attrs, style) {
    private var currentPage: Int = DEFAULT_PAGE
    private var pageAnimator: AnimatorSet? = null
    private val pageViews: List<View> = ComputedList({ childCount }, { position -> getChildAt(position) })
    val pageTitles: List<TitleDataSource> = ComputedList({ childCount }, { position ->
        (getChildAt(position) as? ImgLyTabContent)?.titleSource ?: TitleDataSource("[Unknown]")
    })

    /**
     * pageViews is declared above this block, so it already exists when switchPage runs here. With
     * old position -1 there is no old page and no animation.
     */
    init {
        switchPage(DEFAULT_PAGE, -1)
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun switchPage(newPagePosition: Int, oldPagePosition: Int) {
        val newPageView = pageViews.getOrNull(newPagePosition)
        val oldPageView = pageViews.getOrNull(oldPagePosition)

        // Only the pages taking part in the switch may stay visible
        pageViews.forEach { view ->
            if (view != newPageView && view != oldPageView) {
                view.visibility = View.GONE
            }
        }

        if (newPagePosition != oldPagePosition) {
            if (oldPageView != null && newPageView != null) {
                val animator = AnimatorSet()
                pageAnimator?.cancel()
                pageAnimator = animator
                val width = width

                // Start the new page off screen on the side it slides in from
                if (newPageView.visibility == View.GONE || Math.abs(newPageView.translationX) >= width - 1) {
                    newPageView.translationX = (if (oldPagePosition >= newPagePosition) -width else width).toFloat()
                }

                animator.playTogether(
                    ObjectAnimator.ofFloat(oldPageView, "translationX", oldPageView.translationX, (if (oldPagePosition < newPagePosition) -width else width).toFloat()),
                    ObjectAnimator.ofFloat(newPageView, "translationX", newPageView.translationX, 0f)
                )
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.duration = 500

                animator.addListener(AnimatorCallbackListener(
                    onAnimationStart = { newPageView.visibility = View.VISIBLE },
                    onAnimationFinished = {
                        oldPageView.visibility = View.GONE }))

                animator.start()
            } else {
                // This branch runs when either page is missing, such as on the first show or for
                // an out-of-range page, which leaves no page visible. The change here is instant.
                oldPageView?.visibility = View.GONE
                newPageView?.visibility = View.VISIBLE
            }
        }
    }

    final override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        switchPage(currentPage, -1)
    }

    final override fun addViewInLayout(
        child: View?,
        index: Int,
        params: ViewGroup.LayoutParams?,
        preventRequestLayout: Boolean
    ): Boolean {
        val result = super.addViewInLayout(
            child,
            index,
            params,
            preventRequestLayout
        )
        switchPage(currentPage, -1)
        return result
    }

    /**
     * For the current page only the hiding loop runs. currentPage is stored even when the page has
     * no view.
     */
    fun setPage(page: Int) {
        switchPage(page, currentPage)
        currentPage = page
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
