/*
 * Dagger factory that creates an ObtaZoPickerDialog with its no-argument constructor and then
 * assigns three fields directly from the providers. Each get() therefore returns a new dialog
 * whose dependencies are already set.
 */
package com.minonia.android.features.obtazo.ui;

import com.bridato.syncdrive.android.ui.util.UiUtils;

import app.producers.IntentFactory;

import preferences.PreferenceStore;

public final class ObtaZoUiProvider implements dagger.internal.Factory<ObtaZoPickerDialog> {

  private final javax.inject.Provider<IntentFactory> presenterProvider;
  private final javax.inject.Provider<UiUtils> uiUtilProvider;
  private final javax.inject.Provider<PreferenceStore> analyticsProvider;

  public ObtaZoUiProvider(
      javax.inject.Provider<IntentFactory> presenterProvider,
      javax.inject.Provider<UiUtils> uiUtilProvider,
      javax.inject.Provider<PreferenceStore> analyticsProvider) {

    this.presenterProvider = presenterProvider;
    this.uiUtilProvider = uiUtilProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final ObtaZoPickerDialog get() {
    ObtaZoPickerDialog dialog = new ObtaZoPickerDialog();
    // Field names differ from provider names: presenterProvider fills intentFactory,
    // uiUtilProvider fills dialogBuilderFactory, and analyticsProvider fills preferencesEndPoint.
    dialog.intentFactory = presenterProvider.get();
    dialog.dialogBuilderFactory = uiUtilProvider.get();
    dialog.preferencesEndPoint = analyticsProvider.get();
    return dialog;
  }
}
