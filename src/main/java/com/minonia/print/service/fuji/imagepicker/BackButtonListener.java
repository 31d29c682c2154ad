/*
 * Forwards a click to the given activity's onBackPressed, so the button gets the same handling as
 * a back press.
 */
package com.minonia.print.service.fuji.imagepicker;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

final class BackButtonListener implements View.OnClickListener {
  private final AppCompatActivity activity;

  BackButtonListener(AppCompatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
