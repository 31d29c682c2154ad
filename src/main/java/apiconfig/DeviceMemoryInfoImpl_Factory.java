/*
 * Dagger factory that constructs a fresh DeviceMemoryInfoImpl on each get(). It resolves all six
 * providers at call time and unboxes the screen layout Integer for the constructor's int
 * parameter.
 */
package apiconfig;

import android.app.ActivityManager;
import android.view.WindowManager;

import app.feature.DefaultHelper;
import app.feature.PMarker;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceMemoryInfoImpl_Factory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<DefaultHelper> settingsProvider;
    private final Provider<PMarker> storageProvider;
    /**
     * Supplies the WindowManager, which the constructor consults only when the device qualifies as
     * a large candidate.
     */
    private final Provider<WindowManager> windowManagerProvider;
    private final Provider<ActivityManager> activityManagerProvider;
    /**
     * Supplies the screenLayout bits used as the last constructor argument;
     * a null value fails when unboxed.
     */
    private final Provider<Integer> screenLayoutProvider;

    public DeviceMemoryInfoImpl_Factory(Provider<Logger> loggerProvider, Provider<DefaultHelper> settingsProvider, Provider<PMarker> storageProvider, Provider<WindowManager> windowManagerProvider, Provider<ActivityManager> activityManagerProvider, Provider<Integer> screenLayoutProvider) {
        this.loggerProvider = loggerProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.windowManagerProvider = windowManagerProvider;
        this.activityManagerProvider = activityManagerProvider;
        this.screenLayoutProvider = screenLayoutProvider;
    }

    public final Object get() {
        // Arguments follow constructor order. DeviceMemoryInfoImpl reads the data partition in its
        // constructor, so each call also queries the file system and fixes a new thumbnail size.
        return new DeviceMemoryInfoImpl(this.loggerProvider.get(), this.settingsProvider.get(), this.storageProvider.get(), this.windowManagerProvider.get(), this.activityManagerProvider.get(), this.screenLayoutProvider.get().intValue());
    }
}
