/*
 * Dagger factory that creates a new SyncNotifier on each get call, passing in the provided
 * Placeholder. The module is only null-checked, after the Placeholder has been fetched.
 */
package app.contacts.sync2;

import app.feature.Placeholder;
import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Objects;

public final class SyncNotifierProvider implements Factory<SyncNotifier> {
    private final SyncModule module;
    private final Provider<Placeholder> placeholder;
    public SyncNotifierProvider(SyncModule module, Provider<Placeholder> placeholder) {
        this.module = module;
        this.placeholder = placeholder;
    }
    public final SyncNotifier get() {
        final Placeholder placeholder = this.placeholder.get();
        Objects.requireNonNull(module);
        return new SyncNotifier(placeholder);
    }
}
