/*
 * Dagger factory that builds a new FileUriHelper on every get() call. Each call asks all six
 * providers for a value, but only the Context, IntentFactory, FileFactory and Logger are passed on
 * to the helper.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import app.feature.VersionChecks;
import app.holder2.ObjectFactory;
import app.providers.FileFactory;
import com.minonia.android.util.Logger;
import app.producers.IntentFactory;

public final class FileUriHelperFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<VersionChecks> prefsProvider;
    private final javax.inject.Provider<ObjectFactory> configProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<IntentFactory> pathProvider;
    private final javax.inject.Provider<FileFactory> fileFactoryProvider;
    private final javax.inject.Provider<Logger> loggerProvider;

    public FileUriHelperFactory(javax.inject.Provider<VersionChecks> prefsProvider,
                                javax.inject.Provider<ObjectFactory> configProvider,
                                javax.inject.Provider<Context> contextProvider,
                                javax.inject.Provider<IntentFactory> pathProvider,
                                javax.inject.Provider<FileFactory> fileFactoryProvider,
                                javax.inject.Provider<Logger> provider) {
        this.prefsProvider = prefsProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.pathProvider = pathProvider;
        this.fileFactoryProvider = fileFactoryProvider;
        this.loggerProvider = provider;
    }

    /**
     * No instance is cached, so each call returns a separate FileUriHelper built from whatever the
     * providers give at that moment.
     */
    @Override
    public Object get() {
        prefsProvider.get();
        configProvider.get();
        // Arguments follow FileUriHelper's constructor order: pathProvider's IntentFactory becomes
        // uriBuilder, and fileFactoryProvider's FileFactory becomes pathResolver.
        return new FileUriHelper(contextProvider.get(), pathProvider.get(),
                fileFactoryProvider.get(), loggerProvider.get());

    }


}
