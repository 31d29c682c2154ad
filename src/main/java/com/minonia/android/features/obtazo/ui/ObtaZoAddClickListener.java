/*
 * Click listener that stores a picker dialog, a selection callback, an activity, an item list and
 * a SelectionSource. On each click it forwards all five unchanged to
 * ObtaZoPickerDialog.Companion.onAddDontWarnAgain.
 */
package com.minonia.android.features.obtazo.ui;

import android.app.Activity;
import android.view.View;

import com.minonia.android.obtazo.sdk.SelectionSource;

import java.util.List;

public final class ObtaZoAddClickListener implements View.OnClickListener {
  public final ObtaZoPickerDialog presenter;
  public final ObtaZoSelectionCallback target;
  public final Activity activity;
  /**
   * A raw List, so element types are not checked here, and the caller must supply what the
   * receiving method expects.
   */
  public final List items;
  public final SelectionSource source;

  public ObtaZoAddClickListener(ObtaZoPickerDialog presenter, ObtaZoSelectionCallback target, Activity activity, List items, SelectionSource source) {
    this.presenter = presenter;
    this.target = target;
    this.activity = activity;
    this.items = items;
    this.source = source;
  }

  @Override
  public final void onClick(View v) {
    ObtaZoPickerDialog.Companion.onAddDontWarnAgain(presenter, target, activity, items, source);
  }
}
