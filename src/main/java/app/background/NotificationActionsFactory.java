/*
 * A Dagger factory that builds a new NotificationActions on each get() call from eleven providers.
 * Each provider is resolved at that moment, so the object gets whatever instances the providers
 * return then. The factory keeps no built instance between calls.
 */
package app.background;

import android.content.Context;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.FileUtils;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;

import app.story.alarm.StoryAlarmScheduler;
import app.analytics5.AnalyticsService;
import compose.injection.CloudForLifeRouter;
import app.producers.IntentFactory;
import preferences.PreferenceStore;

/**
 * Implements the raw Factory type, so get() returns Object and callers must cast the result to
 * NotificationActions.
 */
public final class NotificationActionsFactory implements dagger.internal.Factory {

    /**
     * Each field holds a provider, not an instance, so dependencies are looked up only when get()
     * runs.
     */
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<AnalyticsService> analyticsServiceProvider;
    private final javax.inject.Provider<StoryAlarmScheduler> storyAlarmSchedulerProvider;
    private final javax.inject.Provider<FileUtils> alarmSchedulerProvider;
    private final javax.inject.Provider<ActivityLauncher> activityLauncherProvider;
    private final javax.inject.Provider<IntentFactory> intentFactoryProvider;
    private final javax.inject.Provider<CastSessionController> castManagerProvider;
    private final javax.inject.Provider<BackgroundActionHandler> backgroundActionHandlerProvider;
    private final javax.inject.Provider<NabUtil> nabUtilProvider;
    private final javax.inject.Provider<CloudForLifeRouter> cloudForLifeRouterProvider;
    private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;

    /**
     * The constructor only stores the providers and calls none of them, so building the factory
     * creates no dependency.
     */
    public NotificationActionsFactory(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<AnalyticsService> analyticsServiceProvider,
            javax.inject.Provider<StoryAlarmScheduler> storyAlarmSchedulerProvider,
            javax.inject.Provider<FileUtils> alarmSchedulerProvider,
            javax.inject.Provider<ActivityLauncher> activityLauncherProvider,
            javax.inject.Provider<IntentFactory> intentFactoryProvider,
            javax.inject.Provider<CastSessionController> castManagerProvider,
            javax.inject.Provider<BackgroundActionHandler> backgroundActionHandlerProvider,
            javax.inject.Provider<NabUtil> nabUtilProvider,
            javax.inject.Provider<CloudForLifeRouter> cloudForLifeRouterProvider,
            javax.inject.Provider<PreferenceStore> preferenceStoreProvider
    ) {
        this.contextProvider = contextProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.storyAlarmSchedulerProvider = storyAlarmSchedulerProvider;
        this.alarmSchedulerProvider = alarmSchedulerProvider;
        this.activityLauncherProvider = activityLauncherProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.castManagerProvider = castManagerProvider;
        this.backgroundActionHandlerProvider = backgroundActionHandlerProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.cloudForLifeRouterProvider = cloudForLifeRouterProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    @Override
    public final Object get() {
        return new NotificationActions(
                contextProvider.get(),
                analyticsServiceProvider.get(),
                storyAlarmSchedulerProvider.get(),
                alarmSchedulerProvider.get(),
                activityLauncherProvider.get(),
                intentFactoryProvider.get(),
                castManagerProvider.get(),
                backgroundActionHandlerProvider.get(),
                nabUtilProvider.get(),
                cloudForLifeRouterProvider.get(),
                preferenceStoreProvider.get()
        );
    }
}
