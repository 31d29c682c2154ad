/*
 * Dagger factory whose get returns the SyncClient from its provider and throws
 * NullPointerException if that client is null. The stored module is only null-checked, never
 * called.
 */
package syncmodule;

import androidx.compose.ui.text.p_2;

import java.util.Objects;

import app.sync7.SyncClient;
import dagger.internal.Factory;

public final class TextProviderFactory implements Factory {
    private final p_2 composeTextProvider;
    private final javax.inject.Provider<SyncClient> serviceProvider;

    public TextProviderFactory(p_2 module, javax.inject.Provider<SyncClient> provider) {
        this.composeTextProvider = module;
        this.serviceProvider = provider;
    }

    @Override
    public final Object get() {
        // The provider is called afresh on each get, so the provider alone decides how the client
        // is scoped.
        SyncClient syncClient = this.serviceProvider.get();
        p_2 module = this.composeTextProvider;
        Objects.requireNonNull(module);
        return Objects.requireNonNull(syncClient, "Cannot return null from a non-@Nullable @Provides method");
    }
}
