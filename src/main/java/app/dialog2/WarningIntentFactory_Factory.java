/*
 * Dagger provider that builds a new WarningIntentFactory from the current Context and Logger
 * providers on each get(); no instance is kept between calls.
 */
package app.dialog2;

import android.content.Context;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WarningIntentFactory_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;

    public WarningIntentFactory_Factory(Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        return new WarningIntentFactory(contextProvider.get(), loggerProvider.get());
    }
}
