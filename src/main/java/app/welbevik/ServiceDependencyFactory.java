/*
 * Dagger factory that builds a new WelbeVikNavigator from the injected intent factory each time
 * get is called, resolving the provider per call.
 */
package app.welbevik;

import app.producers.IntentFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceDependencyFactory implements Factory {

    private final Provider<IntentFactory> intentFactoryProvider;

    public ServiceDependencyFactory(final Provider<IntentFactory> intentFactory) {
        this.intentFactoryProvider = intentFactory;
    }

    @Override
    public WelbeVikNavigator get() {
        return new WelbeVikNavigator(intentFactoryProvider.get());
    }
}
