/*
 * Assembles the list of analytics services. The Localytics service always comes first, and the
 * tagger is appended only when the "SIPAnalyticsEnabled" feature is on, so the list holds one or
 * two entries. A new ArrayList is built on each call.
 */
package com.bridato.syncdrive.android.ui.application;

import app.analytics.AnalyticsTagger;
import com.minonia.android.analytics.service.localytics.LocalyticsService;
import apiconfig.FeatureChecker;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.analytics5.AnalyticsService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ListProvider implements Factory {
    private final AppModule module;
    private final Provider<FeatureChecker> settingsProvider;
    private final Provider<LocalyticsService> analyticsProvider;
    private final Provider<AnalyticsTagger> sipProvider;

    public ListProvider(AppModule module, Provider<FeatureChecker> settingsProvider, Provider<LocalyticsService> analyticsProvider, Provider<AnalyticsTagger> sipProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.sipProvider = sipProvider;
    }

    @Override
    public final Object get() {
        // This local shadows the field of the same name; the field itself is used only on the
        // right-hand side.
        LocalyticsService analyticsProvider = this.analyticsProvider.get();

        Objects.requireNonNull(module);

        FeatureChecker settingsManager = settingsProvider.get();
        List<AnalyticsService> list = new ArrayList<>();
        list.add(analyticsProvider);
        // When the flag is off, the tagger provider is never asked, so no tagger is created.
        if (settingsManager.isFeatureEnabled("SIPAnalyticsEnabled")) {
            AnalyticsTagger sip = sipProvider.get();
            list.add(sip);
        }
        return list;
    }
}
