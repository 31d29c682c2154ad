/*
 * Dagger factory that builds a BackUpStatusViewModelImpl from a Logger, Resources, a
 * TopBarActionClickHandler, a BackUpStatusCardViewModel and a DispatcherProvider. Each get() call
 * resolves all five providers and creates a new view model, so separate callers never share one
 * instance.
 */
package com.minonia.android.features.backup.model;

import android.content.res.Resources;

import app.concurrency.DispatcherProvider;

import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.viewmodel.BackUpStatusCardViewModel;
import com.minonia.android.features.uxrefreshia.lorsavex.topbaractions.TopBarActionClickHandler;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BackUpStatusViewModelFactory implements Factory {

    private final Provider<Logger> utilProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<TopBarActionClickHandler> topBarActionsProvider;
    private final Provider<BackUpStatusCardViewModel> cardViewModelProvider;
    private final Provider<DispatcherProvider> featureProvider;

    /**
     * Parameter order fixes which provider lands in which field; featureProvider is the one that
     * supplies the DispatcherProvider.
     */
    public BackUpStatusViewModelFactory(Provider<Logger> utilProvider, Provider<Resources> resourcesProvider,
            Provider<TopBarActionClickHandler> topBarActionsProvider,
            Provider<BackUpStatusCardViewModel> cardViewModelProvider, Provider<DispatcherProvider> featureProvider) {
        this.utilProvider = utilProvider;
        this.resourcesProvider = resourcesProvider;
        this.topBarActionsProvider = topBarActionsProvider;
        this.cardViewModelProvider = cardViewModelProvider;
        this.featureProvider = featureProvider;
    }

    @Override
    public final Object get() {
        // Values are fetched and passed in the view model constructor's order: logger, resources,
        // top bar actions, card view model, dispatcher provider.
        Logger logger = utilProvider.get();
        Resources resources = resourcesProvider.get();
        TopBarActionClickHandler topBarActions = topBarActionsProvider.get();
        BackUpStatusCardViewModel cardViewModel = cardViewModelProvider.get();
        DispatcherProvider dispatcherProvider = featureProvider.get();
        return new BackUpStatusViewModelImpl(logger, resources, topBarActions,
                cardViewModel, dispatcherProvider);
    }
}
