/*
 * Supplies ErrDisplayerFactory to Dagger. get passes all eight providers through unresolved, so
 * nothing is looked up when the factory is built; ErrDisplayerFactory resolves them later, on each
 * of its create calls. create and newInstance mirror the constructor, and the provider order is
 * the same in all of them: dialog factory, analytics, logger, UI utils, API config manager, NAB
 * util, label replacer, activity launcher.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.UiUtils;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics5.AnalyticsService;

import apiconfig.ApiConfigManager;

/**
 * Each get call returns a new ErrDisplayerFactory, but all of them share the provider instances
 * held here.
 */
public final class ErrDisplayerFactory_Factory implements Factory<ErrDisplayerFactory> {
  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Logger> logProvider;

  private final Provider<UiUtils> alertDialogBuilderFactoryProvider;

  /**
   * This provider is typed as ApiConfigManager, but ErrDisplayerFactory casts the resolved value
   * to SncConfigManager. The binding behind it must therefore yield an SncConfigManager, or create
   * will fail.
   */
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<AppLabelReplacer> placeholderHelperProvider;

  private final Provider<ActivityLauncher> activityLauncherProvider;

  public ErrDisplayerFactory_Factory(Provider<DialogFactory> dialogFactoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Logger> logProvider,
      Provider<UiUtils> alertDialogBuilderFactoryProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<NabUtil> nabUtilProvider,
      Provider<AppLabelReplacer> placeholderHelperProvider,
      Provider<ActivityLauncher> activityLauncherProvider) {
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.logProvider = logProvider;
    this.alertDialogBuilderFactoryProvider = alertDialogBuilderFactoryProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.placeholderHelperProvider = placeholderHelperProvider;
    this.activityLauncherProvider = activityLauncherProvider;
  }

  @Override
  public ErrDisplayerFactory get() {
    // Because providers are passed rather than values, a dependency that cannot be obtained fails
    // only when ErrDisplayerFactory.create runs, not when this get is called.
    return newInstance(dialogFactoryProvider, analyticsServiceProvider, logProvider, alertDialogBuilderFactoryProvider, apiConfigManagerProvider, nabUtilProvider, placeholderHelperProvider, activityLauncherProvider);
  }

  public static ErrDisplayerFactory_Factory create(Provider<DialogFactory> dialogFactoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Logger> logProvider,
      Provider<UiUtils> alertDialogBuilderFactoryProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<NabUtil> nabUtilProvider,
      Provider<AppLabelReplacer> placeholderHelperProvider,
      Provider<ActivityLauncher> activityLauncherProvider) {
    return new ErrDisplayerFactory_Factory(dialogFactoryProvider, analyticsServiceProvider, logProvider, alertDialogBuilderFactoryProvider, apiConfigManagerProvider, nabUtilProvider, placeholderHelperProvider, activityLauncherProvider);
  }

  /**
   * Can be used outside Dagger with any Provider implementations, e.g. lambdas that return test
   * doubles. The parameter order matches the ErrDisplayerFactory constructor, which differs from
   * the order in which that class declares its fields.
   */
  public static ErrDisplayerFactory newInstance(Provider<DialogFactory> dialogFactoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Logger> logProvider,
      Provider<UiUtils> alertDialogBuilderFactoryProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<NabUtil> nabUtilProvider,
      Provider<AppLabelReplacer> placeholderHelperProvider,
      Provider<ActivityLauncher> activityLauncherProvider) {
    return new ErrDisplayerFactory(dialogFactoryProvider, analyticsServiceProvider, logProvider, alertDialogBuilderFactoryProvider, apiConfigManagerProvider, nabUtilProvider, placeholderHelperProvider, activityLauncherProvider);
  }
}
