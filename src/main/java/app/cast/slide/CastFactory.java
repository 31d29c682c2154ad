package app.cast.slide;

import android.app.ActivityManager;
import android.content.Context;

import app.cast.DeviceRouter;
import app.media.list.DescriptionMapper;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.util.Logger;
import app.producers.IntentFactory;
import q50.a_2;

/**
 * Factory for CastSessionController that holds only providers. Nothing is fetched from them until
 * get() is called.
 */
public final class CastFactory implements n50.d_2 {
    private final a_2<Logger> loggerProvider;
    private final a_2<DeviceRouter> castSettingsProvider;
    private final a_2<DescriptionMapper> castStateStoreProvider;
    private final a_2<SncConfigManager> analyticsTrackerProvider;
    private final a_2<IntentFactory> castSessionProvider;
    private final a_2<Context> contextProvider;
    private final a_2<ActivityManager> activityManagerProvider;
    private final a_2<ServiceHelper> serviceHelperProvider;
    private final a_2<FileFormatHelper> mediaSettingsProvider;

    public CastFactory(
            a_2<Logger> loggerProvider,
            a_2<DeviceRouter> castSettingsProvider,
            a_2<DescriptionMapper> castStateStoreProvider,
            a_2<SncConfigManager> analyticsTrackerProvider,
            a_2<IntentFactory> castSessionProvider,
            a_2<Context> contextProvider,
            a_2<ActivityManager> activityManagerProvider,
            a_2<ServiceHelper> serviceHelperProvider,
            a_2<FileFormatHelper> mediaSettingsProvider) {
        this.loggerProvider = loggerProvider;
        this.castSettingsProvider = castSettingsProvider;
        this.castStateStoreProvider = castStateStoreProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.castSessionProvider = castSessionProvider;
        this.contextProvider = contextProvider;
        this.activityManagerProvider = activityManagerProvider;
        this.serviceHelperProvider = serviceHelperProvider;
        this.mediaSettingsProvider = mediaSettingsProvider;
    }

    /**
     * Builds a new controller on every call and asks each provider for a fresh value each time.
     * Arguments are passed by position, so their order must keep matching the
     * CastSessionController constructor.
     */
    @Override
    public CastSessionController get() {
        return new CastSessionController(
                loggerProvider.get(),
                castSettingsProvider.get(),
                castStateStoreProvider.get(),
                analyticsTrackerProvider.get(),
                castSessionProvider.get(),
                contextProvider.get(),
                activityManagerProvider.get(),
                serviceHelperProvider.get(),
                mediaSettingsProvider.get());
    }
}
