/*
 * Click listener that captures an ObtaZoCopyDialog and an Activity and, on click, passes both to
 * ObtaZoCopyDialog.Companion.dismissAndSetResult. The clicked view is ignored.
 */
package com.minonia.android.features.obtazo.ui;

import android.app.Activity;
import android.view.View;

public final class ActivityClickListener implements View.OnClickListener {
  public final ObtaZoCopyDialog presenter;
  public final Activity activity;

  public ActivityClickListener(ObtaZoCopyDialog presenter, Activity activity) {
    this.presenter = presenter;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    ObtaZoCopyDialog.Companion.dismissAndSetResult(presenter, activity);
  }
}
