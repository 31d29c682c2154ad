package slideshow;

/**
 * Controls the slideshow that a gallery screen started, once the slideshow screen has returned:
 * the screens stop its playback, close it, or dismiss it altogether. The application provides
 * one instance, or none when slideshows are not available (callers check for null).
 */
public interface SlideshowController {

    /**
     * Stops the playback of the running slideshow.
     */
    void stopSlideshow();

    /**
     * Closes the slideshow after it was saved or changed.
     */
    void closeSlideshow();

    /**
     * Stops and closes the slideshow.
     */
    void dismiss();
}
