/*
 * Shows the current tool's name in an action bar and swaps titles with a vertical slide and fade.
 * When tabs are requested, it shows a tab bar tied to an ImgLyTabContentHolder in place of the
 * text. onStateHandlerAttached must run first: it links the tab bar to the holder found by the
 * styled resource id and leaves an invisible empty title as the last entry of tabViews. setTitle
 * takes that last entry as the outgoing view and creates a new one. When the animation ends,
 * animateTransition removes the outgoing view from tabViews, and from the title box if it is a
 * TextView.
 */
package ly.img.android.lannovo.ui.widgets

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.views.abstracts.ImgLyUIFrameContainer
import ly.img.android.lannovo.ui.activity.e_2 as UiActivityHost
import ly.img.android.lannovo.ui.model.state.UiState
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.utils.ViewUtils
import ly.img.android.lannovo.utils.AnimatorCallbackListener
import com.minonia.pcloud.android.syncdrive.R

open class ImgLyTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    theme: Int = 0
) : ImgLyUIFrameContainer(context, attrs, theme) {

    /**
     * lazy delays reading stateHandler until a title is first shown, so it is not read during
     * construction.
     */
    private val uiStateLazy = lazy {
        stateHandler.getStateObservable(UiState::class.java)
    }

    private val menuStateLazy = lazy {
        stateHandler.getStateObservable(UiStateMenu::class.java)
    }

    private val inflater: LayoutInflater
    private val tabViews: MutableList<View> = ArrayList()
    private val titleBox: ViewGroup?
    private val tabBar: ImgLyTabBar?
    private val titleStyleRes: Int
    private var contentHolder : ImgLyTabContentHolder? = null

    /**
     * Stays true until the first setTitle, which then reuses the placeholder from
     * onStateHandlerAttached instead of animating into a new view.
     */
    private var skipAnimation: Boolean = true

    init {
        val inflater: LayoutInflater
        if (context is UiActivityHost) {
            inflater = context.d(theme)!!
            inflater.inflate(R.layout.imgly_widget_actionbar, this)
        } else {
            throw IllegalArgumentException("Context needs to be an ImgLyContext")
        }

        this.inflater = inflater

        titleBox = findViewById<ViewGroup>(R.id.actionBarTitleBox)
        tabBar = findViewById<ImgLyTabBar>(R.id.tabBar)

        // First styleable attribute holds the id of the tab content view
        val resArray = context.theme.obtainStyledAttributes(attrs, androidx.compose.ui.f_2.s, theme, 0)
        titleStyleRes = resArray.getResourceId(0, 0)
        resArray.recycle()
    }

    private fun createTitleView(showTabs: Boolean): View {
        val contentHolder = contentHolder

        if (showTabs && tabBar != null && contentHolder != null) {
            tabViews.add(tabBar)
            // Alpha is reset because an earlier transition may have faded the tab bar out, and
            // animateTransition uses the current alpha as the fade-in target.
            tabBar.alpha = 1f
            return tabBar
        }

        if (titleBox != null) {
            val view: TextView = inflater.inflate(R.layout.imgly_widget_actionbar_title, titleBox, false) as TextView
            // Index 0 puts the new title behind the outgoing one in the title box.
            titleBox.addView(view, 0)
            tabViews.add(view)
            return view
        }

        // With no title box this view is returned without being attached to any parent.
        return TextView(context)
    }

    enum class Direction {
        TOP_TO_BOTTOM, BOTTOM_TO_TOP
    }

    private fun animateTransition(oldView: View, newView: View, direction: Direction) {
        val height = height.toFloat()
        val animator = AnimatorSet()
        when (direction) {
            // The old view drops and fades while the new one comes down from above. With height
            // 100, the old view moves from 0 to 50 and the new one from -50 to 0.
            Direction.TOP_TO_BOTTOM -> animator.playTogether(
                ObjectAnimator.ofFloat(oldView, "alpha", oldView.alpha, 0f),
                ObjectAnimator.ofFloat(newView, "alpha", 0f, newView.alpha),
                ObjectAnimator.ofFloat(oldView, "translationY", oldView.translationY, height / 2),
                ObjectAnimator.ofFloat(newView, "translationY", -height / 2, 0f)
            )
            Direction.BOTTOM_TO_TOP -> animator.playTogether(
                ObjectAnimator.ofFloat(oldView, "alpha", oldView.alpha, 0f),
                ObjectAnimator.ofFloat(newView, "alpha", 0f, newView.alpha),
                ObjectAnimator.ofFloat(oldView, "translationY", oldView.translationY, -height / 2),
                ObjectAnimator.ofFloat(newView, "translationY", height / 2, 0f)
            )
        }

        // This is set after the animators have captured the target alpha, so the new view stays
        // hidden until the fade starts.
        newView.alpha = 0f
        animator.addListener(AnimatorCallbackListener(
            onAnimationEnd = {
                tabViews.remove(oldView)
                if (oldView is TextView) {
                    titleBox?.removeView(oldView)
                }
            }))

        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 500
        animator.start()
    }

    final override fun onStateHandlerAttached(stateHandler: StateHandler) {
        if (titleStyleRes != 0 && tabBar != null) {
            val holder = ViewUtils.findViewById(this, titleStyleRes) as? ImgLyTabContentHolder
                    ?: throw RuntimeException("Only ImgLyTabContentHolder is supported for as tabContent.")
            contentHolder = holder
            tabBar.setContentHolder(holder)
            // The tab bar is placed first so that the title created next is the last entry, which
            // setTitle reads.
            tabViews.add(0, tabBar)
        }
        val title = createTitleView(false)
        (title as? TextView)?.text = ""
        title.visibility = View.INVISIBLE
    }

    protected fun showNextTitle() {
        val tool = uiStateLazy.value.getCurrentTool()
        if (tool != null) {
            setTitle(tool.name, false, menuStateLazy.value.shouldShowTabs())
        }
    }

    protected fun showPreviousTitle() {
        val tool = uiStateLazy.value.getCurrentTool()
        if (tool != null) {
            setTitle(tool.name, true, menuStateLazy.value.shouldShowTabs())
        }
    }

    fun setTitle(title: CharSequence?, backwards: Boolean, showTabs: Boolean) {
        // Without a title box no title is ever shown, not even the tab bar.
        if (titleBox == null) return

        // This throws if tabViews is empty, which is why onStateHandlerAttached has to run first.
        val oldView = tabViews[tabViews.size - 1]
        val newView = if (skipAnimation) {
            skipAnimation = false
            oldView
        } else {
            createTitleView(showTabs)
        }

        (newView as? TextView)?.text = title
        newView.visibility = View.VISIBLE

        if (oldView !== newView) {
            if (backwards) {
                animateTransition(oldView, newView, Direction.BOTTOM_TO_TOP)
            } else {
                animateTransition(oldView, newView, Direction.TOP_TO_BOTTOM)
            }
        }
    }
}
