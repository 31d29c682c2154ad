/*
 * Frames the text with up to four images, one per side, each drawn into a strip of the render area
 * whose thickness is a scaled share of that side's inset. All four insets are turned into pixels
 * by multiplying them by the render width, so top and bottom strips also follow the width. Presets
 * in the companion choose which sides have an image and how thick each strip is, and a side with
 * no image is skipped.
 */
package ly.img.android.lannovo.backend.text_design.model.background

import android.graphics.Canvas
import android.graphics.Paint

import com.minonia.pcloud.android.syncdrive.R

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.e0_2

import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.kotlin_extension.ImageDrawMode
import pseudorandom.PseudoRandomLong
import textlayout.TextSize

class ObviLixEqualWidthBackground(
    private val topImage: ImageSource? = null,
    private val leftImage: ImageSource? = null,
    private val rightImage: ImageSource? = null,
    private val bottomImage: ImageSource? = null,
    private val topScale: Float = 1.0F,
    private val leftScale: Float = 1.0F,
    private val rightScale: Float = 1.0F,
    private val bottomScale: Float = 1.0F
) : ObviLixBackground {

    companion object {
        /**
         * A scale only matters for a side that has an image, so the top scale of 1.0 in the second
         * preset and the default left and right scales in the third are never read.
         */
        val backgrounds = arrayOf(
            ObviLixEqualWidthBackground(
                topImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background1_1),
                leftImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background1_2),
                rightImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background1_2),
                bottomImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background1_3),
                topScale = 0.8f,
                leftScale = 0.6f,
                rightScale = 0.6f,
                bottomScale = 0.8f
            ),
            ObviLixEqualWidthBackground(
                topImage = null,
                leftImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background2_1),
                rightImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background2_1),
                bottomImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background2_2),
                topScale = 1.0f,
                leftScale = 0.6f,
                rightScale = 0.6f,
                bottomScale = 0.6f
            ),
            ObviLixEqualWidthBackground(
                topImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background3_1),
                leftImage = null,
                rightImage = null,
                bottomImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background3_2),
                topScale = 0.6f,
                bottomScale = 0.6f
            ),
            ObviLixEqualWidthBackground(
                topImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background4_1),
                leftImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background4_3),
                rightImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background4_3),
                bottomImage = ImageSource.create(R.drawable.imgly_xib_image_text_design_equal_width_background4_2),
                topScale = 0.1f,
                leftScale = 0.6f,
                rightScale = 0.6f,
                bottomScale = 0.6f
            )
        )
    }

    /**
     * Built on the first draw without locking and then reused by every later draw of this
     * instance.
     */
    private val paint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            this.isFilterBitmap = true
            this.isAntiAlias = true
        }
    }

    override fun draw(
        canvas: Canvas,
        renderSize: TextSize,
        relativeInsets: MultiRect,
        alpha: Int,
        randomBox: PseudoRandomLong
    ) {
        // The insets are multiplied by the width, never the height: with a width of 1000 and a top
        // inset of 0.2, placementRect.top becomes 200 pixels.
        val placementRect = MultiRect.obtain(relativeInsets).apply {
            multiplyBy(renderSize.width)
        }

        val fillRect = MultiRect.obtainFromCoords(
            0f,
            0f,
            renderSize.width,
            renderSize.height
        )

        e0_2.f(paint, alpha)

        val imageRect = MultiRect.obtain()

        // Each side first resets imageRect to the full area, so a clamp made for an earlier side
        // does not carry into the next strip.
        topImage?.let { image ->
            imageRect.set(fillRect)
            // The top strip runs from the top edge down by the scaled inset: with
            // placementRect.top at 200 and topScale at 0.8, it covers 0 to 160.
            imageRect.setBottomClamped(
                fillRect.top + placementRect.top * topScale
            )
            e0_2.c(
                canvas,
                image,
                imageRect,
                paint,
                ImageDrawMode.CENTER
            )
        }

        leftImage?.let { image ->
            imageRect.set(fillRect)
            // The left strip runs from the left edge to the scaled left inset: a 0.1 inset at
            // width 1000 with scale 0.6 gives 0 to 60.
            imageRect.setRightClamped(
                fillRect.left + placementRect.left * leftScale
            )
            e0_2.c(
                canvas,
                image,
                imageRect,
                paint,
                ImageDrawMode.CENTER
            )
        }

        rightImage?.let { image ->
            imageRect.set(fillRect)
            // placementRect.right holds the right inset in pixels, not a coordinate, so the strip
            // begins that scaled distance in from the right edge: 1000 - 100 * 0.6 = 940.
            imageRect.setLeftClamped(
                fillRect.right - placementRect.right * rightScale
            )
            e0_2.c(
                canvas,
                image,
                imageRect,
                paint,
                ImageDrawMode.CENTER
            )
        }

        bottomImage?.let { image ->
            imageRect.set(fillRect)
            // The bottom strip mirrors the top: it starts the scaled bottom inset above the bottom
            // edge and runs to that edge.
            imageRect.setTopClamped(
                fillRect.bottom - placementRect.bottom * bottomScale
            )
            e0_2.c(
                canvas,
                image,
                imageRect,
                paint,
                ImageDrawMode.CENTER
            )
        }

        // The three rects obtained in this call are recycled only here, after every strip that
        // reads them has been drawn.
        placementRect.recycle()
        imageRect.recycle()
        fillRect.recycle()
    }
}
