/*
 * Click listener that forwards a captured ObtaZoPickerDialog, Activity and boolean to
 * ObtaZoPickerDialog.Companion.finishIfSuccess on each click. The flag is fixed at construction,
 * so one listener always passes the same value.
 */
package com.minonia.android.features.obtazo.ui;

import android.app.Activity;
import android.view.View;

public final class ObtaZoToggleClickListener implements View.OnClickListener {
  public final ObtaZoPickerDialog presenter;
  public final Activity activity;
  public final boolean flag;

  public ObtaZoToggleClickListener(ObtaZoPickerDialog presenter, Activity activity, boolean flag) {
    this.presenter = presenter;
    this.activity = activity;
    this.flag = flag;
  }

  @Override
  public final void onClick(View v) {
    ObtaZoPickerDialog.Companion.finishIfSuccess(presenter, activity, flag);
  }
}
