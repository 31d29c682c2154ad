/*
 * Dagger factory that builds a new PuzzleLauncherImpl on every get call, taking a ResultCallback2
 * and a Logger from its two injected providers each time instead of holding on to any instance.
 */
package app.tallavio;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import puzzle2.ResultCallback2;

import javax.inject.Provider;

public final class ServiceProvider implements Factory {

    private final Provider<ResultCallback2> configProvider;

    private final Provider<Logger> utilProvider;

    public ServiceProvider(Provider<ResultCallback2> provider, Provider<Logger> provider2) {
        this.configProvider = provider;
        this.utilProvider = provider2;
    }

    @Override
    public final Object get() {
        ResultCallback2 config = this.configProvider.get();
        Logger util = this.utilProvider.get();
        return new PuzzleLauncherImpl(config, util);
    }
}
