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

/**
 * Holds the providers and builds a new HighlightsComponentFactory on each get.
 */
public final class HighlightsComponentFactory_Factory implements n50.d_2 {

    private final q50.a_2<ClientSyncManagerFactory> clientSyncProvider;

    private final q50.a_2<StoriesFeatureFlag> highlightsProvider;

    private final q50.a_2<MediaItemBuilder> mediaItemBuilderProvider;

    private final q50.a_2<ItemDao> flashbackProvider;

    private final q50.a_2<FlashbackLogHolder> flashbackPolicyProvider;

    private final q50.a_2<Logger> loggerProvider;

    private final q50.a_2<StoryDescriptionSource> thumbnailPolicyProvider;

    private final q50.a_2<NabUtil> nabUtilProvider;

    private final q50.a_2<StoryAlarmScheduler> alarmSchedulerProvider;

    public HighlightsComponentFactory_Factory(q50.a_2<ClientSyncManagerFactory> clientSyncProvider, q50.a_2<StoriesFeatureFlag> highlightsProvider, q50.a_2<MediaItemBuilder> mediaItemBuilderProvider, q50.a_2<ItemDao> flashbackProvider, q50.a_2<FlashbackLogHolder> flashbackPolicyProvider, q50.a_2<Logger> loggerProvider, q50.a_2<StoryDescriptionSource> thumbnailPolicyProvider, q50.a_2<NabUtil> nabUtilProvider, q50.a_2<StoryAlarmScheduler> alarmSchedulerProvider) {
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
        // Passes the providers themselves, so no dependency is resolved until create is called. A
        // null provider throws in the HighlightsComponentFactory constructor.
        return new HighlightsComponentFactory(clientSyncProvider, highlightsProvider, mediaItemBuilderProvider, flashbackProvider, flashbackPolicyProvider, loggerProvider, thumbnailPolicyProvider, nabUtilProvider, alarmSchedulerProvider);
    }
}
