package com.bridato.syncdrive.android.ui.nab.util;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.UiUtils;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import n50.d_2;

import q50.a_2;

import app.analytics5.AnalyticsService;

import apiconfig.ApiConfigManager;

/**
 * Supplies ErrDisplayerFactory instances, creating a new one on every get().
 */
public final class ErrDisplayerFactory_Factory implements d_2<ErrDisplayerFactory> {
  private final a_2<DialogFactory> dialogFactoryProvider;

  private final a_2<AnalyticsService> analyticsServiceProvider;

  private final a_2<Logger> logProvider;

  private final a_2<UiUtils> alertDialogBuilderFactoryProvider;

  private final a_2<ApiConfigManager> apiConfigManagerProvider;

  private final a_2<NabUtil> nabUtilProvider;

  private final a_2<AppLabelReplacer> placeholderHelperProvider;

  private final a_2<ActivityLauncher> activityLauncherProvider;

  public ErrDisplayerFactory_Factory(a_2<DialogFactory> dialogFactoryProvider,
      a_2<AnalyticsService> analyticsServiceProvider, a_2<Logger> logProvider,
      a_2<UiUtils> alertDialogBuilderFactoryProvider,
      a_2<ApiConfigManager> apiConfigManagerProvider, a_2<NabUtil> nabUtilProvider,
      a_2<AppLabelReplacer> placeholderHelperProvider,
      a_2<ActivityLauncher> activityLauncherProvider) {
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
    // The holders are passed along unresolved, so nothing is fetched until
    // ErrDisplayerFactory.create runs with an Activity. The order follows the ErrDisplayerFactory
    // constructor, which starts with the dialog factory, not the field order declared there.
    return newInstance(dialogFactoryProvider, analyticsServiceProvider, logProvider, alertDialogBuilderFactoryProvider, apiConfigManagerProvider, nabUtilProvider, placeholderHelperProvider, activityLauncherProvider);
  }

  /**
   * Static equivalent of the constructor. The argument order must stay identical to the
   * constructor's.
   */
  public static ErrDisplayerFactory_Factory create(a_2<DialogFactory> dialogFactoryProvider,
      a_2<AnalyticsService> analyticsServiceProvider, a_2<Logger> logProvider,
      a_2<UiUtils> alertDialogBuilderFactoryProvider,
      a_2<ApiConfigManager> apiConfigManagerProvider, a_2<NabUtil> nabUtilProvider,
      a_2<AppLabelReplacer> placeholderHelperProvider,
      a_2<ActivityLauncher> activityLauncherProvider) {
    return new ErrDisplayerFactory_Factory(dialogFactoryProvider, analyticsServiceProvider, logProvider, alertDialogBuilderFactoryProvider, apiConfigManagerProvider, nabUtilProvider, placeholderHelperProvider, activityLauncherProvider);
  }

  /**
   * Unlike the newInstance methods of the other factories, this one takes the holders themselves,
   * because the ErrDisplayerFactory constructor expects holders rather than resolved values.
   */
  public static ErrDisplayerFactory newInstance(a_2<DialogFactory> dialogFactoryProvider,
      a_2<AnalyticsService> analyticsServiceProvider, a_2<Logger> logProvider,
      a_2<UiUtils> alertDialogBuilderFactoryProvider,
      a_2<ApiConfigManager> apiConfigManagerProvider, a_2<NabUtil> nabUtilProvider,
      a_2<AppLabelReplacer> placeholderHelperProvider,
      a_2<ActivityLauncher> activityLauncherProvider) {
    return new ErrDisplayerFactory(dialogFactoryProvider, analyticsServiceProvider, logProvider, alertDialogBuilderFactoryProvider, apiConfigManagerProvider, nabUtilProvider, placeholderHelperProvider, activityLauncherProvider);
  }
}
