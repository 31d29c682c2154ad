/*
 * Dagger factory that builds a new SearchAssistantAction on every get() call, resolving the
 * ActivityWireframe and IntentFactory providers at that moment. The FeatureChecker provider is
 * handed over as a provider rather than as a resolved instance, which leaves the action to fetch
 * the checker itself.
 */
package app.assistant;

import apiconfig.FeatureChecker;

import navigation.ActivityWireframe;
import navigation.IntentFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CartCountProvider implements Factory {
    private final Provider<ActivityWireframe> printSessionProvider;
    private final Provider<IntentFactory> cartListenerProvider;
    private final Provider<FeatureChecker> cartCountSourceProvider;

    public CartCountProvider(Provider<ActivityWireframe> printSessionProvider, Provider<IntentFactory> cartListenerProvider,
            Provider<FeatureChecker> cartCountSourceProvider) {
        this.printSessionProvider = printSessionProvider;
        this.cartListenerProvider = cartListenerProvider;
        this.cartCountSourceProvider = cartCountSourceProvider;
    }

    @Override
	public final Object get() {
		return new SearchAssistantAction(this.printSessionProvider.get(), this.cartListenerProvider.get(), cartCountSourceProvider);
	}
}
