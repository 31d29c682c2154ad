/*
 * Wraps a BackUpStatusCardViewModel in a new BackUpStatusCardViewModelFactory on each get() call.
 * The view model is taken from its provider at once rather than deferred, so each factory holds
 * one concrete instance.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.models;

import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.backupstatus.viewmodel.BackUpStatusCardViewModel;

public final class BackUpStatusCardViewModelFactoryFactory implements dagger.internal.Factory
{
    private final javax.inject.Provider<BackUpStatusCardViewModel> viewModelProvider;

    public BackUpStatusCardViewModelFactoryFactory(javax.inject.Provider<BackUpStatusCardViewModel> viewModel)
    {
        this.viewModelProvider = viewModel;
    }

    @Override
    public final Object get()
    {
        BackUpStatusCardViewModel arg0 = this.viewModelProvider.get();
        return new BackUpStatusCardViewModelFactory(arg0);
    }
}
