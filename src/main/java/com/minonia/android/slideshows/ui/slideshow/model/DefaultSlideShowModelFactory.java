package com.minonia.android.slideshows.ui.slideshow.model;

import app.dispatch3.CoroutineDispatchers;
import app.feature.Placeholder;
import app.slideshow4.SlideShowAnalytics;

import android.content.SharedPreferences;

import com.minonia.android.util.Logger;

import slideshow.SlideShowDao;

/**
 * Builds a DefaultSlideShowModel from nine providers, asking each one again on every get().
 */
public final class DefaultSlideShowModelFactory implements n50.d_2 {
    private final q50.a_2<Logger> utilityProvider;
    private final q50.a_2<androidx.appcompat.app.d_2> activityProvider;
    private final q50.a_2<SlideShowLocaleHelper> localeProvider;
    private final q50.a_2<SlideShowLocaleMapper> localeProviderFactory;
    private final q50.a_2<SlideShowDao> slideShowDaoProvider;
    private final q50.a_2<SharedPreferences> preferencesProvider;
    private final q50.a_2<SlideShowAnalytics> settingsProvider;
    private final q50.a_2<CoroutineDispatchers> transferProvider;
    private final q50.a_2<Placeholder> dialogProvider;

    public DefaultSlideShowModelFactory(q50.a_2<Logger> utility, q50.a_2<androidx.appcompat.app.d_2> activity, q50.a_2<SlideShowLocaleHelper> locale, q50.a_2<SlideShowLocaleMapper> localeProvider, q50.a_2<SlideShowDao> slideShowDao,
            q50.a_2<SharedPreferences> preferences, q50.a_2<SlideShowAnalytics> settings, q50.a_2<CoroutineDispatchers> transfer, q50.a_2<Placeholder> dialog) {
        this.utilityProvider = utility;
        this.activityProvider = activity;
        this.localeProvider = locale;
        this.localeProviderFactory = localeProvider;
        this.slideShowDaoProvider = slideShowDao;
        this.preferencesProvider = preferences;
        this.settingsProvider = settings;
        this.transferProvider = transfer;
        this.dialogProvider = dialog;
    }

    @Override
    public final Object get() {
        // Arguments follow the DefaultSlideShowModel constructor order. SlideShowLocaleHelper
        // comes before SlideShowLocaleMapper, and the mapper is held in localeProviderFactory.
        return new DefaultSlideShowModel(this.utilityProvider.get(), this.activityProvider.get(), this.localeProvider.get(), this.localeProviderFactory.get(), this.slideShowDaoProvider.get(), this.preferencesProvider.get(), this.settingsProvider.get(),
                this.transferProvider.get(), this.dialogProvider.get());
    }
}
