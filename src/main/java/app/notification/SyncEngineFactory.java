/*
 * Builds a new NabSyncNotifier on each get() call from 23 providers captured by the constructor.
 * Most dependencies are resolved on the spot and passed positionally. Four are wrapped as method
 * references, so they are looked up only when the notifier calls them. Nothing is shared between
 * calls except what the providers themselves return.
 */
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
import app.story.alarm.StoryAlarmScheduler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.producers.IntentFactory;

import preferences.PreferenceStore;

/**
 * Raw dagger.internal.Factory, so get() returns Object and a caller wanting a NabSyncNotifier must
 * cast.
 */
public final class SyncEngineFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<NabUtil> nabUtilProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> syncUtilProvider;
    private final javax.inject.Provider<NotificationFacade> hostProvider;
    private final javax.inject.Provider<StoryDescriptionHelper> reporterProvider;
    /**
     * The name does not describe the contents: this field supplies a FeatureChecker, and it
     * reaches the notifier as a method reference.
     */
    private final javax.inject.Provider<FeatureChecker> loggerProvider;
    private final javax.inject.Provider<DrawableBitmapConverter> cacheProvider;
    private final javax.inject.Provider<SyncState> syncHandlerProvider;
    private final javax.inject.Provider<AppLabelReplacer> uiUtilProvider;
    private final javax.inject.Provider<IntentFactory> settingsProvider;
    /**
     * This is app.image.ImageLoader, a different type from the app.glide.remote.ImageLoader used
     * by the injector code.
     */
    private final javax.inject.Provider<ImageLoader> clientProvider;
    private final javax.inject.Provider<LocalBroadcastManager> configProvider;
    private final javax.inject.Provider<LogOutTaskFactory> encoderProvider;
    private final javax.inject.Provider<AnalyticsService> storageProvider;
    private final javax.inject.Provider<PreferenceStore> eventProvider;
    private final javax.inject.Provider<StoryAlarmScheduler> accountProvider;
    private final javax.inject.Provider<AnalyticsSessionManager> storeProvider;
    private final javax.inject.Provider<LocalContentsTaskFactory> contentsTaskFactoryProvider;
    private final javax.inject.Provider<DataConverter> utilsProvider;
    private final javax.inject.Provider<NabSyncServiceHandlerFactory> handlerFactoryProvider;
    /**
     * Written fully qualified because the imported PreferenceStore, supplied by eventProvider, is
     * the separate preferences.PreferenceStore type.
     */
    private final javax.inject.Provider<app.service2.PreferenceStore> dataProvider;
    private final javax.inject.Provider<AutoRestoreService> retryProvider;
    private final javax.inject.Provider<JsonStore> jsonStoreProvider;

    /**
     * Only stores the providers and resolves none, so the factory can be built before any
     * dependency can be created.
     */
    public SyncEngineFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger> syncUtilProvider, 
    javax.inject.Provider<NotificationFacade> hostProvider, javax.inject.Provider<FeatureChecker> loggerProvider,
                             javax.inject.Provider<NabUtil> nabUtilProvider, javax.inject.Provider<SyncState> syncHandlerProvider, 
                             javax.inject.Provider<LocalContentsTaskFactory> contentsTaskFactoryProvider, javax.inject.Provider<LogOutTaskFactory> encoderProvider, 
                             javax.inject.Provider<NabSyncServiceHandlerFactory> handlerFactoryProvider, javax.inject.Provider<PreferenceStore> eventProvider, 
                             javax.inject.Provider<IntentFactory> settingsProvider, javax.inject.Provider<LocalBroadcastManager> configProvider, 
                             javax.inject.Provider<StoryDescriptionHelper> reporterProvider, javax.inject.Provider<AnalyticsService> storageProvider, 
                             javax.inject.Provider<AnalyticsSessionManager> storeProvider, javax.inject.Provider<JsonStore> jsonStoreProvider,
                             javax.inject.Provider<DrawableBitmapConverter> cacheProvider, 
                             javax.inject.Provider<ImageLoader> clientProvider, javax.inject.Provider<StoryAlarmScheduler> accountProvider,
                             javax.inject.Provider<app.service2.PreferenceStore> dataProvider, 
                             javax.inject.Provider<DataConverter> utilsProvider, 
                             javax.inject.Provider<AutoRestoreService> retryProvider, javax.inject.Provider<AppLabelReplacer> uiUtilProvider) {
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
        // Unlike HighlightNotifierFactory, this factory passes the JsonStore as a constructor
        // argument instead of setting a field afterwards.
        this.jsonStoreProvider = jsonStoreProvider;
        this.cacheProvider = cacheProvider;
        this.clientProvider = clientProvider;
        this.accountProvider = accountProvider;
        this.dataProvider = dataProvider;
        this.utilsProvider = utilsProvider;
        this.retryProvider = retryProvider;
        this.uiUtilProvider = uiUtilProvider;
    }

    /**
     * Each call builds a fresh notifier; whether its dependencies are shared with earlier
     * notifiers depends on each provider's scope.
     */
    @Override
    public final Object get() {
        // Arguments are positional and do not always follow this constructor's order. Here the
        // ImageLoader comes before the DrawableBitmapConverter, although the factory takes them
        // the other way round, so any reordering must follow NabSyncNotifier's constructor.
        // loggerProvider::get, encoderProvider::get, handlerFactoryProvider::get and
        // retryProvider::get pass the lookup itself. Each call through such a reference calls that
        // provider's get() again, and this factory does not resolve those four itself.
        return new NabSyncNotifier(contextProvider.get(), syncUtilProvider.get(), hostProvider.get(),
                loggerProvider::get, nabUtilProvider.get(), syncHandlerProvider.get(), contentsTaskFactoryProvider.get(),
                encoderProvider::get, handlerFactoryProvider::get, eventProvider.get(), settingsProvider.get(),
                configProvider.get(), reporterProvider.get(), storageProvider.get(), storeProvider.get(),
                jsonStoreProvider.get(), clientProvider.get(), accountProvider.get(),
                dataProvider.get(), cacheProvider.get(),
                utilsProvider.get(),
                retryProvider::get, uiUtilProvider.get());
    }
}
