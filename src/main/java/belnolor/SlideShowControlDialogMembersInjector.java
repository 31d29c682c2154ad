/*
 * Static setters that let injection code fill the two package-visible controller fields of a
 * SlideShowControlDialog; each one only assigns, with no null check.
 */
package belnolor;

import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.cast.SlideshowManager;

public final class SlideShowControlDialogMembersInjector {
  public static void injectSlideShowController(final SlideShowControlDialog slideShowControlDialog, final CastSessionController slideShowController) {
    slideShowControlDialog.slideShowController = slideShowController;
  }
  
  public static void injectSessionManager(final SlideShowControlDialog slideShowControlDialog, final SlideshowManager sessionManager) {
    slideShowControlDialog.sessionManager = sessionManager;
  }
}
