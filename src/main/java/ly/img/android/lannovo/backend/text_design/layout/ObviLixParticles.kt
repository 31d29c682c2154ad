/*
 * Particle variant of the sunshine layout. It keeps ObviLixSunshine's row building but swaps in a
 * pseudo-randomly chosen background shape and pairs of particle images for the single image row.
 * ObviLixSunshine tests for this type itself, so no decorative sticker rows are added above and
 * below. It also keeps the image row off the first and last lines. Both constructors widen all
 * four insets to 0.3 after the parent has zeroed them.
 */
package ly.img.android.lannovo.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable

import com.minonia.pcloud.android.syncdrive.R

import pseudorandom.PseudoRandomList
import pseudorandom.PseudoRandomRange

import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.text_design.model.background.ObviLixBackground
import ly.img.android.lannovo.backend.text_design.model.background.ObviLixBrushBackground
import ly.img.android.lannovo.backend.text_design.model.background.ObviLixCircleBackground
import ly.img.android.lannovo.backend.text_design.model.background.ObviLixParticlesBackground
import ly.img.android.lannovo.backend.text_design.model.background.ObviLixTriangleBackground

class ObviLixParticles : ObviLixSunshine {
    constructor() : super("imgly_text_design_particles", particleFonts) {
        // These run after the ObviLixSunshine constructor has zeroed every inset, so the 0.3
        // values win. The parcel constructor repeats them, and the two must stay equal.
        bounds.setTopClamped(0.3f)
        bounds.setLeftClamped(0.3f)
        bounds.setBottomClamped(0.3f)
        bounds.setRightClamped(0.3f)
    }

    /**
     * The three candidates that pseudoRandomBackground draws from.
     */
    private val backgrounds: List<ObviLixParticlesBackground> = listOf(
        ObviLixBrushBackground(),
        ObviLixCircleBackground(),
        ObviLixTriangleBackground()
    )
    /**
     * Both generators are added to pool as these initializers run, which is after the generators
     * ObviLixSunshine registered during its own construction.
     */
    private val pseudoRandomBackground = PseudoRandomList { backgrounds }
        .also { pool.add(it) }
    /**
     * Yields 0, 1 or 2, one value for each branch in createSources.
     */
    private val pseudoRandomDecoType = PseudoRandomRange { IntRange(0, 2) }
        .also { pool.add(it) }

    /**
     * Replaces the parent's background choice. Each call draws one of the three backgrounds.
     */
    override fun createBackground(): ObviLixBackground = pseudoRandomBackground.next()

    override fun createSources(): Array<ImageSource> {
        // The range 0..2 maps one-to-one onto the three branches, so widening it without adding a
        // branch reaches the throw. Each branch must return two sources, because
        // ObviLixRowImage reads indices 0 and 1.
        return when (pseudoRandomDecoType.next()) {
            0 -> arrayOf(
                ImageSource.create(R.drawable.imgly_text_design_particle_holder_01),
                ImageSource.create(R.drawable.imgly_text_design_particle_holder_02)
            )
            1 -> arrayOf(
                ImageSource.create(R.drawable.imgly_text_design_particle_holder_03),
                ImageSource.create(R.drawable.imgly_text_design_particle_holder_04)
            )
            2 -> arrayOf(
                ImageSource.create(R.drawable.imgly_text_design_particle_holder_05),
                ImageSource.create(R.drawable.imgly_text_design_particle_holder_06)
            )
            else -> throw RuntimeException("Random out of range")
        }
    }


    /**
     * Repeats the default constructor's insets, because the ObviLixSunshine parcel constructor
     * zeroes them first.
     */
    constructor(p: Parcel) : super(p) {
        bounds.setTopClamped(0.3f)
        bounds.setLeftClamped(0.3f)
        bounds.setBottomClamped(0.3f)
        bounds.setRightClamped(0.3f)
    }

    companion object {
        /**
         * Matches ObviLixSunshine's defaultFonts entry for entry, with wolesbro listed twice.
         */
        private val particleFonts = listOf(
            "imgly_font_permanent_marker",
            "imgly_font_wolesbro",
            "imgly_font_wolesbro",
            "imgly_font_montserrat_light"
        )
        /**
         * Restores through the parcel constructor, so the 0.3 insets are set again.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixParticles> {
            override fun newArray(size: Int): Array<ObviLixParticles?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): ObviLixParticles {
                return ObviLixParticles(source)
            }
        }
    }
}
