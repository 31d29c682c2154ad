/*
 * Tool panel for choosing an overlay, its blend mode and its opacity, writing each choice into
 * OverlaySettings and then calling refresh(). onAttached builds two BaseItem adapters, one from
 * uiConfig.K() for overlays and one from uiConfig.J() for blend modes, and preselects the items
 * that match the current settings. Taps on an overlay go through applyOverlayEntity, which updates
 * the settings, the list selections, the slider and the visibility of the mode bar and slider.
 * hideTimer hides the mode bar 2000 ms after the last overlay pick or touch on the modes list.
 * Each bar keeps its running AnimatorSet so that a new animation cancels the old one.
 */
package ly.img.android.lannovo.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.annotation.Keep
import app.asset.OverlayOption
import com.minonia.pcloud.android.syncdrive.R
import com.minonia.pcloud.android.syncdrive.R.id as ResourceIds
import ly.img.android.lannovo.backend.model.state.AssetConfig
import ly.img.android.lannovo.backend.model.state.OverlaySettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.ui.adapter.AdapterItem
import ly.img.android.lannovo.ui.adapter.BaseItem
import ly.img.android.lannovo.ui.model.state.UiConfigOverlay
import ly.img.android.lannovo.ui.panels.item.BlendModeItem
import ly.img.android.lannovo.ui.panels.item.OverlayItem
import ly.img.android.lannovo.ui.widgets.HorizontalListView
import ly.img.android.lannovo.ui.widgets.SeekSlider
import ly.img.android.lannovo.utils.m_2
import ly.img.android.lannovo.utils.ValueDebouncer

