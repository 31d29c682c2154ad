package com.minonia.android.features.obtazo.ui;

import com.bridato.syncdrive.android.ui.util.UiUtils;

import app.producers.IntentFactory;

import preferences.PreferenceStore;

/**
 * The dialog is filled through fields rather than its constructor. All three fields are set before
 * get() returns it.
 */
public final class ObtaZoUiProvider implements n50.d_2<ObtaZoPickerDialog> {

  private final q50.a_2<IntentFactory> presenterProvider;
  private final q50.a_2<UiUtils> uiUtilProvider;
  private final q50.a_2<PreferenceStore> analyticsProvider;

  public ObtaZoUiProvider(
      q50.a_2<IntentFactory> presenterProvider,
      q50.a_2<UiUtils> uiUtilProvider,
      q50.a_2<PreferenceStore> analyticsProvider) {

    this.presenterProvider = presenterProvider;
    this.uiUtilProvider = uiUtilProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final ObtaZoPickerDialog get() {
    ObtaZoPickerDialog dialog = new ObtaZoPickerDialog();
    // The field names differ from the provider names. IntentFactory goes to intentFactory, UiUtils
    // to dialogBuilderFactory, and PreferenceStore to preferencesEndPoint.
    dialog.intentFactory = presenterProvider.get();
    dialog.dialogBuilderFactory = uiUtilProvider.get();
    dialog.preferencesEndPoint = analyticsProvider.get();
    return dialog;
  }
}
