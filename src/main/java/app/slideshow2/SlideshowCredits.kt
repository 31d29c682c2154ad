package app.slideshow2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Slideshow credits.
 * The intro and the credit of the slideshow
 */
@Parcelize
data class SlideshowCredits(
    val slideshowIntro: String,
    val slideshowCredit: String
) : Parcelable
