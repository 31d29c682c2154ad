package app.slideshow2

/**
 * Reads and writes slideshow credits and switches the slideshow on or off.
 */
interface SlideshowPresenterContract
{

    /**
     * Sets slideshow credits.
     *
     * @param credits the credits to set.
     */
    fun setCredits(credits: SlideshowCredits)

    /**
     * Enable or disable the slideshow.
     *
     * @param enabled the status.
     */
    fun setSlideshowEnabled(enabled: Boolean)

    /**
     * @return slideshow credits.
     */
    fun getCredits() : SlideshowCredits
}
