/*
 * Dagger factory that builds a new RamDescriptionContainerHandler on every get call and resolves
 * the logger and memory-info providers each time.
 */
package app.flashback2;

import com.minonia.android.util.Logger;
import apiconfig.DeviceMemoryInfo;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RamDescriptionContainerHandlerProvider implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<DeviceMemoryInfo> configProvider;

    public RamDescriptionContainerHandlerProvider(Provider<Logger> loggerProvider, Provider<DeviceMemoryInfo> configProvider) {
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // Returns Object because the raw Factory type is implemented, so callers must cast the
        // result.
        return new RamDescriptionContainerHandler(loggerProvider.get(), configProvider.get());
    }
}
