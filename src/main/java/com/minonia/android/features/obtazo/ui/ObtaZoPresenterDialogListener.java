/*
 * Dialog button listener that passes the captured AlertDialog, Activity and ObtaZoPresenter to
 * ObtaZoPresenter.Companion.dismissAndExit. It ignores which button was pressed and which
 * DialogInterface fired.
 */
package com.minonia.android.features.obtazo.ui;

import android.app.Activity;
import android.content.DialogInterface;

public final class ObtaZoPresenterDialogListener implements DialogInterface.OnClickListener {
  public final androidx.appcompat.app.AlertDialog dialog;
  public final Activity activity;
  public final ObtaZoPresenter presenter;

  public ObtaZoPresenterDialogListener(
      androidx.appcompat.app.AlertDialog dialog,
      Activity activity,
      ObtaZoPresenter presenter) {
    this.dialog = dialog;
    this.activity = activity;
    this.presenter = presenter;
  }

  @Override
  public final void onClick(DialogInterface d, int which) {
    ObtaZoPresenter.Companion.dismissAndExit(dialog, activity, presenter);
  }
}
