package com.minonia.android.features.highlights;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.minonia.android.util.Logger;

import app.analytics5.AnalyticsService;
import app.inject.clientsync.StoryDescriptionBuilder;
import app.localization.helper.CollectionPageFetcher;
import app.notification.NotificationFacade;
import apiconfig.FeatureChecker;

/**
 * Builds a new HighlightNotificationParserPolicy on each get call.
 */
public final class HighlightNotificationParserPolicy_Factory implements n50.d_2 {

    private final q50.a_2<Logger> loggerProvider;

    private final q50.a_2<NotificationFacade> jsonProvider;

    private final q50.a_2<Gson> gsonProvider;

    private final q50.a_2<AnalyticsService> descriptionProvider;

    private final q50.a_2<FeatureChecker> regeneratorProvider;

    private final q50.a_2<CollectionPageFetcher> policyProvider;

    private final q50.a_2<StoryDescriptionBuilder> parserProvider;

    private final q50.a_2<ThumbnailLoader> thumbnailProvider;

    public HighlightNotificationParserPolicy_Factory(q50.a_2<Logger> loggerProvider, q50.a_2<NotificationFacade> jsonProvider, q50.a_2<Gson> gsonProvider, q50.a_2<AnalyticsService> descriptionProvider, q50.a_2<FeatureChecker> regeneratorProvider, q50.a_2<CollectionPageFetcher> policyProvider, q50.a_2<StoryDescriptionBuilder> parserProvider, q50.a_2<ThumbnailLoader> thumbnailProvider) {
        this.loggerProvider = loggerProvider;
        this.jsonProvider = jsonProvider;
        this.gsonProvider = gsonProvider;
        this.descriptionProvider = descriptionProvider;
        this.regeneratorProvider = regeneratorProvider;
        this.policyProvider = policyProvider;
        this.parserProvider = parserProvider;
        this.thumbnailProvider = thumbnailProvider;
    }

    @Override
    public HighlightNotificationParserPolicy get() {
        // Every provider is resolved here except regeneratorProvider, which is passed through so
        // the FeatureChecker is fetched later. Field names do not follow types (jsonProvider holds
        // a NotificationFacade, descriptionProvider an AnalyticsService), so match arguments by
        // type.
        return new HighlightNotificationParserPolicy(loggerProvider.get(), jsonProvider.get(), gsonProvider.get(), descriptionProvider.get(), regeneratorProvider, policyProvider.get(), parserProvider.get(), thumbnailProvider.get());
    }
}
