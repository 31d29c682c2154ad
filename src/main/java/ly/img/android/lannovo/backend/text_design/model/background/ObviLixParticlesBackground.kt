/*
 * Scatters image particles at random around the text, keeping them outside the inset region and
 * apart from each other. Placement works in a virtual 1000 by 1000 square and makes up to 1000
 * tries to keep up to count particles. Each kept frame is then scaled to the render size and an
 * image is drawn into its inner frame. All randomness comes from randomBox, used first for
 * positions and then for each particle's image and alpha.
 */
package ly.img.android.lannovo.backend.text_design.model.background

import android.graphics.Canvas
import android.graphics.Paint

import java.util.ArrayList

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.e0_2

import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.kotlin_extension.ImageDrawMode
import pseudorandom.PseudoRandomLong
import textlayout.TextSize

open class ObviLixParticlesBackground(
    private val images: List<ImageSource>,
    private val scale: Float = 0.04F,
    private val count: Int = 50
) : ObviLixBackground {
    val paint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            this.isAntiAlias = true
            this.isFilterBitmap = true
        }
    }

    override fun draw(
        canvas: Canvas,
        renderSize: TextSize,
        relativeInsets: MultiRect,
        alpha: Int,
        randomBox: PseudoRandomLong
    ) {
        // An empty image list fails with a RuntimeException before anything is placed.
        if (images.isEmpty()) {
            throw RuntimeException("Images are empty!")
        }

        val devicePixelDensityDependentSize = 1000F
        val placementIn = MultiRect.obtainFromCoords(
            0F, 0F, devicePixelDensityDependentSize, devicePixelDensityDependentSize
        )
        // Vertical insets are relative to the width, so they are multiplied by width over height:
        // at 800 by 400, a 0.1 top inset moves 200 units, which is 80 pixels after scaling by
        // 400/1000, matching a 0.1 left inset.
        placementIn.setTopClamped(placementIn.top + Math.round(relativeInsets.top * devicePixelDensityDependentSize * (renderSize.width / renderSize.height)))
        placementIn.setLeftClamped(placementIn.left + Math.round(relativeInsets.left * devicePixelDensityDependentSize))
        placementIn.setRightClamped(placementIn.right - Math.round(relativeInsets.right * devicePixelDensityDependentSize))
        placementIn.setBottomClamped(placementIn.bottom - Math.round(relativeInsets.bottom * devicePixelDensityDependentSize * (renderSize.width / renderSize.height)))

        val placedParticles = ArrayList<ObviLixParticle>()
        var countTry = 0
        var countSuccess = 0
        // This is like the "darts on a dartboard" algorithm, that just goes forever until it reaches a tries / success limit
        while (countSuccess < count && countTry < 1000) {
            countTry++

            val orthogonalRadius =
                Math.round(scale * devicePixelDensityDependentSize)
            // The vertical half-size uses the same ratio so frames come out square in pixels:
            // scale 0.04 at 800 by 400 gives an 80 by 160 unit frame, which is 64 by 64 pixels.
            val relativeRadius =
                Math.round(scale * devicePixelDensityDependentSize * (renderSize.width / renderSize.height))
            // A particle wider or taller than the whole area has no place to go.
            if (2 * orthogonalRadius >= devicePixelDensityDependentSize || 2 * relativeRadius >= devicePixelDensityDependentSize) {
                break
            }
            // Centers are drawn so that the whole frame stays inside the square.
            val x = randomBox.nextInt(
                orthogonalRadius..devicePixelDensityDependentSize.toInt() - orthogonalRadius
            )
            val y = randomBox.nextInt(
                relativeRadius..devicePixelDensityDependentSize.toInt() - relativeRadius
            )

            val particleFrame =
                MultiRect.obtainFromCoords(
                    (x - orthogonalRadius).toFloat(),
                    (y - relativeRadius).toFloat(),
                    (x + orthogonalRadius).toFloat(),
                    (y + relativeRadius).toFloat()
                )

            // Rejected candidates still count toward the 1000-try limit, so fewer than count
            // particles can be placed.
            if (
            // must lie outside the text area
                !particleFrame.intersectsWith(placementIn)
                // must not overlap an already placed particle
                && placedParticles.none { particleFrame.intersectsWith(it.frame) }
            ) {
                placedParticles.add(ObviLixParticle(particleFrame))
                countSuccess++
            }
        }

        e0_2.f(paint, alpha)
        canvas.save()
        placedParticles.forEach { particle ->
            val imageSource = randomBox.pick(images)
            // Overwrites the paint alpha for each particle with a random 140 to 230, scaled by the
            // given alpha using integer division: 200 at alpha 128 gives 100.
            paint.setAlpha(randomBox.nextInt(140..230) * alpha / 255)
            particle.innerFrame
                .let {
                    // innerFrame is a new rect in virtual units; it is scaled to pixels here and
                    // recycled after it is drawn.
                    it.scaleXY(
                        renderSize.width / devicePixelDensityDependentSize,
                        renderSize.height / devicePixelDensityDependentSize
                    )
                    e0_2.c(canvas, imageSource, it, paint, ImageDrawMode.FIT)
                    it.recycle()
                }
        }

        canvas.restore()

    }
}
