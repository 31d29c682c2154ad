package com.minonia.android.features.obtazo.ui;

import com.bridato.syncdrive.android.ui.util.UiUtils;

import app.producers.IntentFactory;

/**
 * Each get() builds a new dialog and resolves both sources at that moment. IntentFactory comes
 * first, then UiUtils.
 */
public final class ObtaZoControllerProvider implements n50.d_2<ObtaZoCopyDialog> {

  private final q50.a_2<IntentFactory> settingsProvider;
  private final q50.a_2<UiUtils> uiUtilProvider;

  public ObtaZoControllerProvider(
      q50.a_2<IntentFactory> settingsProvider,
      q50.a_2<UiUtils> uiUtilProvider) {

    this.settingsProvider = settingsProvider;
    this.uiUtilProvider = uiUtilProvider;
  }

  @Override
  public final ObtaZoCopyDialog get() {
    return new ObtaZoCopyDialog(settingsProvider.get(), uiUtilProvider.get());
  }
}
