/*
 * Dagger factory that builds a new StoryPlaybackController on each get call. Unlike the factories
 * that pass method references, it resolves all nine providers at once, and each field holds the
 * type shown in its declaration.
 */
package app.dialogs2;

public final class DialogPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<com.minonia.android.util.Logger> utilsProvider;
    private final javax.inject.Provider<com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<com.minonia.android.features.stories.builder.StoryBuilder> storyBuilderProvider;
    /**
     * Supplies the StoriesFeatureFlag, the fourth constructor argument.
     */
    private final javax.inject.Provider<app.service2.StoriesFeatureFlag> eventBusProvider;
    /**
     * Supplies the ActivityLauncher2, the fifth argument.
     */
    private final javax.inject.Provider<features.ActivityLauncher2> permissionsProvider;
    /**
     * Supplies the AnalyticsService, the sixth argument.
     */
    private final javax.inject.Provider<app.analytics5.AnalyticsService> localeProvider;
    /**
     * Supplies the TextComparator, the seventh argument.
     */
    private final javax.inject.Provider<clock.TextComparator> analyticsProvider;
    /**
     * Supplies the FileMenuCallback, the eighth argument.
     */
    private final javax.inject.Provider<FileMenuCallback> activityProvider;
    /**
     * Supplies the DispatcherProvider, the ninth and last argument.
     */
    private final javax.inject.Provider<app.concurrency.DispatcherProvider> settingsProvider;

    public DialogPresenterFactory(javax.inject.Provider<com.minonia.android.util.Logger> utilsProvider, javax.inject.Provider<com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory> dialogFactoryProvider, javax.inject.Provider<com.minonia.android.features.stories.builder.StoryBuilder> storyBuilderProvider, javax.inject.Provider<app.service2.StoriesFeatureFlag> eventBusProvider, javax.inject.Provider<features.ActivityLauncher2> permissionsProvider, javax.inject.Provider<app.analytics5.AnalyticsService> localeProvider, javax.inject.Provider<clock.TextComparator> analyticsProvider, javax.inject.Provider<FileMenuCallback> activityProvider, javax.inject.Provider<app.concurrency.DispatcherProvider> settingsProvider) {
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
        // Each provider is resolved once, in field order, and the results are passed by position.
        // Reordering these lines changes which dependency reaches which controller parameter.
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
