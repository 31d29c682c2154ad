/*
 * Dependency-injection factory that builds a new ParamsStore from the context and logger providers
 * on every get call; the store keeps only the application context.
 */
package app.feedback3;

import android.content.Context;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ParamsStoreFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;

    public ParamsStoreFactory(Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        return new ParamsStore(this.contextProvider.get(), this.loggerProvider.get());
    }
}
