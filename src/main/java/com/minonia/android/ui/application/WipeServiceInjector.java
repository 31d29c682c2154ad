/*
 * Prepares a WipeService by running seven WipeServiceMembersInjector calls in a fixed order, each
 * taking one get() from a provider field of the shared application component.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.logout.WipeService;
import com.minonia.android.features.logout.WipeServiceMembersInjector;

import app.alarm.StorageUpgradeIntents;

import java.util.concurrent.ThreadFactory;

import dagger.android.AndroidInjector;

final class WipeServiceInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    WipeServiceInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // The cast fails with ClassCastException for any other object, before any member is set.
        WipeService comMinoniaAndroidFeaturesLogoutWipeService = (WipeService) instance;
        // Each get() runs at injection time, so an exception from one provider leaves the members
        // after it unset.
        WipeServiceMembersInjector.injectLogger(
                comMinoniaAndroidFeaturesLogoutWipeService,
                component.utilProvider.get());
        WipeServiceMembersInjector.injectAlarmHelper(
                comMinoniaAndroidFeaturesLogoutWipeService,
                component.storyAlarmSchedulerProvider.get());
        WipeServiceMembersInjector.injectFlashbackAlarmHolder(
                comMinoniaAndroidFeaturesLogoutWipeService,
                component.imageLoaderProvider.get());
        WipeServiceMembersInjector.injectForegroundNotifier(
                comMinoniaAndroidFeaturesLogoutWipeService,
                component.notificationFacadeProvider.get());
        WipeServiceMembersInjector.injectNabUtil(
                comMinoniaAndroidFeaturesLogoutWipeService,
                component.nabUtilProvider.get());
        WipeServiceMembersInjector.injectCacheManager(
                comMinoniaAndroidFeaturesLogoutWipeService,
                component.logoutHelperProvider.get());
        // The thread factory is fetched last; whether each WipeService gets its own depends on
        // what threadFactoryProvider returns per call.
        WipeServiceMembersInjector.injectThreadFactory(
                comMinoniaAndroidFeaturesLogoutWipeService,
                component.threadFactoryProvider.get());
    }
}
