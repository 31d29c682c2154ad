package slideshow;

import com.bridato.syncdrive.android.ui.cast.CastSessionController;

/**
 * The application's {@link SlideshowController}: a slideshow that a gallery screen starts plays on the
 * cast device of the shared {@link CastSessionController}, so stopping, closing and dismissing it act
 * on that session.
 */
public final class CastSlideshowController implements SlideshowController {

    private final CastSessionController castSessionController;

    public CastSlideshowController(final CastSessionController castSessionController) {
        this.castSessionController = castSessionController;
    }

    /**
     * Pauses the playback on the connected device; without a connection nothing plays.
     */
    @Override
    public void stopSlideshow() {
        if (castSessionController.isConnected()) {
            castSessionController.pausePlayback();
        }
    }

    /**
     * Ends the slideshow: the device's media is stopped and its control dialog closed.
     */
    @Override
    public void closeSlideshow() {
        castSessionController.stopCasting();
    }

    @Override
    public void dismiss() {
        stopSlideshow();
        closeSlideshow();
    }
}
