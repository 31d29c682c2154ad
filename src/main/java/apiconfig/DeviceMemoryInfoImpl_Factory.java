package apiconfig;

import android.app.ActivityManager;
import android.view.WindowManager;

import app.feature.DefaultHelper;
import app.feature.PMarker;

import com.minonia.android.util.Logger;

import n50.d_2;
import q50.a_2;

/**
 * Creates a new DeviceMemoryInfoImpl on every get(), so each instance measures storage and RAM on
 * its own.
 */
public final class DeviceMemoryInfoImpl_Factory implements d_2 {
    private final a_2<Logger> loggerProvider;
    private final a_2<DefaultHelper> settingsProvider;
    private final a_2<PMarker> storageProvider;
    private final a_2<WindowManager> windowManagerProvider;
    private final a_2<ActivityManager> activityManagerProvider;
    /**
     * Despite its name, this supplies the screenLayout bits used as the last constructor argument;
     * a null value fails when unboxed.
     */
    private final a_2<Integer> thumbnailSizeProvider;

    public DeviceMemoryInfoImpl_Factory(a_2<Logger> loggerProvider, a_2<DefaultHelper> settingsProvider, a_2<PMarker> storageProvider, a_2<WindowManager> windowManagerProvider, a_2<ActivityManager> activityManagerProvider, a_2<Integer> thumbnailSizeProvider) {
        this.loggerProvider = loggerProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.windowManagerProvider = windowManagerProvider;
        this.activityManagerProvider = activityManagerProvider;
        this.thumbnailSizeProvider = thumbnailSizeProvider;
    }

    public final Object get() {
        return new DeviceMemoryInfoImpl(this.loggerProvider.get(), this.settingsProvider.get(), this.storageProvider.get(), this.windowManagerProvider.get(), this.activityManagerProvider.get(), this.thumbnailSizeProvider.get().intValue());
    }
}
