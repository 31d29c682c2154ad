/*
 * Sets the DialogFactory that AlertActivity uses in onCreate and onPause, so it must run before
 * onCreate.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;


public final class AlertActivityMembersInjector {
  public static void injectDialogFactory(AlertActivity instance, DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }
}
