package app.notification;

import android.content.Context;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.ui.nab.util.LocalContentsTaskFactory;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;

import apiconfig.FeatureChecker;

import app.analytics5.AnalyticsService;
import app.analytics5.AnalyticsSessionManager;
import app.autorestore.AutoRestoreService;
import app.drawable.DrawableBitmapConverter;
import app.gallery.StoryDescriptionHelper;
import app.image.ImageLoader;
import app.logout.LogOutTaskFactory;
import app.service2.ServicePreferenceStore;
import app.story.alarm.StoryAlarmScheduler;

import broadcast.LocalBroadcaster;

import app.producers.IntentFactory;

import preferences.PreferenceStore;

/**
 * Builds a new NabSyncNotifier on every get() call and caches nothing, so each call yields a
 * distinct notifier. All fields are final, so the set of providers is fixed once constructed.
 */
public final class SyncEngineFactory implements n50.d_2 {
    /**
     * Fields are identified by their type argument. Several names do not match the type they hold,
     * for example loggerProvider holds FeatureChecker.
     */
    private final q50.a_2<NabUtil> nabUtilProvider;
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<Logger> syncUtilProvider;
    private final q50.a_2<NotificationFacade> hostProvider;
    private final q50.a_2<StoryDescriptionHelper> reporterProvider;
    private final q50.a_2<FeatureChecker> loggerProvider;
    private final q50.a_2<DrawableBitmapConverter> cacheProvider;
    private final q50.a_2<SyncState> syncHandlerProvider;
    private final q50.a_2<AppLabelReplacer> uiUtilProvider;
    private final q50.a_2<IntentFactory> settingsProvider;
    private final q50.a_2<ImageLoader> clientProvider;
    private final q50.a_2<LocalBroadcaster> configProvider;
    private final q50.a_2<LogOutTaskFactory> encoderProvider;
    private final q50.a_2<AnalyticsService> storageProvider;
    private final q50.a_2<PreferenceStore> eventProvider;
    private final q50.a_2<StoryAlarmScheduler> accountProvider;
    private final q50.a_2<AnalyticsSessionManager> storeProvider;
    private final q50.a_2<LocalContentsTaskFactory> contentsTaskFactoryProvider;
    private final q50.a_2<DataConverter> utilsProvider;
    private final q50.a_2<NabSyncServiceHandlerFactory> handlerFactoryProvider;
    private final q50.a_2<ServicePreferenceStore> dataProvider;
    private final q50.a_2<AutoRestoreService> retryProvider;
    private final q50.a_2<JsonStore> jsonStoreProvider;

    /**
     * Arguments are stored without null checks. A null one throws NullPointerException only when
     * get() resolves it. For the four passed on unresolved, a null is handed to the notifier as
     * is.
     */
    public SyncEngineFactory(q50.a_2<Context> contextProvider, q50.a_2<Logger> syncUtilProvider, 
    q50.a_2<NotificationFacade> hostProvider, q50.a_2<FeatureChecker> loggerProvider,
                             q50.a_2<NabUtil> nabUtilProvider, q50.a_2<SyncState> syncHandlerProvider, 
                             q50.a_2<LocalContentsTaskFactory> contentsTaskFactoryProvider, q50.a_2<LogOutTaskFactory> encoderProvider, 
                             q50.a_2<NabSyncServiceHandlerFactory> handlerFactoryProvider, q50.a_2<PreferenceStore> eventProvider, 
                             q50.a_2<IntentFactory> settingsProvider, q50.a_2<LocalBroadcaster> configProvider, 
                             q50.a_2<StoryDescriptionHelper> reporterProvider, q50.a_2<AnalyticsService> storageProvider, 
                             q50.a_2<AnalyticsSessionManager> storeProvider, q50.a_2<JsonStore> jsonStoreProvider,
                             q50.a_2<DrawableBitmapConverter> cacheProvider, 
                             q50.a_2<ImageLoader> clientProvider, q50.a_2<StoryAlarmScheduler> accountProvider,
                             q50.a_2<ServicePreferenceStore> dataProvider, 
                             q50.a_2<DataConverter> utilsProvider, 
                             q50.a_2<AutoRestoreService> retryProvider, q50.a_2<AppLabelReplacer> uiUtilProvider) {
        this.contextProvider = contextProvider;
        this.syncUtilProvider = syncUtilProvider;
        this.hostProvider = hostProvider;
        this.loggerProvider = loggerProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.syncHandlerProvider = syncHandlerProvider;
        this.contentsTaskFactoryProvider = contentsTaskFactoryProvider;
        this.encoderProvider = encoderProvider;
        this.handlerFactoryProvider = handlerFactoryProvider;
        this.eventProvider = eventProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.reporterProvider = reporterProvider;
        this.storageProvider = storageProvider;
        this.storeProvider = storeProvider;
        this.jsonStoreProvider = jsonStoreProvider;
        this.cacheProvider = cacheProvider;
        this.clientProvider = clientProvider;
        this.accountProvider = accountProvider;
        this.dataProvider = dataProvider;
        this.utilsProvider = utilsProvider;
        this.retryProvider = retryProvider;
        this.uiUtilProvider = uiUtilProvider;
    }

    @Override
    public final Object get() {
        // Argument order must follow NabSyncNotifier's constructor, not this class's field or
        // parameter order. Most providers are resolved here, at call time. loggerProvider,
        // encoderProvider, handlerFactoryProvider and retryProvider are passed unresolved, so the
        // notifier decides when, or whether, to fetch them.
        return new NabSyncNotifier(contextProvider.get(), syncUtilProvider.get(), hostProvider.get(),
                loggerProvider, nabUtilProvider.get(), syncHandlerProvider.get(), contentsTaskFactoryProvider.get(),
                encoderProvider, handlerFactoryProvider, eventProvider.get(), settingsProvider.get(),
                configProvider.get(), reporterProvider.get(), storageProvider.get(), storeProvider.get(),
                jsonStoreProvider.get(), cacheProvider.get(), clientProvider.get(),
                accountProvider.get(), dataProvider.get(),
                utilsProvider.get(),
                retryProvider, uiUtilProvider.get());
    }
}
