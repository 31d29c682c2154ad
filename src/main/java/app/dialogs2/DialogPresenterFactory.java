package app.dialogs2;

public final class DialogPresenterFactory implements n50.d_2 {
    private final q50.a_2<com.minonia.android.util.Logger> utilsProvider;
    private final q50.a_2<com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory> dialogFactoryProvider;
    private final q50.a_2<com.minonia.android.features.stories.builder.StoryBuilder> storyBuilderProvider;
    private final q50.a_2<app.service2.StoriesFeatureFlag> eventBusProvider;
    private final q50.a_2<features.ActivityLauncher2> permissionsProvider;
    private final q50.a_2<app.analytics5.AnalyticsService> localeProvider;
    private final q50.a_2<clock.TextComparator> analyticsProvider;
    private final q50.a_2<FileMenuCallback> activityProvider;
    private final q50.a_2<app.concurrency.DispatcherProvider> settingsProvider;

    public DialogPresenterFactory(q50.a_2<com.minonia.android.util.Logger> utilsProvider, q50.a_2<com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory> dialogFactoryProvider, q50.a_2<com.minonia.android.features.stories.builder.StoryBuilder> storyBuilderProvider, q50.a_2<app.service2.StoriesFeatureFlag> eventBusProvider, q50.a_2<features.ActivityLauncher2> permissionsProvider, q50.a_2<app.analytics5.AnalyticsService> localeProvider, q50.a_2<clock.TextComparator> analyticsProvider, q50.a_2<FileMenuCallback> activityProvider, q50.a_2<app.concurrency.DispatcherProvider> settingsProvider) {
        this.utilsProvider = utilsProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.storyBuilderProvider = storyBuilderProvider;
        this.eventBusProvider = eventBusProvider;
        this.permissionsProvider = permissionsProvider;
        this.localeProvider = localeProvider;
        this.analyticsProvider = analyticsProvider;
        this.activityProvider = activityProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // Arguments go in declared-type order: Logger, DialogFactory, StoryBuilder,
        // StoriesFeatureFlag, ActivityLauncher2, AnalyticsService, TextComparator,
        // FileMenuCallback, DispatcherProvider. The field names do not follow these types, so
        // match by type when editing. Every call resolves all nine and builds a new controller.
        return new StoryPlaybackController(
                this.utilsProvider.get(),
                this.dialogFactoryProvider.get(),
                this.storyBuilderProvider.get(),
                this.eventBusProvider.get(),
                this.permissionsProvider.get(),
                this.localeProvider.get(),
                this.analyticsProvider.get(),
                this.activityProvider.get(),
                this.settingsProvider.get()

        );
    }

}
