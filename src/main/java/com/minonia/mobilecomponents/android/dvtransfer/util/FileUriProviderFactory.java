package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.content.Context;

import app.feature.VersionChecks;
import app.holder2.ObjectFactory;

/**
 * Each get() builds a new FileUriProvider. Its arguments follow the constructor order of config,
 * options and context.
 */
public final class FileUriProviderFactory implements n50.d_2
{
    private final q50.a_2<VersionChecks> configProvider;
    private final q50.a_2<ObjectFactory> optionsProvider;
    private final q50.a_2<Context> contextProvider;

    public FileUriProviderFactory(
            final q50.a_2<VersionChecks> configProvider1,
            final q50.a_2<ObjectFactory> optionsProvider1,
            final q50.a_2<Context> contextProvider1)
    {
        configProvider = configProvider1;
        optionsProvider = optionsProvider1;
        contextProvider = contextProvider1;
    }

    @Override
    public final Object get()
    {
        return new FileUriProvider(configProvider.get(), optionsProvider.get(), contextProvider.get());
    }
}
