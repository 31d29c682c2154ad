/*
 * Builds a new FlashbackViewModelFactory around a FlashbackViewModel that is resolved from its
 * provider on every get() call. Each factory therefore receives an instance that already exists,
 * not the provider.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.models;

import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.viewmodel.FlashbackViewModel;

public final class FlashbackViewModelFactoryFactory implements dagger.internal.Factory
{
    private final javax.inject.Provider<FlashbackViewModel> viewModelProvider;

    public FlashbackViewModelFactoryFactory(javax.inject.Provider<FlashbackViewModel> viewModel)
    {
        this.viewModelProvider = viewModel;
    }

    @Override
    public final Object get()
    {
        FlashbackViewModel arg0 = this.viewModelProvider.get();
        return new FlashbackViewModelFactory(arg0);
    }
}
