/*
 * Builds a new NetworkRequestHelper on each get() from a TaggingEnoughPeopleChecker, a
 * ConfigManager and a MostUsedTagsSource, all resolved at that moment.
 */
package com.minonia.android.search.glue;

public final class ObtaZoOnUserProfileExist implements dagger.internal.Factory {
    private final javax.inject.Provider<tagging.TaggingEnoughPeopleChecker> taggingEnoughPeopleCheckerProvider;
    private final javax.inject.Provider<apiconfig.ConfigManager> configManagerProvider;
    private final javax.inject.Provider<MostUsedTagsSource> mostUsedTagsSourceProvider;

    public ObtaZoOnUserProfileExist(
            javax.inject.Provider<tagging.TaggingEnoughPeopleChecker> taggingEnoughPeopleCheckerProvider,
            javax.inject.Provider<apiconfig.ConfigManager> configManagerProvider,
            javax.inject.Provider<MostUsedTagsSource> mostUsedTagsSourceProvider) {
        this.taggingEnoughPeopleCheckerProvider = taggingEnoughPeopleCheckerProvider;
        this.configManagerProvider = configManagerProvider;
        this.mostUsedTagsSourceProvider = mostUsedTagsSourceProvider;
    }

    @Override
    public final Object get() {
        // All three are resolved eagerly, left to right, so a failure in the checker's provider
        // stops the other two from being asked. The argument order must follow
        // NetworkRequestHelper's constructor.
        return new NetworkRequestHelper(
                taggingEnoughPeopleCheckerProvider.get(),
                configManagerProvider.get(),
                mostUsedTagsSourceProvider.get());
    }
}
