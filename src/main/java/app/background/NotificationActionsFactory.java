package app.background;

import android.content.Context;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AlarmScheduler;
import com.bridato.syncdrive.android.ui.cast.CastSessionController;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;

import app.story.alarm.StoryAlarmScheduler;
import app.analytics5.AnalyticsService;
import compose.injection.CloudForLifeRouter;
import app.producers.IntentFactory;
import preferences.PreferenceStore;

/**
 * Builds a new NotificationActions on every get(). All eleven providers are resolved at that
 * moment, so each instance holds whatever the providers return at that time.
 */
public final class NotificationActionsFactory implements n50.d_2 {

    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<AnalyticsService> analyticsServiceProvider;
    private final q50.a_2<StoryAlarmScheduler> storyAlarmSchedulerProvider;
    private final q50.a_2<AlarmScheduler> alarmSchedulerProvider;
    private final q50.a_2<ActivityLauncher> activityLauncherProvider;
    private final q50.a_2<IntentFactory> intentFactoryProvider;
    private final q50.a_2<CastSessionController> castManagerProvider;
    private final q50.a_2<BackgroundActionHandler> backgroundActionHandlerProvider;
    private final q50.a_2<NabUtil> nabUtilProvider;
    private final q50.a_2<CloudForLifeRouter> cloudForLifeRouterProvider;
    private final q50.a_2<PreferenceStore> preferenceStoreProvider;

    public NotificationActionsFactory(
            q50.a_2<Context> contextProvider,
            q50.a_2<AnalyticsService> analyticsServiceProvider,
            q50.a_2<StoryAlarmScheduler> storyAlarmSchedulerProvider,
            q50.a_2<AlarmScheduler> alarmSchedulerProvider,
            q50.a_2<ActivityLauncher> activityLauncherProvider,
            q50.a_2<IntentFactory> intentFactoryProvider,
            q50.a_2<CastSessionController> castManagerProvider,
            q50.a_2<BackgroundActionHandler> backgroundActionHandlerProvider,
            q50.a_2<NabUtil> nabUtilProvider,
            q50.a_2<CloudForLifeRouter> cloudForLifeRouterProvider,
            q50.a_2<PreferenceStore> preferenceStoreProvider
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
        // Arguments follow the NotificationActions constructor order, not the field order. In that
        // order AnalyticsService comes second, right after Context. Any new parameter must be
        // added in the same position in both places.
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
