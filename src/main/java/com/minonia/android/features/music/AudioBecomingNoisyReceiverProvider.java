/*
 * Dagger Factory that builds a new AudioBecomingNoisyReceiver on each get() call, reading every
 * dependency from its provider at that moment.
 */
package com.minonia.android.features.music;

import android.content.Context;
import android.os.Looper;

import app.feature.VersionChecks;
import platform.Registrar;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AudioBecomingNoisyReceiverProvider implements Factory<AudioBecomingNoisyReceiver> {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<Looper> looperProvider;
    private final Provider<Registrar> busProvider;
    private final Provider<VersionChecks> settingsProvider;

    public AudioBecomingNoisyReceiverProvider(Provider<Context> contextProvider,
            Provider<Logger> loggerProvider,
            Provider<Looper> looperProvider,
            Provider<Registrar> busProvider,
            Provider<VersionChecks> settingsProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.looperProvider = looperProvider;
        this.busProvider = busProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Each call returns a fresh receiver rather than a shared one, so code that registers one and
     * adds listeners to another will not see broadcasts.
     */
    @Override
    public final AudioBecomingNoisyReceiver get() {
        Context context = contextProvider.get();
        Logger logger = loggerProvider.get();
        Looper looper = looperProvider.get();
        Registrar registrar = busProvider.get();
        VersionChecks versionChecks = settingsProvider.get();

        // The receiver keeps this context and registers against it when register() is called.
        return new AudioBecomingNoisyReceiver(context, logger, looper, registrar);

    }
}
