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
import ly.img.android.lannovo.ui.adapter.a_2
import ly.img.android.lannovo.ui.adapter.b_2
import ly.img.android.lannovo.ui.model.state.UiConfigOverlay
import ly.img.android.lannovo.ui.panels.item.d_2
import ly.img.android.lannovo.ui.panels.item.v_2
import ly.img.android.lannovo.ui.widgets.HorizontalListView
import ly.img.android.lannovo.ui.widgets.SeekSlider
import ly.img.android.lannovo.utils.m_2
import ly.img.android.lannovo.utils.r_2

open class OverlayToolPanel @Keep constructor(stateHandler: StateHandler) :
    AbstractToolPanel(stateHandler), SeekSlider.a_2 {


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

    private var optionAdapter: b_2?=null
    private var blendModeAdapter: b_2? =null

    /**
     * When this timer's callback fires, the mode bar fades out after a short delay.
     */
    private val hideTimer: r_2<Enum<*>> = r_2<Enum<*>>(null).apply {
        this.d(object: r_2.a_2<Enum<*>> {
            override fun c(identifier: Enum<*>?) {
                hideModeBarDelayed()
            }
        })
    }


    fun applyOverlayEntity(entity: v_2) {

        // If assetConfig has no OverlayOption for this entity, a toast shows its id and no setting
        // changes.
        val overlay = entity.k(assetConfig.Y(
            OverlayOption::class.java)) ?: run {
            Toast.makeText(ly.img.android.a_2.a(), "Missing asset data for ${entity.l()}", Toast.LENGTH_LONG).show()
            return
        }

        // Choosing the "none" entry leaves the blend mode as it was.
        if ("imgly_overlay_none" != entity.l()) {
            // Selecting the active overlay again switches to the next blend mode.
            if (overlay.getVersionedId() == overlaySettings.r0().getVersionedId()) {
                val adapter = blendModeAdapter
                if (adapter != null) {
                    // The index wraps past the last item: with 5 items, 4 + 1 = 5 becomes 0.
                    val nextIndex = adapter.v() + 1
                    val blendModeItem = adapter.s(
                        if (nextIndex >= adapter.getItemCount()) 0 else nextIndex)
                    // Any item that is not a d_2 leaves the blend mode unchanged.
                    if (blendModeItem is d_2) {
                        overlaySettings.s0(blendModeItem.mode)
                    }
                }
            } else {
                // A newly chosen overlay starts with its own blend mode.
                overlaySettings.s0(overlay.getBlendMode())
            }
        }
        // The blend mode, overlay and opacity are all written before W() runs once.
        overlaySettings.u0(overlay)
        overlaySettings.t0(overlay.getOpacity())
        overlaySettings.W()

        optionList?.U0(entity)

        val list = modesList
        val blendModeAdapter = blendModeAdapter
        if (list != null && blendModeAdapter != null){
            var foundItemInList: d_2? = null
            // This looks for the list item whose mode equals the current blend mode.
            // foundItemInList stays null if none matches.
            for (item in uiConfig.blendModeList){
                if (item.mode == overlaySettings.o0()){
                    foundItemInList = item
                    break
                }
            }

            blendModeAdapter.B(foundItemInList)
            list.X0(blendModeAdapter.v(), true)
        }

        seekSlider?.p(overlaySettings.q0())

        // The "none" entry hides both bars. Any other overlay shows them and restarts hideTimer,
        // so the mode bar hides itself later.
        if ("imgly_overlay_none" == entity.l()){
            animateSeekBar(false)
            animateModeBar(false, false)
        } else{
            animateSeekBar(true)
            animateModeBar(true, false)

            hideTimer.e(2000)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    final override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)

            // findViewById may return null. Each view that is missing is skipped by the null
            // checks below.
            val view2 = panelView
            modeBar = view2.findViewById<View>(ResourceIds.modeBar)
            seekSlider = view2.findViewById<SeekSlider>(ResourceIds.seekBar)
            optionList = view2.findViewById<HorizontalListView>(ResourceIds.optionList)
            modesList = view2.findViewById<HorizontalListView>(ResourceIds.modesList)

        val optionAdapter = b_2()
        optionAdapter.y(uiConfig.K())
        optionAdapter.z(object : b_2.l_2<a_2> {
            override fun onItemClick(adapterItem: a_2) {
                if (adapterItem is v_2) {
                    applyOverlayEntity(adapterItem)
                }
            }
        })

        // This pre-selects the overlay whose versioned id matches the current settings.
        optionAdapter.B(uiConfig.K().findById(overlaySettings.r0().getVersionedId()))
        this.optionAdapter = optionAdapter

        val blendModeAdapter = b_2()
        blendModeAdapter.y(uiConfig.blendModeList)
        blendModeAdapter.z(object : b_2.l_2<a_2> {
            override fun onItemClick(adapterItem: a_2) {
                if (adapterItem is d_2) {
                    overlaySettings.s0(adapterItem.mode)
                    modesList?.U0(adapterItem)

                    overlaySettings.W()
                }
            }
        })
        var itemInList: d_2? = null

        for (item in uiConfig.blendModeList){
            if (item.mode == overlaySettings.o0()) {
                itemInList = item
                break
            }
        }

        blendModeAdapter.B(itemInList)
        this.blendModeAdapter = blendModeAdapter

        val strip1 = optionList
        val adapter = optionAdapter
        if (strip1 != null && adapter != null) {
            strip1.V0(adapter)
            strip1.z0(adapter.v())
        }

        val strip2 = modesList
        val adapter2 = blendModeAdapter
        if (strip2 != null && adapter2 != null) {
            strip2.V0(adapter2)
            strip2.z0(adapter2.v())
            // A touch on the modes list restarts the hide timer. Returning false leaves the touch
            // to the list itself.
            strip2.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    hideTimer.e(2000)
                    return false
                }
            })
        }

        val bar = seekSlider
        if (bar != null){
            bar.h(0.0f)
            bar.p(overlaySettings.q0())
            bar.m(this)
            // The slider starts shifted down by its own height, the same spot
            // animateSeekBar(false) moves it to.
            bar.setTranslationY(bar.getHeight().toFloat())
        }
        val none = OverlayOption.NONE

        // The bars start visible only when the current overlay is not NONE.
        animateSeekBar(none != overlaySettings.r0())

        animateModeBar(none != overlaySettings.r0(), false)

        }

    private fun hideModeBarDelayed() {
        animateModeBar(false, true)
    }

    private fun animateModeBar(show: Boolean, delay: Boolean) {
        val modeBar = this.modeBar
        if (modeBar != null){
            // The running animation is cancelled, and the new one starts from the current alpha
            // and translation, so reversing midway does not jump.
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
            animatorSet.addListener(ly.img.android.lannovo.ui.utils.b_2(modeBar))
            if (delay){
                // A delayed hide waits 300 ms before it starts.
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
            // The value passed is the slider's resting top on screen. For example, screen y 1800
            // with translationY 120 gives 1680. While hiding, -1 is passed.
            if (show){
                val iArr = IntArray(2)
                seekBar.getLocationOnScreen(iArr)
                updateStageOverlapping((iArr[1] - seekBar.getTranslationY()).toInt())
            } else{
                updateStageOverlapping(-1)
            }
            animatorSet.addListener(ly.img.android.lannovo.ui.utils.b_2(seekBar))
            animatorSet.start()
            seekBarAnimator = animatorSet
        }
    }
    final override fun onDetached() {}

    final override val historySettings: Array<Class<*>>
        get() = arrayOf<Class<*>>(
            OverlaySettings::class.java
        )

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

    final override fun b(bar: SeekSlider) {

    }

    final override val layoutResource: Int
        get() = R.layout.imgly_panel_tool_overlay

    /**
     * Every slider change is written straight to the overlay opacity, and W() follows.
     */
    final override fun a(bar: SeekSlider, value: Float) {
        overlaySettings.t0(value)
        overlaySettings.W()
    }
}
