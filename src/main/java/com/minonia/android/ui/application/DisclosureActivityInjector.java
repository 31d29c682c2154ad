/*
 * Sets the fields of a DisclosureActivity from the application component when inject is called.
 * Most values come from get() on a component field. Two come from static ApplicationComponentImpl
 * accessors whose results are cast to Provider. The feature manager is stored as a provider
 * without being resolved.
 */
package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.ui.permission.activities.DisclosureActivity;
import dagger.android.AndroidInjector;
import permission.PermissionManager;
import javax.inject.Provider;

final class DisclosureActivityInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    DisclosureActivityInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // A non-DisclosureActivity argument fails here with ClassCastException before any field is
        // set.
        DisclosureActivity activity = (DisclosureActivity)instance;
        // The config and permission managers are reached through accessors whose result is cast to
        // Provider before get() is called.
        activity.apiConfigManager = (SncConfigManager)((Provider)ApplicationComponentImpl.getApiConfigManagerProvider(this.component)).get();
        // Fields are assigned in this order, so each provider's get() runs in this sequence during
        // one inject call.
        activity.nabUiUtils = this.component.nabUiUtilsProvider.get();
        activity.permissionManager = (PermissionManager)((Provider)ApplicationComponentImpl.getPermissionManagerProvider(this.component)).get();
        activity.spanTokensHelper = this.component.activityFeatureProvider.get();
        activity.log = this.component.utilProvider.get();
        activity.activityLauncher = this.component.activityLauncherProvider.get();
        activity.textUtils = this.component.alertProvider.get();
        activity.nabUtil = this.component.nabUtilProvider.get();
        activity.analyticsSessionManager = this.component.analyticsSessionManagerProvider.get();
        activity.analyticsService = this.component.analyticsServiceProvider.get();
        activity.pushNotificationClickHandler = this.component.playbackProvider2.get();
        activity.placeholderHelper = this.component.placeholderHelperProvider.get();
        activity.accessibilityFeatureManager = this.component.imageFactoryProvider.get();
        activity.preferencesEndPoint = this.component.preferenceStoreProvider.get();
        // Only the provider itself is stored here and get() is not called, so the feature manager
        // is resolved only when code reading featureManagerProvider asks for it.
        activity.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(this.component);
    }
}