open class OverlayToolPanel @Keep constructor(stateHandler: StateHandler) :
    AbstractToolPanel(stateHandler), SeekSlider.SeekSliderListener {


    private val assetConfig: AssetConfig = stateHandler.h(
        AssetConfig::class
    )

    private val overlaySettings: OverlaySettings = stateHandler.h(
        OverlaySettings::class
    )

    private val uiConfig: UiConfigOverlay = stateHandler.h(
        UiConfigOverlay::class
    )

    private var optionList: HorizontalListView? = null
    private var modeBarAnimator: AnimatorSet? = null
    private var modeBar: View? = null

    private var modesList: HorizontalListView? = null
    private var seekBarAnimator: AnimatorSet? = null
    private var seekSlider: SeekSlider? = null

    private var optionAdapter: BaseItem? = null
    private var blendModeAdapter: BaseItem? = null

    /**
     * applyOverlayEntity and touches on the modes list call delay(2000, this) on it. Its callback
     * hides the mode bar with a 300 ms start delay.
     */
    private val hideTimer: ValueDebouncer<OverlayToolPanel> = ValueDebouncer<OverlayToolPanel>().apply {
        setCallback { hideModeBarDelayed() }
    }

    /**
     * The position of the adapter's selected item, or -1 when nothing is selected.
     */
    private fun selectedIndex(adapter: BaseItem): Int = adapter.selection?.let { adapter.items.indexOf(it) } ?: -1

    /**
     * Scrolls the list so that the item is shown; an item that is not in the list is ignored.
     */
    private fun scrollToItem(list: HorizontalListView?, adapter: BaseItem?, item: AdapterItem?) {
        if (list == null || adapter == null || item == null) return
        val position = adapter.items.indexOf(item)
        if (position >= 0) list.smoothScrollToPosition(position)
    }


    fun applyOverlayEntity(entity: OverlayItem) {

        // When entity.k(...) returns null, a long Toast naming entity.l() is shown and the method
        // returns before any setting changes.
        val overlay = entity.k(assetConfig.Y(
            OverlayOption::class.java)) ?: run {
            Toast.makeText(ly.img.android.a_2.a(), "Missing asset data for ${entity.l()}", Toast.LENGTH_LONG).show()
            return
        }

        // For the none entry the blend mode is left as it is, but the overlay and opacity below
        // are still written.
        if ("imgly_overlay_none" != entity.l()) {
            // Selecting the active overlay again switches to the next blend mode.
            if (overlay.versionedId == overlaySettings.r0().versionedId) {
                val adapter = blendModeAdapter
                if (adapter != null) {
                    // Example with 4 blend modes: selected index 3 gives nextIndex 4, which wraps
                    // to item 0. With no selection, -1 + 1 picks item 0.
                    val nextIndex = selectedIndex(adapter) + 1
                    val blendModeItem = adapter.items[
                        if (nextIndex >= adapter.getItemCount()) 0 else nextIndex]
                    // Any item that is not a BlendModeItem leaves the blend mode unchanged.
                    if (blendModeItem is BlendModeItem) {
                        overlaySettings.s0(blendModeItem.blendMode)
                    }
                }
            } else {
                // Picking a different overlay starts from that overlay's own blend mode.
                overlaySettings.s0(overlay.blendMode)
            }
        }
        // The blend mode, overlay and opacity are all written before refresh() runs once.
        overlaySettings.u0(overlay)
        // The opacity is reset to the overlay's value even when the same overlay is tapped again
        // to cycle blend modes.
        overlaySettings.t0(overlay.opacity)
        overlaySettings.refresh()

        scrollToItem(optionList, optionAdapter, entity)

        val list = modesList
        val blendModeAdapter = blendModeAdapter
        if (list != null && blendModeAdapter != null){
            var foundItemInList: BlendModeItem? = null
            // Takes the first item in uiConfig.J() whose blend mode equals o0(). If no item
            // matches, selectedIndex() returns -1 and the scroll is skipped.
            for (item in uiConfig.J()){
                if (item.blendMode == overlaySettings.o0()){
                    foundItemInList = item
                    break
                }
            }

            blendModeAdapter.setSelection(foundItemInList)
            val index = selectedIndex(blendModeAdapter)
            if (index >= 0) list.smoothScrollToPosition(index)
        }

        seekSlider?.setProgressNormalized(overlaySettings.q0())

        // The none entry hides both the slider and the mode bar at once. Any other overlay shows
        // both bars and arms the hide timer, which later hides only the mode bar.
        if ("imgly_overlay_none" == entity.l()){
            animateSeekBar(false)
            animateModeBar(false, false)
        } else{
            animateSeekBar(true)
            animateModeBar(true, false)

            hideTimer.delay(2000, this)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    final override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)

            val view2 = panelView
            modeBar = view2.findViewById<View>(ResourceIds.modeBar)
            seekSlider = view2.findViewById<SeekSlider>(ResourceIds.seekBar)
            optionList = view2.findViewById<HorizontalListView>(ResourceIds.optionList)
            modesList = view2.findViewById<HorizontalListView>(ResourceIds.modesList)

        val optionAdapter = BaseItem()
        optionAdapter.setItems(uiConfig.K())
        optionAdapter.setItemClickListener(object : BaseItem.OnItemClickListener {
            override fun onItemClick(adapterItem: AdapterItem?) {
                if (adapterItem is OverlayItem) {
                    applyOverlayEntity(adapterItem)
                }
            }
        })

        // Preselects the overlay whose versionedId matches the overlay currently stored in the
        // settings.
        optionAdapter.setSelection(uiConfig.K().findById(overlaySettings.r0().versionedId))
        this.optionAdapter = optionAdapter

        val blendModeAdapter = BaseItem()
        blendModeAdapter.setItems(uiConfig.J())
        blendModeAdapter.setItemClickListener(object : BaseItem.OnItemClickListener {
            override fun onItemClick(adapterItem: AdapterItem?) {
                if (adapterItem is BlendModeItem) {
                    overlaySettings.s0(adapterItem.blendMode)
                    // Reads the blendModeAdapter field, which is assigned below before the adapter
                    // is attached to modesList, so it is set by the time a click can arrive.
                    scrollToItem(modesList, this@OverlayToolPanel.blendModeAdapter, adapterItem)

                    overlaySettings.refresh()
                }
            }
        })
        var itemInList: BlendModeItem? = null

        // Uses the same search as applyOverlayEntity: the first blend mode item equal to o0(), or
        // none.
        for (item in uiConfig.J()){
            if (item.blendMode == overlaySettings.o0()) {
                itemInList = item
                break
            }
        }

        blendModeAdapter.setSelection(itemInList)
        this.blendModeAdapter = blendModeAdapter

        val strip1 = optionList
        val adapter = optionAdapter
        if (strip1 != null && adapter != null) {
            strip1.setAdapter(adapter)
            // maxOf turns the -1 of an unselected adapter into 0, so the list opens at its start.
            strip1.scrollToPosition(maxOf(0, selectedIndex(adapter)))
        }

        val strip2 = modesList
        val adapter2 = blendModeAdapter
        if (strip2 != null && adapter2 != null) {
            strip2.setAdapter(adapter2)
            strip2.scrollToPosition(maxOf(0, selectedIndex(adapter2)))
            strip2.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    // Returning false leaves the event unconsumed, so the list still scrolls while
                    // each touch pushes the mode bar's hide back by 2000 ms.
                    hideTimer.delay(2000, this@OverlayToolPanel)
                    return false
                }
            })
        }

        val bar = seekSlider
        if (bar != null){
            bar.setMinimum(0.0f)
            bar.setProgressNormalized(overlaySettings.q0())
            bar.setListener(this)
            // Shifts the slider down by its own height. animateSeekBar then animates from this
            // translation.
            bar.setTranslationY(bar.getHeight().toFloat())
        }
        val none = OverlayOption.NONE

        // Both bars start shown only when the stored overlay is not OverlayOption.NONE.
        animateSeekBar(none != overlaySettings.r0())

        animateModeBar(none != overlaySettings.r0(), false)

        }

    private fun hideModeBarDelayed() {
        animateModeBar(false, true)
    }

    /**
     * Cancels any running mode-bar animation and animates alpha and translationY from their
     * current values. Showing goes to alpha 1 and offset 0. Hiding goes to alpha 0 and an offset
     * of the bar's height, for example 120 px down for a 120 px bar. The 300 ms start delay is
     * used only by hideModeBarDelayed.
     */
    private fun animateModeBar(show: Boolean, delay: Boolean) {
        val modeBar = this.modeBar
        if (modeBar != null){
            modeBarAnimator?.cancel()

            val animatorSet = AnimatorSet()
            val objectAnimator = ObjectAnimator.ofFloat(
                modeBar,
                "alpha",
                modeBar.alpha,
                if (show) 1.0f else 0.0f
            )
            val objectAnimator2 = ObjectAnimator.ofFloat(
                modeBar,
                "translationY",
                modeBar.translationY,
                if (!show) modeBar.height.toFloat() else 0f
            )

            animatorSet.playTogether(objectAnimator, objectAnimator2)
            animatorSet.addListener(m_2(modeBar))
            if (delay){
                animatorSet.setStartDelay(300)
            }
            animatorSet.start()
            modeBarAnimator = animatorSet
        }
    }

    private fun animateSeekBar(show: Boolean) {
        val seekBar = seekSlider
        if (seekBar != null){
            if (seekBarAnimator != null){
                seekBarAnimator?.cancel()
            }

            val animatorSet = AnimatorSet()
            val objectAnimator = ObjectAnimator.ofFloat(
                seekBar,
                "alpha",
                seekBar.alpha,
                if (show) 1f else 0f)
            val objectAnimator2 = ObjectAnimator.ofFloat(
                seekBar,
                "translationY",
                seekBar.translationY,
                if (!show) seekBar.height.toFloat() else 0f)
            animatorSet.playTogether(objectAnimator, objectAnimator2)
            if (show){
                val iArr = IntArray(2)
                seekBar.getLocationOnScreen(iArr)
                // Subtracting translationY gives the slider's resting top on screen. Example: a
                // screen y of 1800 with translationY 120 passes 1680. Hiding passes -1.
                updateStageOverlapping((iArr[1] - seekBar.getTranslationY()).toInt())
            } else{
                updateStageOverlapping(-1)
            }
            animatorSet.addListener(m_2(seekBar))
            animatorSet.start()
            seekBarAnimator = animatorSet
        }
    }
    final override fun onDetached() {}

    final override fun getHistorySettings(): Array<Class<out Settings<*>>> =
        arrayOf(OverlaySettings::class.java)

    /**
     * Over 300 ms the panel fades from 0 to 1 and slides up from an offset equal to optionList's
     * height, or the panel's own height when the list was not found, to 0.
     */
    final override fun createShowAnimator(panelView: View): Animator {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(ObjectAnimator.ofFloat(
            panelView,
            "alpha",
            *floatArrayOf(0.0f, 1.0f)),
            ObjectAnimator.ofFloat(
            panelView,
            "translationY",
            *floatArrayOf(
                (if (optionList != null) optionList else panelView)!!.height.toFloat(),
                0.0f
            )
        ))
        animatorSet.addListener(m_2(panelView))
        animatorSet.setDuration(300L)
        return animatorSet
    }

    /**
     * Mirror of createShowAnimator: over 300 ms it fades to 0 and slides down by the same height.
     */
    final override fun createExitAnimator(panelView: View): Animator {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(ObjectAnimator.ofFloat(
            panelView,
            "alpha",
            *floatArrayOf(1.0f, 0.0f)),
            ObjectAnimator.ofFloat(
            panelView,
            "translationY",
            *floatArrayOf(
               0.0f,
                (if (optionList != null) optionList else panelView)!!.height.toFloat()
            )
        ))
        animatorSet.addListener(m_2(panelView))
        animatorSet.setDuration(300L)
        return animatorSet
    }

    final override fun onTrackingStopped(bar: SeekSlider) {
        // The opacity is written on every change; nothing is left to do when tracking stops.

    }

    final override fun getLayoutResource(): Int = R.layout.imgly_panel_tool_overlay

    /**
     * Every slider change is written straight to the overlay opacity, and refresh() follows.
     */
    final override fun onValueChanged(bar: SeekSlider, value: Float) {
        overlaySettings.t0(value)
        overlaySettings.refresh()
    }
}
