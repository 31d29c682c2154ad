package com.minonia.android.features.uxrefreshia.lorsavex.topbaractions;

import android.content.Context;

import app.analytics5.AnalyticsService;

import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;

import n50.d_2;

import q50.a_2;

public final class TopBarActivityCapabilityProvider implements d_2 {
    private final a_2<Context> contextProvider;
    private final a_2<ActivityLauncher> activityLauncherProvider;
    private final a_2<AnalyticsService> navigationHandlerProvider;

    public TopBarActivityCapabilityProvider(a_2<Context> contextProvider, a_2<ActivityLauncher> activityLauncherProvider, a_2<AnalyticsService> navigationHandlerProvider) {
        super();
        this.contextProvider = contextProvider;
        this.activityLauncherProvider = activityLauncherProvider;
        this.navigationHandlerProvider = navigationHandlerProvider;
    }

    /**
     * The returned object is a TopBarActionClickHandler. All three holders are resolved left to
     * right on each call, and nothing is kept between calls.
     */
    @Override
    public final Object get() {
        return new TopBarActionClickHandler(contextProvider.get(), activityLauncherProvider.get(), navigationHandlerProvider.get());
    }
}
