/*
 * Supplies a new EnhancedSearchImpl on each get() call, resolving the logger provider first and
 * then the config provider, and passing both results to the constructor.
 */
package app.di.dependency;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.minonia.android.util.Logger;

public final class DependencyFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<EnhancedSearchConfig> configProvider;

    public DependencyFactory(Provider<Logger> provider, Provider<EnhancedSearchConfig> provider2) {
        this.loggerProvider = provider;
        this.configProvider = provider2;
    }

    @Override
    public final Object get() {
        return new EnhancedSearchImpl(loggerProvider.get(), configProvider.get());
    }
}
