/*
 * Dagger factory for HighlightsComponentFactory: it hands over the nine providers themselves, not
 * their values, so building the component factory resolves no dependency and values are fetched
 * later, on each create call. A new HighlightsComponentFactory is made on every get(), and its
 * constructor rejects a null provider with a NullPointerException.
 */
package com.minonia.android.features.highlights;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.features.flashbacks.FlashbackLogHolder;
import com.minonia.android.features.stories.builder.MediaItemBuilder;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;

import app.service2.ItemDao;
import app.service2.StoriesFeatureFlag;
import app.story.alarm.StoryAlarmScheduler;
import app.stories4.StoryDescriptionSource;

public final class HighlightsComponentFactory_Factory implements dagger.internal.Factory {

    private final javax.inject.Provider<ClientSyncManagerFactory> clientSyncProvider;

    private final javax.inject.Provider<StoriesFeatureFlag> highlightsProvider;

    private final javax.inject.Provider<MediaItemBuilder> mediaItemBuilderProvider;

    /**
     * Held as a provider and passed on as one; HighlightsComponentFactory wraps it again so the
     * ItemDao is fetched only by the generator.
     */
    private final javax.inject.Provider<ItemDao> flashbackProvider;

    private final javax.inject.Provider<FlashbackLogHolder> flashbackPolicyProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<StoryDescriptionSource> thumbnailPolicyProvider;

    private final javax.inject.Provider<NabUtil> nabUtilProvider;

    private final javax.inject.Provider<StoryAlarmScheduler> alarmSchedulerProvider;

    /**
     * Stores providers without null checks, so a null one is reported only when get() constructs
     * the HighlightsComponentFactory, with its position 1 to 9 as the index.
     */
    public HighlightsComponentFactory_Factory(javax.inject.Provider<ClientSyncManagerFactory> clientSyncProvider, javax.inject.Provider<StoriesFeatureFlag> highlightsProvider, javax.inject.Provider<MediaItemBuilder> mediaItemBuilderProvider, javax.inject.Provider<ItemDao> flashbackProvider, javax.inject.Provider<FlashbackLogHolder> flashbackPolicyProvider, javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<StoryDescriptionSource> thumbnailPolicyProvider, javax.inject.Provider<NabUtil> nabUtilProvider, javax.inject.Provider<StoryAlarmScheduler> alarmSchedulerProvider) {
        this.clientSyncProvider = clientSyncProvider;
        this.highlightsProvider = highlightsProvider;
        this.mediaItemBuilderProvider = mediaItemBuilderProvider;
        this.flashbackProvider = flashbackProvider;
        this.flashbackPolicyProvider = flashbackPolicyProvider;
        this.loggerProvider = loggerProvider;
        this.thumbnailPolicyProvider = thumbnailPolicyProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.alarmSchedulerProvider = alarmSchedulerProvider;
    }

    @Override
    public HighlightsComponentFactory get() {
        // Argument order must match the HighlightsComponentFactory constructor, whose
        // error-message indexes count from this order.
        return new HighlightsComponentFactory(clientSyncProvider, highlightsProvider, mediaItemBuilderProvider, flashbackProvider, flashbackPolicyProvider, loggerProvider, thumbnailPolicyProvider, nabUtilProvider, alarmSchedulerProvider);
    }
}
