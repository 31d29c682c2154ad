package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.permission.activities.PermissionActivity;
import com.bridato.syncdrive.android.ui.permission.activities.PermissionActivityInjector;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import java.util.concurrent.ThreadFactory;

import accessibility.AccessibilityAnnouncer;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import apiconfig.SncConfigManager;
import app.feature.VersionChecks;
import app.background.BackgroundActionHandler;
import javax.inject.Provider;
import dagger.android.AndroidInjector;
import typeface.CustomTypefaceSpan;
import app.fonts.FontNames;
import app.fonts.FontUtil;
import app.ui.LinkTextHelper;
import app.notification.NotificationFacade;
import permission.PermissionManager;
import preferences.PreferenceStore;
import app.search.session.SearchSession;
import clock.TextComparator;

/**
 * Injects a PermissionActivity from the shared ApplicationComponent through the static methods of
 * PermissionActivityInjector.
 */
final class PermissionActivityMembersInjector
  implements AndroidInjector {
  private final ApplicationComponent component;

  PermissionActivityMembersInjector(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final void inject(Object paramObject) {
    // Any other type throws ClassCastException here, before any injection takes place.
    PermissionActivity activity = (PermissionActivity) paramObject;
    // The config manager and the permission manager are reached through static
    // ApplicationComponent accessors, which must be cast to Provider before get() is
    // called.
    PermissionActivityInjector.injectDeviceConfig(activity, (SncConfigManager) ((Provider) ApplicationComponent.apiConfigManagerProvider(this.component)).get());
    NabUiUtils localNabUiUtils = (NabUiUtils) component.nabUiUtilsProvider.get();
    PermissionActivityInjector.injectPermissionHandler(activity, (PermissionManager) ((Provider) ApplicationComponent.permissionManagerProvider(this.component)).get());
    PermissionActivityInjector.injectThreadHelper(activity, (LinkTextHelper) component.activityFeatureProvider.get());
    PermissionActivityInjector.injectCustomTypefaceSpan(activity, (CustomTypefaceSpan) component.customTypefaceSpanProvider.get());
    PermissionActivityInjector.injectLogger(activity, (Logger) component.utilProvider.get());
    PermissionActivityInjector.injectActivityLauncher(activity, (ActivityLauncher) component.activityLauncherProvider.get());
    PermissionActivityInjector.injectDataProvider(activity, (TextComparator) component.alertProvider.get());
    FontUtil localFontUtil = (FontUtil) component.assetLoaderProvider.get();
    PermissionActivityInjector.injectDialogFactory(activity, (DialogFactory) component.dialogFactoryProvider.get());
    PermissionActivityInjector.injectRetryPolicy(activity, (SearchSession) component.preferencesProvider2.get());
    PermissionActivityInjector.injectThreadFactory(activity, (ThreadFactory) component.threadFactoryProvider.get());
    PermissionActivityInjector.injectNabUtil(activity, (NabUtil) component.nabUtilProvider.get());
    PermissionActivityInjector.injectAnalyticsSession(activity, (AnalyticsSessionManager) component.analyticsSessionManagerProvider.get());
    // The broadcaster is passed as the provider returned by the static accessor. No broadcaster
    // instance is obtained here.
    PermissionActivityInjector.injectBroadcaster(activity, ApplicationComponent.broadcasterProvider(this.component));
    PermissionActivityInjector.injectActionLauncher(activity, (BackgroundActionHandler) component.playbackProvider2.get());
    PermissionActivityInjector.injectTextFormatter(activity, (AppLabelReplacer) component.placeholderHelperProvider.get());
    PermissionActivityInjector.injectAccessibilityHelper(activity, (AccessibilityAnnouncer) component.imageFactoryProvider.get());
    PermissionActivityInjector.injectWindowFlagsHelper(activity, (NotificationFacade) component.notificationFacadeProvider.get());
    PermissionActivityInjector.injectPreferences(activity, (PreferenceStore) component.preferenceStoreProvider.get());
    // The feature manager provider is passed as is to injectLazyNotifier. get() is never called on
    // it in this method.
    PermissionActivityInjector.injectLazyNotifier(activity, ApplicationComponent.featureManagerProvider(this.component));
    PermissionActivityInjector.injectFontLoader(activity, (FontNames) component.customViewProvider.get());
    PermissionActivityInjector.injectAnalyticsTracker(activity, (AnalyticsService) component.analyticsServiceProvider.get());
    PermissionActivityInjector.injectAnalytics(activity, (VersionChecks) component.versionChecksProvider.get());
  }
}
