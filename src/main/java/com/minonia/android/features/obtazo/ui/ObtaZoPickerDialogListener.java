/*
 * Dialog button listener that captures a dialog, an ObtaZoPicker, a selection list, an activity
 * and a SelectionSource. When clicked, it passes them in that order to
 * ObtaZoPicker.cancelDialogAndShare. The which argument is ignored, so every button it is set on
 * triggers the same call.
 */
package com.minonia.android.features.obtazo.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.minonia.android.obtazo.sdk.SelectionSource;

import java.util.List;

public final class ObtaZoPickerDialogListener implements DialogInterface.OnClickListener {
  public final androidx.appcompat.app.AlertDialog dialog;
  public final ObtaZoPicker picker;
  /**
   * A raw List whose element type is not checked here.
   */
  public final List selection;
  public final Activity activity;
  public final SelectionSource source;

  public ObtaZoPickerDialogListener(
      androidx.appcompat.app.AlertDialog dialog,
      ObtaZoPicker picker,
      List selection,
      Activity activity,
      SelectionSource source) {
    this.dialog = dialog;
    this.picker = picker;
    this.selection = selection;
    this.activity = activity;
    this.source = source;
  }

  @Override
  public final void onClick(DialogInterface d, int which) {
    ObtaZoPicker.cancelDialogAndShare(dialog, picker, selection, activity, source);
  }
}
