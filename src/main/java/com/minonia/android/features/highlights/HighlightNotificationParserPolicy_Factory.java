/*
 * Dagger factory that builds a new HighlightNotificationParserPolicy on each get(). Seven
 * dependencies are resolved at that moment, while the FeatureChecker is passed as a provider so
 * the policy fetches it only when it asks for it.
 */
package com.minonia.android.features.highlights;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.minonia.android.util.Logger;

import app.analytics5.AnalyticsService;
import app.inject.clientsync.StoryDescriptionBuilder;
import app.localization.helper.CollectionPageFetcher;
import app.notification.NotificationFacade;
import apiconfig.FeatureChecker;

public final class HighlightNotificationParserPolicy_Factory implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;

    /**
     * Field names here do not follow the types: jsonProvider yields a NotificationFacade and
     * regeneratorProvider a FeatureChecker, so match by type when changing the call in get().
     */
    private final javax.inject.Provider<NotificationFacade> jsonProvider;

    private final javax.inject.Provider<Gson> gsonProvider;

    private final javax.inject.Provider<AnalyticsService> descriptionProvider;

    private final javax.inject.Provider<FeatureChecker> regeneratorProvider;

    private final javax.inject.Provider<CollectionPageFetcher> policyProvider;

    private final javax.inject.Provider<StoryDescriptionBuilder> parserProvider;

    private final javax.inject.Provider<ThumbnailLoader> thumbnailProvider;

    public HighlightNotificationParserPolicy_Factory(javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<NotificationFacade> jsonProvider, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<AnalyticsService> descriptionProvider, javax.inject.Provider<FeatureChecker> regeneratorProvider, javax.inject.Provider<CollectionPageFetcher> policyProvider, javax.inject.Provider<StoryDescriptionBuilder> parserProvider, javax.inject.Provider<ThumbnailLoader> thumbnailProvider) {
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
        // The method reference wraps regeneratorProvider in a new javax.inject.Provider that
        // delegates each get to it, and the cast gives it that target type; passing
        // regeneratorProvider.get() instead would fix one FeatureChecker at construction time.
        return new HighlightNotificationParserPolicy(loggerProvider.get(), jsonProvider.get(), gsonProvider.get(), descriptionProvider.get(), (javax.inject.Provider<FeatureChecker>) regeneratorProvider::get, policyProvider.get(), parserProvider.get(), thumbnailProvider.get());
    }
}
