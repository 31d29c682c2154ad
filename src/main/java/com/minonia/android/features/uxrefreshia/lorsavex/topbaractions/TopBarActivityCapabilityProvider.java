/*
 * Produces a new TopBarActionClickHandler on each get() call from a Context, an ActivityLauncher
 * and an AnalyticsService. The constructor only stores the three suppliers; get() resolves them
 * left to right, so a throwing Context supplier stops the call before the others are touched.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.topbaractions;

import android.content.Context;

import app.analytics5.AnalyticsService;

import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopBarActivityCapabilityProvider implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<ActivityLauncher> activityLauncherProvider;
    /**
     * Supplies the AnalyticsService that becomes the handler's third constructor argument.
     */
    private final Provider<AnalyticsService> navigationHandlerProvider;

    public TopBarActivityCapabilityProvider(Provider<Context> contextProvider, Provider<ActivityLauncher> activityLauncherProvider, Provider<AnalyticsService> navigationHandlerProvider) {
        super();
        this.contextProvider = contextProvider;
        this.activityLauncherProvider = activityLauncherProvider;
        this.navigationHandlerProvider = navigationHandlerProvider;
    }

    @Override
    public final Object get() {
        return new TopBarActionClickHandler(contextProvider.get(), activityLauncherProvider.get(), navigationHandlerProvider.get());
    }
}
