/*
 * Sets the label replacer on a CastUserInfoDialog from outside the class, assigning its
 * package-visible field directly.
 */
package belnolor;

import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;

public final class CastUserInfoDialogMembersInjector {
  public static void injectFontHelper(final CastUserInfoDialog castUserInfoDialog, final AppLabelReplacer fontHelper) {
    castUserInfoDialog.fontHelper = fontHelper;
  }
}
