/*
 * Dependency-injection factory that builds a new SimStateReceiver on every get() call. It pulls
 * the context, logger, looper, filter object and version checker from their providers in that
 * order and passes them straight to the constructor. The result is not registered yet; a caller
 * still has to call listen() on it.
 */
package app.events2;

import android.content.Context;
import android.os.Looper;

import app.feature.VersionChecks;
import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import app.producers.ProducedObject;

public final class SimStateReceiverFactory implements Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Looper> looperProvider;
    private final javax.inject.Provider<ProducedObject> filterConfigProvider;
    private final javax.inject.Provider<VersionChecks> stateHelperProvider;

    public SimStateReceiverFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<Looper> looperProvider, javax.inject.Provider<ProducedObject> filterConfigProvider, javax.inject.Provider<VersionChecks> stateHelperProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.looperProvider = looperProvider;
        this.filterConfigProvider = filterConfigProvider;
        this.stateHelperProvider = stateHelperProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        Logger logger = loggerProvider.get();
        // The receiver runs all listener adds, removals and notifications on the thread of the
        // looper chosen here.
        Looper looper = looperProvider.get();
        ProducedObject producedObject = filterConfigProvider.get();
        return new SimStateReceiver(context, logger, looper, producedObject, stateHelperProvider.get());
    }
}
