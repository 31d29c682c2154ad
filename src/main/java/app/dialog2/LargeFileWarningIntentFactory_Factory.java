/*
 * Dagger provider for LargeFileWarningIntentFactory: on each get() it pulls a Context, Logger and
 * SncConfigManager from its three providers and builds a new instance, so nothing is cached here
 * and every call yields a fresh factory.
 */
package app.dialog2;

import android.content.Context;

import com.minonia.android.util.Logger;

import apiconfig.SncConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LargeFileWarningIntentFactory_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<SncConfigManager> sizeInfoProvider;

    public LargeFileWarningIntentFactory_Factory(Provider<Context> contextProvider, Provider<Logger> loggerProvider, Provider<SncConfigManager> sizeInfoProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.sizeInfoProvider = sizeInfoProvider;
    }

    @Override
    public final Object get() {
        return new LargeFileWarningIntentFactory(contextProvider.get(), loggerProvider.get(), sizeInfoProvider.get());
    }
}
