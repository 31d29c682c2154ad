/*
 * Dagger factory that builds a new ObtaZoPicker on each get(), resolving all fourteen dependencies
 * at that moment and passing them by position. Nothing is cached here, so whether instances are
 * shared or fresh depends on each provider's own scope.
 */
package com.minonia.android.features.obtazo.ui;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.UiUtils;
import com.minonia.android.features.obtazo.ObtaZoAnalyticsReporter;
import com.minonia.android.features.obtazo.ObtaZoSelectionController;
import com.minonia.android.util.Logger;

import apiconfig.SncConfigManager;

import app.concurrency.DispatcherProvider;

import app.search.session.SearchSession;

import app.obtazo.SelectionListener;

import app.toast.ToastHelper;

/**
 * Stores fourteen sources without null checks, so a null only fails when get() calls it. Several
 * field names do not describe their type. For example, repositoryProvider yields
 * ObtaZoAnalyticsReporter and navigatorProvider yields ToastHelper, so go by the type
 * parameter when editing.
 */
public final class ObtaZoPickerProvider implements dagger.internal.Factory<ObtaZoPicker> {

  private final javax.inject.Provider<ActivityLauncher> activityLauncherProvider;
  /**
   * Yields ObtaZoPickerDialog, the type that ObtaZoUiProvider in this package builds.
   */
  private final javax.inject.Provider<ObtaZoPickerDialog> presenterProvider;
  /**
   * Yields ObtaZoCopyDialog, the type that ObtaZoControllerProvider in this package builds.
   */
  private final javax.inject.Provider<ObtaZoCopyDialog> adapterProvider;
  private final javax.inject.Provider<Logger> loggerProvider;
  /**
   * Yields SelectionListener, not a feature object.
   */
  private final javax.inject.Provider<SelectionListener> featureProvider;
  /**
   * Yields ObtaZoSelectionController.
   */
  private final javax.inject.Provider<ObtaZoSelectionController> sdkProvider;
  /**
   * Yields SncConfigManager.
   */
  private final javax.inject.Provider<SncConfigManager> accountProvider;
  private final javax.inject.Provider<UiUtils> uiUtilProvider;
  /**
   * Yields DataConverter, not a preferences store.
   */
  private final javax.inject.Provider<DataConverter> preferencesProvider;
  private final javax.inject.Provider<ObtaZoAnalyticsReporter> repositoryProvider;
  private final javax.inject.Provider<ToastHelper> navigatorProvider;
  /**
   * Yields SearchSession, not an analytics reporter.
   */
  private final javax.inject.Provider<SearchSession> analyticsProvider;
  /**
   * Yields ErrorDialogHelper, the type that ObtaZoHelperProvider in this package builds.
   */
  private final javax.inject.Provider<ErrorDialogHelper> helperProvider;
  /**
   * Yields DispatcherProvider, not resources.
   */
  private final javax.inject.Provider<DispatcherProvider> resourcesProvider;

  public ObtaZoPickerProvider(
      javax.inject.Provider<ActivityLauncher> activityLauncherProvider,
      javax.inject.Provider<ObtaZoPickerDialog> presenterProvider,
      javax.inject.Provider<ObtaZoCopyDialog> adapterProvider,
      javax.inject.Provider<Logger> loggerProvider,
      javax.inject.Provider<SelectionListener> featureProvider,
      javax.inject.Provider<ObtaZoSelectionController> sdkProvider,
      javax.inject.Provider<SncConfigManager> accountProvider,
      javax.inject.Provider<UiUtils> uiUtilProvider,
      javax.inject.Provider<DataConverter> preferencesProvider,
      javax.inject.Provider<ObtaZoAnalyticsReporter> repositoryProvider,
      javax.inject.Provider<ToastHelper> navigatorProvider,
      javax.inject.Provider<SearchSession> analyticsProvider,
      javax.inject.Provider<ErrorDialogHelper> helperProvider,
      javax.inject.Provider<DispatcherProvider> resourcesProvider) {

    this.activityLauncherProvider = activityLauncherProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.loggerProvider = loggerProvider;
    this.featureProvider = featureProvider;
    this.sdkProvider = sdkProvider;
    this.accountProvider = accountProvider;
    this.uiUtilProvider = uiUtilProvider;
    this.preferencesProvider = preferencesProvider;
    this.repositoryProvider = repositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.helperProvider = helperProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public final ObtaZoPicker get() {
    // Each provider is called once per get(), left to right, so a provider that throws stops
    // construction before the later providers are touched.
    return new ObtaZoPicker(
        activityLauncherProvider.get(),
        presenterProvider.get(),
        adapterProvider.get(),
        loggerProvider.get(),
        featureProvider.get(),
        sdkProvider.get(),
        accountProvider.get(),
        uiUtilProvider.get(),
        preferencesProvider.get(),
        repositoryProvider.get(),
        navigatorProvider.get(),
        analyticsProvider.get(),
        helperProvider.get(),
        resourcesProvider.get());
  }
}
