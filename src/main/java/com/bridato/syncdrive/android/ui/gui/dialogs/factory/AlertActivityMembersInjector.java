package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import l50.a_2;

public final class AlertActivityMembersInjector implements a_2<AlertActivity> {
  /**
   * Must run before onCreate, which uses dialogFactory to build the dialog.
   */
  public static void injectDialogFactory(AlertActivity instance, DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }
}
