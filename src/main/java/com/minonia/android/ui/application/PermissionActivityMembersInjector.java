/*
 * Supplies a PermissionActivity's dependencies: inject() casts the argument and hands values to
 * the static PermissionActivityInjector setters, one call per dependency. Most values are fetched
 * with get() on component provider fields at injection time, while the broadcaster and lazy
 * notifier are passed as the static accessors return them. Each inject() call repeats every
 * lookup.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.permission.activities.PermissionActivity;
import com.bridato.syncdrive.android.ui.permission.activities.PermissionActivityInjector;


import apiconfig.SncConfigManager;
import javax.inject.Provider;
import dagger.android.AndroidInjector;
import app.fonts.FontUtil;
import permission.PermissionManager;

final class PermissionActivityMembersInjector
  implements AndroidInjector {
  private final ApplicationComponent component;

  PermissionActivityMembersInjector(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final void inject(Object paramObject) {
    // The cast fails with ClassCastException for any other type, before any provider runs.
    PermissionActivity activity = (PermissionActivity) paramObject;
    // The config manager and the permission manager are reached through static
    // ApplicationComponent accessors, which must be cast to Provider before get() is
    // called.
    PermissionActivityInjector.injectDeviceConfig(activity, (SncConfigManager) ((Provider) ApplicationComponent.apiConfigManagerProvider(this.component)).get());
    NabUiUtils localNabUiUtils = component.nabUiUtilsProvider.get();
    PermissionActivityInjector.injectPermissionHandler(activity, (PermissionManager) ((Provider) ApplicationComponent.permissionManagerProvider(this.component)).get());
    PermissionActivityInjector.injectThreadHelper(activity, component.activityFeatureProvider.get());
    PermissionActivityInjector.injectCustomTypefaceSpan(activity, component.customTypefaceSpanProvider.get());
    PermissionActivityInjector.injectLogger(activity, component.utilProvider.get());
    PermissionActivityInjector.injectActivityLauncher(activity, component.activityLauncherProvider.get());
    PermissionActivityInjector.injectDataProvider(activity, component.alertProvider.get());
    FontUtil localFontUtil = component.assetLoaderProvider.get();
    PermissionActivityInjector.injectDialogFactory(activity, component.dialogFactoryProvider.get());
    // preferencesProvider2 also backs injectSearchSession in MusicViewPagerMembersInjector, so
    // both classes draw from one provider field.
    PermissionActivityInjector.injectRetryPolicy(activity, component.preferencesProvider2.get());
    PermissionActivityInjector.injectThreadFactory(activity, component.threadFactoryProvider.get());
    PermissionActivityInjector.injectNabUtil(activity, component.nabUtilProvider.get());
    PermissionActivityInjector.injectAnalyticsSession(activity, component.analyticsSessionManagerProvider.get());
    // broadcasterProvider(component) is passed as returned, with no cast and no get(), unlike the
    // config and permission accessors above.
    PermissionActivityInjector.injectBroadcaster(activity, ApplicationComponent.broadcasterProvider(this.component));
    PermissionActivityInjector.injectActionLauncher(activity, component.playbackProvider2.get());
    PermissionActivityInjector.injectTextFormatter(activity, component.placeholderHelperProvider.get());
    PermissionActivityInjector.injectAccessibilityHelper(activity, component.imageFactoryProvider.get());
    PermissionActivityInjector.injectWindowFlagsHelper(activity, component.notificationFacadeProvider.get());
    // preferenceStoreProvider is the same field LogoutReceiverMembersInjector uses for its
    // preferences store.
    PermissionActivityInjector.injectPreferences(activity, component.preferenceStoreProvider.get());
    // featureManagerProvider(component) is handed over unresolved as well, so the activity decides
    // when to call get(); MusicViewPagerMembersInjector stores the same accessor's result in a
    // featureManagerProvider field.
    PermissionActivityInjector.injectLazyNotifier(activity, ApplicationComponent.featureManagerProvider(this.component));
    PermissionActivityInjector.injectFontLoader(activity, component.customViewProvider.get());
    PermissionActivityInjector.injectAnalyticsTracker(activity, component.analyticsServiceProvider.get());
    PermissionActivityInjector.injectAnalytics(activity, component.versionChecksProvider.get());
  }
}
