package app.battery;

import android.content.Context;
import android.os.Looper;

import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.util.Logger;

import n50.d_2;

import app.feature.VersionChecks;
import measure.ValueProvider;
import q50.a_2;

/**
 * Each get() builds a new BatteryState and pulls every dependency from its provider at call time.
 */
public final class BatteryStateFactory implements d_2 {

    private final a_2<Context> contextProvider;
    private final a_2<Logger> loggerProvider;
    private final a_2<ValueProvider> networkStateProvider;
    private final a_2<Looper> looperProvider;
    private final a_2<VersionChecks> schedulerProvider;

    public BatteryStateFactory(final a_2<Context> contextProvider, final a_2<Logger> loggerProvider,
                                final a_2<ValueProvider> networkStateProvider, final a_2<Looper> looperProvider,
                                final a_2<VersionChecks> schedulerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.networkStateProvider = networkStateProvider;
        this.looperProvider = looperProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        // The argument order follows the BatteryState constructor, and the VersionChecks from
        // schedulerProvider goes last.
        return new BatteryState(contextProvider.get(), loggerProvider.get(),
                                 networkStateProvider.get(), looperProvider.get(),
                                 schedulerProvider.get());
    }
}
