/*
 * Draws a text tooltip on a filled speech-bubble shape with a downward arrow. The bubble path is
 * rebuilt on each size change and painted beneath the text in onDraw. The constructor gets the
 * state handler from the view context, or creates one in edit mode.
 */
package ly.img.android.lannovo.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.TextView
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.model.state.manager.StateHandlerOwner
import com.minonia.pcloud.android.syncdrive.R
import util.ClampUtils
import kotlin.math.roundToInt

class ImgLyTooltip @JvmOverloads @Throws(StateHandler.StateHandlerNotFoundException::class) constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : TextView(context, attrs, defStyle), StateHandlerOwner {

    override lateinit var stateHandler: StateHandler

    private var arrowOffset: Float = 0.toFloat()
    private val tooltipPath: Path
    private var density: Float = 0.toFloat()
    private val paint: Paint

    private val tmpLocation = IntArray(2)
    private val tmpLocationOld = IntArray(2)
    private val tmpLocationNew = IntArray(2)

    init {
        val resources = context.resources
        density = resources.displayMetrics.density
        // Outside edit mode, findInViewContext may throw StateHandlerNotFoundException, which the
        // constructor declares.
        stateHandler = if (isInEditMode) StateHandler(context) else StateHandler.findInViewContext(
            context
        )

        paint = Paint()
        paint.isAntiAlias = true
        @Suppress("DEPRECATION")
        paint.color = this.resources.getColor(R.color.imgly_tooltip_background_color)
        setWillNotDraw(false)

        tooltipPath = Path()

        // Extra bottom padding leaves room for the arrow
        setPadding(
            (10 * density).roundToInt(),
            (5 * density).roundToInt(),
            (10 * density).roundToInt(),
            (15 * density).roundToInt()
        )
    }

    // Rectangle with an arrow at the bottom, centered and shifted by arrowOffset
    @Synchronized
    private fun updatePath() {
        // Example at density 1 with a 200 by 60 view: the box ends at y 50, the arrow base runs
        // from x 90 to 110 and the tip sits at (100, 60). Clamping keeps the base inside 0 to
        // width when arrowOffset pushes it sideways.
        val tooltipHeight = 10 * density
        val arrowWidth = 20 * density
        val arrowX = width / 2f + arrowOffset

        tooltipPath.reset()
        tooltipPath.moveTo(0f, 0f)
        tooltipPath.lineTo(width.toFloat(), 0f)
        tooltipPath.lineTo(width.toFloat(), height - tooltipHeight)
        tooltipPath.lineTo(ClampUtils.clamp(arrowX + arrowWidth / 2, 0f, width.toFloat()), height - tooltipHeight)
        tooltipPath.lineTo(arrowX, height.toFloat())
        tooltipPath.lineTo(ClampUtils.clamp(arrowX - arrowWidth / 2, 0f, width.toFloat()), height - tooltipHeight)
        tooltipPath.lineTo(0f, height - tooltipHeight)
        tooltipPath.lineTo(0f, 0f)
        tooltipPath.close()
    }

    override fun onDraw(canvas: Canvas) {
        // The path is drawn first and super second, so the text lands on top of the bubble.
        canvas.drawPath(tooltipPath, paint)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePath()
    }
}
