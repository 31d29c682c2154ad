package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import app.feature.VersionChecks;
import app.holder2.ObjectFactory;
import app.providers.FileFactory;
import com.minonia.android.util.Logger;
import app.producers.IntentFactory;

/**
 * Provider for FileUriHelper. It caches nothing, so every get() builds a new helper.
 */
public final class FileUriHelperFactory implements n50.d_2 {

    private final q50.a_2<VersionChecks> prefsProvider;
    private final q50.a_2<ObjectFactory> configProvider;
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<IntentFactory> pathProvider;
    private final q50.a_2<FileFactory> fileFactoryProvider;
    private final q50.a_2<Logger> loggerProvider;

    /**
     * The parameter order differs from FileUriHelper's constructor, which takes context, intent
     * factory, file factory, logger.
     */
    public FileUriHelperFactory(q50.a_2<VersionChecks> prefsProvider,
                                q50.a_2<ObjectFactory> configProvider,
                                q50.a_2<Context> contextProvider,
                                q50.a_2<IntentFactory> pathProvider,
                                q50.a_2<FileFactory> fileFactoryProvider,
                                q50.a_2<Logger> provider) {
        this.prefsProvider = prefsProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.pathProvider = pathProvider;
        this.fileFactoryProvider = fileFactoryProvider;
        this.loggerProvider = provider;
    }

    @Override
    public Object get() {
        prefsProvider.get();
        configProvider.get();
        // All four providers are resolved on every call, in constructor order.
        return new FileUriHelper(contextProvider.get(), pathProvider.get(),
                fileFactoryProvider.get(), loggerProvider.get());

    }


}
