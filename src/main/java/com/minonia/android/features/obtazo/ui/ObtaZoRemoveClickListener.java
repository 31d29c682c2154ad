/*
 * Click listener with the same five captured values as ObtaZoAddClickListener. On click, though,
 * it forwards them unchanged to ObtaZoPickerDialog.Companion.onAddConfirmed, not to
 * onAddDontWarnAgain.
 */
package com.minonia.android.features.obtazo.ui;

import android.app.Activity;
import android.view.View;

import com.minonia.android.obtazo.sdk.SelectionSource;

import java.util.List;

public final class ObtaZoRemoveClickListener implements View.OnClickListener {
  public final ObtaZoPickerDialog presenter;
  public final ObtaZoSelectionCallback target;
  public final Activity activity;
  /**
   * A raw List, so the caller must supply the element type the receiving method expects.
   */
  public final List items;
  public final SelectionSource source;

  public ObtaZoRemoveClickListener(ObtaZoPickerDialog presenter, ObtaZoSelectionCallback target, Activity activity, List items, SelectionSource source) {
    this.presenter = presenter;
    this.target = target;
    this.activity = activity;
    this.items = items;
    this.source = source;
  }

  @Override
  public final void onClick(View v) {
    ObtaZoPickerDialog.Companion.onAddConfirmed(presenter, target, activity, items, source);
  }
}
