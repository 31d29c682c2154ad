/*
 * Dagger factory that builds a new ObtaZoCopyDialog on every get(), resolving an IntentFactory and
 * a UiUtils from its two providers at that moment.
 */
package com.minonia.android.features.obtazo.ui;

import com.bridato.syncdrive.android.ui.util.UiUtils;

import app.producers.IntentFactory;

public final class ObtaZoControllerProvider implements dagger.internal.Factory<ObtaZoCopyDialog> {

  private final javax.inject.Provider<IntentFactory> settingsProvider;
  private final javax.inject.Provider<UiUtils> uiUtilProvider;

  public ObtaZoControllerProvider(
      javax.inject.Provider<IntentFactory> settingsProvider,
      javax.inject.Provider<UiUtils> uiUtilProvider) {

    this.settingsProvider = settingsProvider;
    this.uiUtilProvider = uiUtilProvider;
  }

  @Override
  public final ObtaZoCopyDialog get() {
    // IntentFactory comes first, then UiUtils. The settingsProvider name does not match the
    // IntentFactory it yields.
    return new ObtaZoCopyDialog(settingsProvider.get(), uiUtilProvider.get());
  }
}
