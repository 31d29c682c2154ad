/*
 * Dagger factory whose get builds a new RcsMessageHelper. It resolves the AuthenticationStorage,
 * logger, content resolver and ObjectFactory providers at call time and passes them in the same
 * order the constructor receives them.
 */
package app.rcs.state;

import android.content.ContentResolver;

import app.holder2.ObjectFactory;
import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RcsMessageHandlerProvider implements Factory {
    /**
     * Supplies the concrete AuthenticationStorage, not just its RcsFeatureFlags interface.
     */
    private final Provider<AuthenticationStorage> featureFlagsProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ObjectFactory> rcsConfigProvider;
    private final Provider<ContentResolver> resolverProvider;

    public RcsMessageHandlerProvider(Provider<AuthenticationStorage> provider, Provider<Logger> provider2, Provider<ContentResolver> provider3, Provider<ObjectFactory> provider4) {
        this.featureFlagsProvider = provider;
        this.loggerProvider = provider2;
        this.resolverProvider = provider3;
        this.rcsConfigProvider = provider4;
    }

    @Override
    public final Object get() {
        return new RcsMessageHelper(this.featureFlagsProvider.get(), this.loggerProvider.get(), this.resolverProvider.get(), this.rcsConfigProvider.get());
    }
}
