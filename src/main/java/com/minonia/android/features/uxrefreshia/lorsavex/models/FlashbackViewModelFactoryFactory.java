package com.minonia.android.features.uxrefreshia.lorsavex.models;

import com.minonia.android.features.uxrefreshia.lorsavex.screens.homescreen.flashback.viewmodel.FlashbackViewModel;

public final class FlashbackViewModelFactoryFactory implements n50.d_2
{
    private final q50.a_2<FlashbackViewModel> viewModelProvider;

    public FlashbackViewModelFactoryFactory(q50.a_2<FlashbackViewModel> viewModel)
    {
        this.viewModelProvider = viewModel;
    }

    /**
     * Each call resolves the view model at that moment and wraps it in a new
     * FlashbackViewModelFactory.
     */
    @Override
    public final Object get()
    {
        FlashbackViewModel arg0 = this.viewModelProvider.get();
        return new FlashbackViewModelFactory(arg0);
    }
}
