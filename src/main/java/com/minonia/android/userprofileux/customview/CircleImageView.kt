/*
 * A round image view that clips its drawable to a circle and can show a user's initials in place
 * of a photo. onMeasure stores the size from the measure specs in bounds. onDraw fills a circle
 * with circlePaint inside those bounds, clips the canvas to the same circle and only then lets the
 * image view draw its drawable. setUserProfile either installs an InitialsDrawable, which reads
 * initials, textPaint and circlePaint from the outer view each time it draws, or falls back to the
 * avatar resource.
 */
package com.minonia.android.userprofileux.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.minonia.pcloud.android.syncdrive.R
import app.profile.callback.UserProfileModel
import kotlin.math.roundToInt

open class CircleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Shared with InitialsDrawable; its textSize is always the scaled density times textSize, set
     * here and again in setUserProfile.
     */
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var initials = ""

    /**
     * Size in sp before scaling; 20 stays in effect until a profile supplies its own fontSize.
     */
    private var textSize = 20f

    /**
     * Holds the full view size; onDraw uses its centre and half its height as the radius, so a
     * view wider than it is tall gets a circle as tall as the view.
     */
    private val bounds = RectF()

    private val path = Path()

    init {
        applyAttributes(attrs)
        updateTextSize()
    }

    fun applyAttributes(attrs: AttributeSet) {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.CircularView, 0, 0)
        array.recycle()
    }

    fun updateTextSize() {
        val imageSize = context.resources.getDimensionPixelSize(R.dimen.profile_image_dimension)
        val scale: Float = context.resources.displayMetrics.density
        val scaleDp: Float = context.resources.displayMetrics.scaledDensity
        // For example, a scaled density of 2.0 with the default 20 gives 40-pixel text.
        textPaint.textSize = scaleDp * textSize
    }

    fun setUserProfile(userProfile: UserProfileModel) {
        // Both names must be non-empty because first() throws on an empty string; otherwise the
        // avatar resource is shown and the paints stay as they were.
        if (userProfile.firstName.isNotEmpty() && userProfile.lastName.isNotEmpty()) {
            textPaint.color = Color.WHITE
            circlePaint.color = userProfile.color
            // For example, "ada" and "lovelace" give "AL".
            val initials = (userProfile.firstName.first().uppercaseChar().toString() + userProfile.lastName.first().uppercaseChar().toString())
            this.initials = initials
            this.textSize = userProfile.fontSize
            val scaleDp: Float = context.resources.displayMetrics.scaledDensity
            textPaint.textSize = scaleDp * this.textSize
            // The drawable keeps no copy of the text or paints, so later changes to initials or
            // textPaint show on its next draw.
            setImageDrawable(InitialsDrawable())
            invalidate()
        } else {
            setImageResource(R.drawable.asset_avatar)
        }
    }

    final override fun onDraw(canvas: Canvas) {
        // The fill goes down before clipping, so the circle shows even where the drawable is
        // transparent.
        canvas.drawCircle(
            bounds.centerX(), bounds.centerY(), bounds.height() / 2, circlePaint
        )
        // The path is rebuilt on every draw because bounds can change on each measure.
        path.reset()
        path.addCircle(
            bounds.centerX(), bounds.centerY(), bounds.height() / 2, Path.Direction.CW
        )
        // Clipping must come before super.onDraw, or the drawable would paint outside the circle.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
    }

    // Draws the user's initials centred on a filled circle.
    inner class InitialsDrawable : Drawable() {
        override fun draw(canvas: Canvas) {
            // These are the drawable's own bounds, not the view's bounds field; a 100 by 100
            // drawable gives a centre of (50, 50).
            val x: Int = this.bounds.width().times(0.5f).roundToInt()
            val y: Int = this.bounds.height().times(0.5f).roundToInt()

            val halfTextWidth = textPaint.measureText(initials).times(0.5f)
            val fontMetrics = textPaint.fontMetrics
            var ascent = fontMetrics.ascent
            // Ascent is negative, so scaling by -0.4 gives a positive offset; an ascent of -37
            // moves the baseline 14.8 pixels below the centre, which puts the capital letters
            // roughly in the middle.
            ascent = ascent * -0.4f

            // The radius is the larger of half the height and a quarter of the text width.
            canvas.drawCircle(
                x.toFloat(), y.toFloat(), Math.max(
                    this.bounds.height() / 2f,
                    halfTextWidth / 2f
                ), circlePaint
            )
            // Starting at the centre minus half the text width centres the initials horizontally.
            canvas.drawText(
                initials, x.toFloat() - halfTextWidth, (y.toFloat() + ascent ), textPaint
            )
        }

        override fun setAlpha(alpha: Int) {
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
        }

        override fun getOpacity(): Int {
            return PixelFormat.UNKNOWN
        }
    }
}
