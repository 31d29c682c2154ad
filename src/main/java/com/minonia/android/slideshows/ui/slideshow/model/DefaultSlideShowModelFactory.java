/*
 * Creates a DefaultSlideShowModel on each get() from nine providers, among them the
 * AppCompatActivity, a SharedPreferences, the SlideShowRepository and the CoroutineDispatchers.
 * Every provider is read once per call, and only at that time. An instance built later can
 * therefore receive a different activity or preferences object if the providers return different
 * ones.
 */
package com.minonia.android.slideshows.ui.slideshow.model;

import app.dispatch3.CoroutineDispatchers;
import app.feature.Placeholder;
import app.slideshow4.SlideShowAnalytics;

import android.content.SharedPreferences;

import com.minonia.android.util.Logger;

import slideshow.SlideShowRepository;

public final class DefaultSlideShowModelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> utilityProvider;
    private final javax.inject.Provider<androidx.appcompat.app.AppCompatActivity> activityProvider;
    private final javax.inject.Provider<SlideShowLocaleHelper> localeProvider;
    /**
     * Holds the provider of SlideShowLocaleMapper, which is separate from localeProvider, the one
     * that yields SlideShowLocaleHelper; both are passed, the helper first.
     */
    private final javax.inject.Provider<SlideShowLocaleMapper> localeProviderFactory;
    private final javax.inject.Provider<SlideShowRepository> slideShowDaoProvider;
    private final javax.inject.Provider<SharedPreferences> preferencesProvider;
    private final javax.inject.Provider<SlideShowAnalytics> settingsProvider;
    private final javax.inject.Provider<CoroutineDispatchers> transferProvider;
    private final javax.inject.Provider<Placeholder> dialogProvider;

    public DefaultSlideShowModelFactory(javax.inject.Provider<Logger> utility, javax.inject.Provider<androidx.appcompat.app.AppCompatActivity> activity, javax.inject.Provider<SlideShowLocaleHelper> locale, javax.inject.Provider<SlideShowLocaleMapper> localeProvider, javax.inject.Provider<SlideShowRepository> slideShowDao,
            javax.inject.Provider<SharedPreferences> preferences, javax.inject.Provider<SlideShowAnalytics> settings, javax.inject.Provider<CoroutineDispatchers> transfer, javax.inject.Provider<Placeholder> dialog) {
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
        // Arguments keep the constructor's order; settingsProvider supplies the
        // SlideShowAnalytics, transferProvider the CoroutineDispatchers and dialogProvider the
        // Placeholder that is passed last.
        return new DefaultSlideShowModel(this.utilityProvider.get(), this.activityProvider.get(), this.localeProvider.get(), this.localeProviderFactory.get(), this.slideShowDaoProvider.get(), this.preferencesProvider.get(), this.settingsProvider.get(),
                this.transferProvider.get(), this.dialogProvider.get());
    }
}
