/*
 * Runnable that defers one of two error displays, chosen by kind. target, arg1 and arg2 are cast
 * at run time to the types that branch expects, so mismatched objects only fail with
 * ClassCastException when run() executes. For example, kind 0 needs an ErrorDialogHelper, an
 * Activity and a DialogListenerProvider.
 */
package com.minonia.android.features.obtazo.ui;

import android.app.Activity;

import com.minonia.android.privatefolder.view.PrivateFolderActivity;

public final class ActivityRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final Object arg1;
  public final Object arg2;

  public ActivityRunnable(Object target, Object arg1, Object arg2, int kind) {
    this.kind = kind;
    this.target = target;
    this.arg1 = arg1;
    this.arg2 = arg2;
  }

  @Override
  public final void run() {
    // kind 0 shows the family share error dialog, any other kind the private folder error
    switch (kind) {
      case 0:
        ((ErrorDialogHelper) target).showUnknownErrorDialog(
            (Activity) arg1,
            (DialogListenerProvider) arg2);
        return;
      default:
        ((PrivateFolderActivity) target).showMakePrivateError(
            (String) arg1,
            (String) arg2);
        return;
    }
  }
}
