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
public final class ObtaZoPickerProvider implements n50.d_2<ObtaZoPicker> {

  private final q50.a_2<ActivityLauncher> activityLauncherProvider;
  private final q50.a_2<ObtaZoPickerDialog> presenterProvider;
  private final q50.a_2<ObtaZoCopyDialog> adapterProvider;
  private final q50.a_2<Logger> loggerProvider;
  private final q50.a_2<SelectionListener> featureProvider;
  private final q50.a_2<ObtaZoSelectionController> sdkProvider;
  private final q50.a_2<SncConfigManager> accountProvider;
  private final q50.a_2<UiUtils> uiUtilProvider;
  private final q50.a_2<DataConverter> preferencesProvider;
  private final q50.a_2<ObtaZoAnalyticsReporter> repositoryProvider;
  private final q50.a_2<ToastHelper> navigatorProvider;
  private final q50.a_2<SearchSession> analyticsProvider;
  private final q50.a_2<ErrorDialogHelper> helperProvider;
  private final q50.a_2<DispatcherProvider> resourcesProvider;

  public ObtaZoPickerProvider(
      q50.a_2<ActivityLauncher> activityLauncherProvider,
      q50.a_2<ObtaZoPickerDialog> presenterProvider,
      q50.a_2<ObtaZoCopyDialog> adapterProvider,
      q50.a_2<Logger> loggerProvider,
      q50.a_2<SelectionListener> featureProvider,
      q50.a_2<ObtaZoSelectionController> sdkProvider,
      q50.a_2<SncConfigManager> accountProvider,
      q50.a_2<UiUtils> uiUtilProvider,
      q50.a_2<DataConverter> preferencesProvider,
      q50.a_2<ObtaZoAnalyticsReporter> repositoryProvider,
      q50.a_2<ToastHelper> navigatorProvider,
      q50.a_2<SearchSession> analyticsProvider,
      q50.a_2<ErrorDialogHelper> helperProvider,
      q50.a_2<DispatcherProvider> resourcesProvider) {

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
    // All fourteen sources are resolved on every call, in this exact constructor order. Whether
    // the picker receives new or shared instances depends on what each source returns. When
    // reordering, match by type, since the field names do not.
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
