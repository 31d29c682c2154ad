package app.share.listeners;

import app.feature.Placeholder;

import com.minonia.android.util.Logger;

import preferences.PreferenceStore;

import n50.d_2;

import q50.a_2;

/**
 * Creates a new ShareListenerRegistry on every get(), with nothing cached here.
 */
public final class ShareListenerRegistryFactory implements d_2 {
    private final a_2<PreferenceStore> eventLoggerProvider;
    private final a_2<Placeholder> schedulerProvider;
    private final a_2<Logger> utilProvider;

    public ShareListenerRegistryFactory(a_2<Logger> utilProvider, a_2<PreferenceStore> eventLoggerProvider, a_2<Placeholder> schedulerProvider) {
        this.utilProvider = utilProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        // The argument order must stay Logger, PreferenceStore, Placeholder. A null Placeholder
        // from schedulerProvider makes the registry constructor throw.
        return new ShareListenerRegistry(this.utilProvider.get(), this.eventLoggerProvider.get(), this.schedulerProvider.get());
    }
}
