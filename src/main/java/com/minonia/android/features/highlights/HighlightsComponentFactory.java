/*
 * Creates HighlightGenerator objects that combine injected dependencies with a caller-supplied
 * HighlightConfigurable. The constructor keeps nine providers after checking each for null, and
 * every create call pulls fresh values from eight of them, checks each result, and wraps the
 * ItemDao provider so that DAO is fetched only when the generator asks for it. Null checks use
 * fixed argument indexes 1 to 10, which go into the exception message.
 */
package com.minonia.android.features.highlights;

import androidx.appcompat.widget.r_2;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.features.flashbacks.FlashbackLogHolder;
import com.minonia.android.features.stories.builder.MediaItemBuilder;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;

import app.highlightconfig.HighlightConfigurable;
import app.service2.ItemDao;
import app.service2.StoriesFeatureFlag;
import app.story.alarm.StoryAlarmScheduler;
import app.stories4.StoryDescriptionSource;

public final class HighlightsComponentFactory {

    private final javax.inject.Provider<ClientSyncManagerFactory> clientSyncProvider;

    private final javax.inject.Provider<StoriesFeatureFlag> highlightsProvider;

    private final javax.inject.Provider<MediaItemBuilder> mediaItemBuilderProvider;

    private final javax.inject.Provider<ItemDao> flashbackProvider;

    private final javax.inject.Provider<FlashbackLogHolder> flashbackPolicyProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<StoryDescriptionSource> thumbnailPolicyProvider;

    private final javax.inject.Provider<NabUtil> nabUtilProvider;

    private final javax.inject.Provider<StoryAlarmScheduler> alarmSchedulerProvider;

    /**
     * Indexes 1 to 9 follow the parameter order; the raw Provider casts only drop the type
     * arguments at assignment.
     */
    public
    HighlightsComponentFactory(
        javax.inject.Provider<ClientSyncManagerFactory> clientSyncProvider,
        javax.inject.Provider<StoriesFeatureFlag> highlightsProvider,
        javax.inject.Provider<MediaItemBuilder> mediaItemBuilderProvider,
        javax.inject.Provider<ItemDao> flashbackProvider,
        javax.inject.Provider<FlashbackLogHolder> flashbackPolicyProvider,
        javax.inject.Provider<Logger> loggerProvider,
        javax.inject.Provider<StoryDescriptionSource> thumbnailPolicyProvider,
        javax.inject.Provider<NabUtil> nabUtilProvider,
        javax.inject.Provider<StoryAlarmScheduler> alarmSchedulerProvider
    ) {

        checkNotNull(clientSyncProvider, 1);
        this.clientSyncProvider = (javax.inject.Provider)clientSyncProvider;

        checkNotNull(highlightsProvider, 2);
        this.highlightsProvider = (javax.inject.Provider)highlightsProvider;

        checkNotNull(mediaItemBuilderProvider, 3);
        this.mediaItemBuilderProvider = (javax.inject.Provider)mediaItemBuilderProvider;

        checkNotNull(flashbackProvider, 4);
        this.flashbackProvider = (javax.inject.Provider)flashbackProvider;

        checkNotNull(flashbackPolicyProvider, 5);
        this.flashbackPolicyProvider = (javax.inject.Provider)flashbackPolicyProvider;

        checkNotNull(loggerProvider, 6);
        this.loggerProvider = (javax.inject.Provider)loggerProvider;

        checkNotNull(thumbnailPolicyProvider, 7);
        this.thumbnailPolicyProvider = (javax.inject.Provider)thumbnailPolicyProvider;

        checkNotNull(nabUtilProvider, 8);
        this.nabUtilProvider = (javax.inject.Provider)nabUtilProvider;

        checkNotNull(alarmSchedulerProvider, 9);
        this.alarmSchedulerProvider = (javax.inject.Provider)alarmSchedulerProvider;
    }

    /**
     * Returns its argument unchanged when it is non-null, so it can be used inline; on null it
     * throws a NullPointerException whose message is produced by r_2.a from the fixed text and the
     * index.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", argumentIndex));
        }
        return reference;
    }

    /**
     * Each call asks the providers again, so whether two generators share a dependency depends on
     * how each provider was bound; throws NullPointerException if any fetched value or the
     * argument is null.
     */
    public HighlightGenerator create(HighlightConfigurable highlightConfigurable) {

        ClientSyncManagerFactory clientSyncManagerFactory = this.clientSyncProvider.get();

        checkNotNull(clientSyncManagerFactory, 1);
        StoriesFeatureFlag storiesFeatureFlag = this.highlightsProvider.get();
        checkNotNull(storiesFeatureFlag, 2);
        MediaItemBuilder mediaItemBuilder = this.mediaItemBuilderProvider.get();
        checkNotNull(mediaItemBuilder, 3);
        // Index 4 is not checked here: the provider itself was checked in the constructor, and the
        // DAO is not fetched until the generator calls get on the wrapper.
        javax.inject.Provider<ItemDao> itemDaoProvider = this.flashbackProvider;
        FlashbackLogHolder flashbackLogHolder = this.flashbackPolicyProvider.get();
        checkNotNull(flashbackLogHolder, 5);
        Logger logger = this.loggerProvider.get();
        checkNotNull(logger, 6);
        StoryDescriptionSource storyDescriptionSource = this.thumbnailPolicyProvider.get();
        checkNotNull(storyDescriptionSource, 7);
        NabUtil nabUtil = this.nabUtilProvider.get();

        checkNotNull(nabUtil, 8);
        StoryAlarmScheduler storyAlarmScheduler = this.alarmSchedulerProvider.get();

        checkNotNull(storyAlarmScheduler, 9);
        // The argument is checked last, after all providers have been asked, so a null
        // highlightConfigurable still triggers those provider calls before the exception.
        checkNotNull(highlightConfigurable, 10);
        // The method reference builds a new Provider that delegates to the stored one on every
        // get.
        return new HighlightGenerator(clientSyncManagerFactory, storiesFeatureFlag, mediaItemBuilder, (javax.inject.Provider<ItemDao>) itemDaoProvider::get, flashbackLogHolder, logger, storyDescriptionSource, nabUtil, storyAlarmScheduler, highlightConfigurable);
    }
}
