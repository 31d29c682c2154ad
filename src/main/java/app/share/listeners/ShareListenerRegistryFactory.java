/*
 * Creates a new ShareListenerRegistry on each get() by resolving the logger, preference store and
 * Placeholder providers in that order and passing them by position. A null Placeholder makes the
 * registry's constructor throw.
 */
package app.share.listeners;

import app.feature.Placeholder;

import com.minonia.android.util.Logger;

import preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareListenerRegistryFactory implements Factory {
    private final Provider<PreferenceStore> eventLoggerProvider;
    /**
     * Named for a scheduler but supplies the Placeholder, the registry's third argument.
     */
    private final Provider<Placeholder> schedulerProvider;
    private final Provider<Logger> utilProvider;

    public ShareListenerRegistryFactory(Provider<Logger> utilProvider, Provider<PreferenceStore> eventLoggerProvider, Provider<Placeholder> schedulerProvider) {
        this.utilProvider = utilProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        return new ShareListenerRegistry(this.utilProvider.get(), this.eventLoggerProvider.get(), this.schedulerProvider.get());
    }
}
