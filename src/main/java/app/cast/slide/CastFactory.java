/*
 * A Dagger factory that builds a new CastSessionController on each get() call. It resolves all
 * nine dependencies from their providers at that moment. CastDialogFactory and CastSessionFactory
 * both consume a CastSessionController provider, which this class can back.
 */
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
import javax.inject.Provider;

public final class CastFactory implements dagger.internal.Factory {
    /**
     * As in the other factories, the field names differ from their types. Go by the Provider type
     * argument to see which constructor argument each field supplies.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<DeviceRouter> castSettingsProvider;
    private final Provider<DescriptionMapper> castStateStoreProvider;
    private final Provider<SncConfigManager> analyticsTrackerProvider;
    private final Provider<IntentFactory> castSessionProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ActivityManager> activityManagerProvider;
    private final Provider<ServiceHelper> serviceHelperProvider;
    private final Provider<FileFormatHelper> mediaSettingsProvider;

    public CastFactory(
            Provider<Logger> loggerProvider,
            Provider<DeviceRouter> castSettingsProvider,
            Provider<DescriptionMapper> castStateStoreProvider,
            Provider<SncConfigManager> analyticsTrackerProvider,
            Provider<IntentFactory> castSessionProvider,
            Provider<Context> contextProvider,
            Provider<ActivityManager> activityManagerProvider,
            Provider<ServiceHelper> serviceHelperProvider,
            Provider<FileFormatHelper> mediaSettingsProvider) {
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

    @Override
    public CastSessionController get() {
        // The providers are resolved in the order CastSessionController's constructor takes them:
        // logger, device router, description mapper, config manager, intent factory, context,
        // activity manager, service helper, file format helper. Swapping two providers of
        // different types would not compile, but this order is the one to keep.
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
