package com.minonia.android.ui.application;

import accessibility.AccessibilityAnnouncer;
import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.permission.activities.DisclosureActivity;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import dagger.android.AndroidInjector;
import app.ui.LinkTextHelper;
import permission.PermissionManager;
import preferences.PreferenceStore;
import javax.inject.Provider;
import app.background.BackgroundActionHandler;
import clock.TextComparator;

/**
 * Fills the fields of a DisclosureActivity from the application component. The cast on each line,
 * not the provider's name, fixes the value's type.
 */
final class DisclosureActivityInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    DisclosureActivityInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // Any other type throws ClassCastException, and a null instance throws
        // NullPointerException at the first assignment.
        DisclosureActivity activity = (DisclosureActivity)instance;
        // The config and permission managers are reached through accessors whose result is cast to
        // Provider before get() is called.
        activity.apiConfigManager = (SncConfigManager)((Provider)ApplicationComponentImpl.getApiConfigManagerProvider(this.component)).get();
        activity.nabUiUtils = (NabUiUtils)this.component.nabUiUtilsProvider.get();
        activity.permissionManager = (PermissionManager)((Provider)ApplicationComponentImpl.getPermissionManagerProvider(this.component)).get();
        activity.spanTokensHelper = (LinkTextHelper)this.component.activityFeatureProvider.get();
        activity.log = (Logger)this.component.utilProvider.get();
        activity.activityLauncher = (ActivityLauncher)this.component.activityLauncherProvider.get();
        activity.textUtils = (TextComparator)this.component.alertProvider.get();
        activity.nabUtil = (NabUtil)this.component.nabUtilProvider.get();
        activity.analyticsSessionManager = (AnalyticsSessionManager)this.component.analyticsSessionManagerProvider.get();
        activity.analyticsService = (AnalyticsService)this.component.analyticsServiceProvider.get();
        activity.pushNotificationClickHandler = (BackgroundActionHandler)this.component.playbackProvider2.get();
        activity.placeholderHelper = (AppLabelReplacer)this.component.placeholderHelperProvider.get();
        activity.accessibilityFeatureManager = (AccessibilityAnnouncer)this.component.imageFactoryProvider.get();
        activity.preferencesEndPoint = (PreferenceStore)this.component.preferenceStoreProvider.get();
        // The feature manager is stored as a provider and left unresolved, so the activity
        // controls when get() runs.
        activity.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(this.component);
    }
}
