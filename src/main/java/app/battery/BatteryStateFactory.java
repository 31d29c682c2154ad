/*
 * Builds a new BatteryState on every get() call by taking one value from each of five injected
 * providers and passing them positionally to its constructor. The constructor only stores the
 * providers, so no dependency is resolved until get() runs, and each call resolves all five again.
 */
package app.battery;

import android.content.Context;
import android.os.Looper;

import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import app.feature.VersionChecks;
import measure.ValueProvider;
import javax.inject.Provider;

public final class BatteryStateFactory implements Factory {

    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ValueProvider> networkStateProvider;
    private final Provider<Looper> looperProvider;
    private final Provider<VersionChecks> schedulerProvider;

    /**
     * Argument order must stay aligned with the fields, since get() passes their values to
     * BatteryState in this same sequence.
     */
    public BatteryStateFactory(final Provider<Context> contextProvider, final Provider<Logger> loggerProvider,
                                final Provider<ValueProvider> networkStateProvider, final Provider<Looper> looperProvider,
                                final Provider<VersionChecks> schedulerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.networkStateProvider = networkStateProvider;
        this.looperProvider = looperProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        return new BatteryState(contextProvider.get(), loggerProvider.get(),
                                 networkStateProvider.get(), looperProvider.get(),
                                 schedulerProvider.get());
    }
}
