package com.minonia.android.search.glue;

public final class ObtaZoOnUserProfileExist implements n50.d_2 {
    private final q50.a_2<tagging.TaggingEnoughPeopleChecker> taggingEnoughPeopleCheckerProvider;
    private final q50.a_2<apiconfig.ConfigManager> configManagerProvider;
    private final q50.a_2<MostUsedTagsSource> mostUsedTagsSourceProvider;

    public ObtaZoOnUserProfileExist(
            q50.a_2<tagging.TaggingEnoughPeopleChecker> taggingEnoughPeopleCheckerProvider,
            q50.a_2<apiconfig.ConfigManager> configManagerProvider,
            q50.a_2<MostUsedTagsSource> mostUsedTagsSourceProvider) {
        this.taggingEnoughPeopleCheckerProvider = taggingEnoughPeopleCheckerProvider;
        this.configManagerProvider = configManagerProvider;
        this.mostUsedTagsSourceProvider = mostUsedTagsSourceProvider;
    }

    @Override
    public final Object get() {
        // Builds a new NetworkRequestHelper per call. All three dependencies are resolved now, so
        // the helper holds fixed instances rather than sources.
        return new NetworkRequestHelper(
                taggingEnoughPeopleCheckerProvider.get(),
                configManagerProvider.get(),
                mostUsedTagsSourceProvider.get());
    }
}
