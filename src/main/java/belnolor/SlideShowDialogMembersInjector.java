/*
 * Static setters for the package-visible dependency fields of CastDialogFragment, one per field,
 * each a plain assignment with no checks. Several method names do not match the field they set.
 * For example, injectSettings fills castSessionManager with an AnalyticsTracker, and
 * injectDialogHelper fills nearbyTvAdapter. Callers must therefore go by the parameter type, not
 * the method name.
 */
package belnolor;

import android.content.res.Resources;

import analytics.AnalyticsTracker;

import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.util.Logger;

import app.producers.IntentFactory;
import app.toast.ToastHelper;

public final class SlideShowDialogMembersInjector {
  public static void injectSettings(final CastDialogFragment castDialogFragment, final AnalyticsTracker castSessionManager) {
    castDialogFragment.castSessionManager = castSessionManager;
  }
  
  /**
   * The controller set here is the one SlideShowDismissListener disconnects and stops when casting
   * is ended.
   */
  public static void injectCastController(final CastDialogFragment castDialogFragment, final CastSessionController castController) {
    castDialogFragment.castController = castController;
  }
  
  /**
   * The adapter set here is the one SlideShowDismissListener releases when casting is ended.
   */
  public static void injectDialogHelper(final CastDialogFragment castDialogFragment, final CastDeviceAdapter nearbyTvAdapter) {
    castDialogFragment.nearbyTvAdapter = nearbyTvAdapter;
  }
  
  /**
   * An IntentFactory is stored in notificationHelper, whatever the method name suggests.
   */
  public static void injectSessionHelper(final CastDialogFragment castDialogFragment, final IntentFactory notificationHelper) {
    castDialogFragment.notificationHelper = notificationHelper;
  }
  
  public static void injectLogger(final CastDialogFragment castDialogFragment, final Logger logger) {
    castDialogFragment.logger = logger;
  }
  
  public static void injectEventHelper(final CastDialogFragment castDialogFragment, final ToastHelper toaster) {
    castDialogFragment.toaster = toaster;
  }
  
  public static void injectFontHelper(final CastDialogFragment castDialogFragment, final AppLabelReplacer fontApplier) {
    castDialogFragment.fontApplier = fontApplier;
  }
  
  public static void injectResources(final CastDialogFragment castDialogFragment, final Resources resources) {
    castDialogFragment.resources = resources;
  }
  
  public static void injectServiceHelper(final CastDialogFragment castDialogFragment, final ServiceHelper serviceHelper) {
    castDialogFragment.serviceHelper = serviceHelper;
  }
}
