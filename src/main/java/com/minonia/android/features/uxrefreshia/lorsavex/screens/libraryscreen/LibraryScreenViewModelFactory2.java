/*
 * Builds a LibraryScreenViewModel from six providers, resolving each once per get() call and
 * passing the results in constructor order: Application, SessionAutoFactory, VzNabUtil,
 * TrashCanApi, Logger and AnalyticsService. It keeps no state besides the providers.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen;

import android.app.Application;

import app.analytics5.AnalyticsService;

import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.minonia.android.util.Logger;

import trashcan.TrashCanApi;

import media.count.SessionAutoFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryScreenViewModelFactory2 implements Factory {

    private final Provider<Application> applicationProvider;

    /**
     * Field names here do not match their types; for example, navigatorProvider yields a
     * SessionAutoFactory and downloadProvider a TrashCanApi. Check the generic type before wiring
     * in a change.
     */
    private final Provider<SessionAutoFactory> navigatorProvider;

    private final Provider<VzNabUtil> nabUtilProvider;

    private final Provider<TrashCanApi> downloadProvider;

    private final Provider<Logger> utilsProvider;

    private final Provider<AnalyticsService> featureProvider;

    public LibraryScreenViewModelFactory2(Provider<Application> applicationProvider,
                                                 Provider<SessionAutoFactory> navigatorProvider,
                                                 Provider<VzNabUtil> nabUtilProvider,
                                                 Provider<TrashCanApi> downloadProvider,
                                                 Provider<Logger> utilsProvider,
                                                 Provider<AnalyticsService> featureProvider) {
        this.applicationProvider = applicationProvider;
        this.navigatorProvider = navigatorProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.downloadProvider = downloadProvider;
        this.utilsProvider = utilsProvider;
        this.featureProvider = featureProvider;
    }
    /**
     * Every call returns a new view model, and whether its dependencies are shared with other
     * instances depends on the providers' scopes.
     */
    @Override
    public final Object get() {
        return new LibraryScreenViewModel(applicationProvider.get(), navigatorProvider.get(),
                nabUtilProvider.get(), downloadProvider.get(), utilsProvider.get(), featureProvider.get());
    }
}
