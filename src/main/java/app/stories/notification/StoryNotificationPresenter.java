/*
 * Decides when to post story notifications and which image they carry. A story reaching
 * registerListener is recorded in a preference store under a regular or enhanced id key with a
 * running count; if that write commits and server highlights are on, a description item is built,
 * its hero thumbnail is loaded and the notification is shown, and both alarms are rescheduled. The
 * load callbacks read the stored ids back and start a StoryDetailsTask, whose onSuccess result
 * goes through the same thumbnail path. Missing ids or an empty result reschedule alarms instead.
 */
package app.stories.notification;

import android.graphics.Bitmap;
import android.text.TextUtils;

import mt.MediaStory;
import app.notification.NotificationFacade;
import app.notification.ProgressListener;
import app.playlist2.DescriptionSelectionListener;
import app.service2.ItemDao;
import app.service2.PreferenceStore;
import app.service2.ServiceRegistry;
import app.story.alarm.StoryAlarmScheduler;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import clientsync.ClientSyncRepository;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.minonia.android.common.service.ForegroundInfo;
import com.minonia.android.features.flashbacks.FlashbackImagePicker;
import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.features.stories.tasks.StoryDetailsTask;
import com.minonia.android.features.stories.tasks.StoryDetailsTaskFactory;
import com.minonia.android.stories.api.dto.MediaStoryGenerationType;
import com.minonia.android.util.Logger;
import com.minonia.salt.Thumbnail;

import java.util.List;

public final class StoryNotificationPresenter implements StoryLoadListener, ServiceRegistry, StoryDetailsTask.StoryDetailsCallback {

    /**
     * Holds all notification state: the two id keys, the count key, and the commit and save calls.
     */
    private final PreferenceStore storyRepository;
    private final Logger logger;
    private final javax.inject.Provider<ItemDao> mediaRepositoryProvider;
    private final FlashbackImagePicker flashbacksManager;
    protected final SncConfigManager mediaStore;
    private final ClientSyncRepository preferences;
    private final ThumbnailLoader thumbnailLoader;
    private final StoryAlarmScheduler alarmScheduler;
    private final StoryDetailsTaskFactory taskFactory;
    private final DescriptionSelectionListener preferenceStore;
    private final ProgressListener mediaUtil;
    private final javax.inject.Provider<FeatureChecker> notifierProvider;
    private final StoryImageListener notifier;
    private final NotificationFacade storyHelper;
    /**
     * Only the most recent details task is kept; startTask replaces it.
     */
    private StoryDetailsTask currentTask;

    public StoryNotificationPresenter(PreferenceStore storyRepository,
                                      Logger logger,
                                      javax.inject.Provider<ItemDao> mediaRepositoryProvider,
                                      FlashbackImagePicker flashbacksManager,
                                      SncConfigManager mediaStore,
                                      ClientSyncRepository preferences,
                                      ThumbnailLoader thumbnailLoader,
                                      StoryAlarmScheduler alarmScheduler,
                                      StoryDetailsTaskFactory taskFactory,
                                      DescriptionSelectionListener preferenceStore,
                                      ProgressListener mediaUtil,
                                      javax.inject.Provider<FeatureChecker> notifierProvider,
                                      StoryImageListener notifier,
                                      NotificationFacade storyHelper) {
        this.storyRepository = storyRepository;
        this.logger = logger;
        this.mediaRepositoryProvider = mediaRepositoryProvider;
        this.flashbacksManager = flashbacksManager;
        this.mediaStore = mediaStore;
        this.preferences = preferences;
        this.thumbnailLoader = thumbnailLoader;
        this.alarmScheduler = alarmScheduler;
        this.taskFactory = taskFactory;
        this.preferenceStore = preferenceStore;
        this.mediaUtil = mediaUtil;
        this.notifierProvider = notifierProvider;
        this.notifier = notifier;
        this.storyHelper = storyHelper;
    }

    /**
     * Enhanced-tag path: a stored enhanced id leads to a details lookup, and no id means the
     * enhanced alarm is rescheduled for a later check.
     */
    @Override
    public void onLoadComplete() {
        logger.d("b", "checkIfNewTagEnhancedStoriesAvailableForPastWeek()");
        String notificationId = storyRepository.getString("TAG_ENHANCED_STORIES_NOTIFICATION_ID");
        if (!TextUtils.isEmpty(notificationId)) {
            startTask(notificationId);
        } else {
            alarmScheduler.scheduleEnhancedTagAlarm();
        }
    }

    /**
     * The story's title serves as its id throughout. The count is read before it is written back
     * one higher, so a stored count of 2 becomes 3.
     */
    @Override
    public void registerListener(MediaStory story) {
        String cardId = story.getTitle();
        int storySize = storyRepository.getValue("STORIES_NOTIFICATION_SIZE");
        logger.d("b", "Story generation type - %s", story.getGenerationType());
        if (MediaStoryGenerationType.ENHANCED == story.getGenerationType()) {
            storyRepository.putString("TAG_ENHANCED_STORIES_NOTIFICATION_ID", cardId);
        } else {
            storyRepository.putString("STORIES_NOTIFICATION_ID", cardId);
        }
        storyRepository.putInt("STORIES_NOTIFICATION_SIZE", storySize + 1);
        // The notification work below runs only if this commit reports success; otherwise no
        // alarms are scheduled from this method.
        boolean committed = storyRepository.commit();
        boolean notifyServerHighlights = notifierProvider.get().isServerHighlightsEnabled();
        if (committed && notifyServerHighlights) {
            logger.d("b", "The story size is -->1");
            String storyId = story.getTitle();
            StoryDescriptionItem storyDescription = new StoryDescriptionItem();
            storyDescription.setStoryId(storyId);
            storyDescription.setContentToken(storyId);
            storyDescription.setStoryType(story.getStoryType());
            storyDescription.setStoryStartDate(String.valueOf(story.getStartDate()));
            storyDescription.setStoryEndDate(String.valueOf(story.getEndDate()));
            storyDescription.setStoryTitle(story.getName());
            storyDescription.setGeneratedType(story.getGenerationType());
            storyDescription.setStoryTemplate(story.getSubtitle());
            storyDescription.setTemplateTitle(null);
            // The item count comes from the selected items first and is overwritten by the media
            // list size when that list is non-empty.
            if (story.getSelectedItems() != null) {
                storyDescription.setTotalStoryItemsCount(story.getSelectedItems().size());
            }
            mediaRepositoryProvider.get().removeByKey(storyId);
            storyDescription.setRenamedTitle(story.getName());

            // A hero item is picked only from a non-empty media list; otherwise it stays unset and
            // loadHeroThumbnail posts nothing.
            List storyMediaList = mediaRepositoryProvider.get().getByName(storyId);
            if (!storyMediaList.isEmpty()) {
                storyDescription.setStoryMediaIdList(storyMediaList);
                storyDescription.setTotalStoryItemsCount(storyMediaList.size());
                storyDescription.setTotalSavedVideosCount(preferences.countItemsByPath(storyId));
                storyDescription.setHeroItem(flashbacksManager.pickBest(
                        preferenceStore.mapItems(storyMediaList)));
            }
            // Passing 1 as the size means showNotification chooses 6759696 on this path, whatever
            // the generation type.
            loadHeroThumbnail(storyDescription, 1);
            alarmScheduler.scheduleStoriesAlarm();
            alarmScheduler.scheduleEnhancedTagAlarm();
        }
    }

    /**
     * Regular-story counterpart of onLoadComplete: it is keyed on STORIES_NOTIFICATION_ID and
     * reschedules the stories alarm when no id is stored.
     */
    @Override
    public void onLoadFailed() {
        logger.d("b", "checkIfNewStoriesAvailableForPastWeek()");
        String notificationId = storyRepository.getString("STORIES_NOTIFICATION_ID");
        if (!TextUtils.isEmpty(notificationId)) {
            startTask(notificationId);
        } else {
            alarmScheduler.scheduleStoriesAlarm();
        }
    }

    /**
     * Requests a square thumbnail at the album art icon size and shows the notification from the
     * loader's callback, so the notification appears asynchronously. Without a hero item nothing
     * is posted. save runs right after the load request in both cases, not after the notification.
     */
    final void loadHeroThumbnail(final StoryDescriptionItem storyDesc, final int storySize) {
        DescriptionItem heroItem = storyDesc.getHeroItem();
        if (heroItem != null) {
            final Thumbnail thumbnail = new Thumbnail(mediaStore.getAlbumArtIconSize(),
                    mediaStore.getAlbumArtIconSize());

            thumbnailLoader.loadByThumbnail(heroItem, thumbnail,
                    (bitmap, error) -> {
                        showNotification(bitmap, storyDesc, storySize);
                        return kotlin.Unit.INSTANCE;
                    });
        }
        storyRepository.save();
    }

    /**
     * Cancels any running task first, so only one lookup at a time calls back into this presenter
     * through onSuccess or onLoadError.
     */
    final void startTask(String notificationId) {
        if (currentTask != null) {
            currentTask.cancel();
            currentTask = null;
        }
        currentTask = taskFactory.create(notificationId, this);
        currentTask.execute();
    }

    /**
     * The notification id depends on generation type and count. A non-enhanced description with
     * storySize 3 gets 6759697, while storySize 1 or any enhanced description gets 6759696. The
     * bitmap is forwarded as received.
     */
    final void showNotification(final Bitmap bitmap, final StoryDescriptionItem storyDesc, int storySize) {
        logger.d("b", "onBitmapLoaded: now show the story notification");
        int storyNotificationId;
        if (MediaStoryGenerationType.ENHANCED != storyDesc.getGeneratedType()) {
            if (storySize > 1) {
                storyNotificationId = 6759697;
            } else {
                storyNotificationId = 6759696;
            }
        } else {
            storyNotificationId = 6759696;
        }
        notifier.onStoryImageLoaded(storyNotificationId, storyDesc, bitmap);
    }

    /**
     * Needs both a description and a positive stored count; a count of 0 or a null result
     * reschedules both alarms instead of showing anything.
     */
    @Override
    public void onSuccess(StoryDescriptionItem storyDesc) {
        logger.d("b", "checkIfNewStoriesAvailableForPastWeek().onStoryLoaded(%s)", storyDesc);
        int storySize = storyRepository.getValue("STORIES_NOTIFICATION_SIZE");
        logger.d("b", "displayHeroThumbnailImageOrReSheduleAlarm(), storySize: %d", storySize);
        if (storyDesc != null && storySize > 0) {
            loadHeroThumbnail(storyDesc, storySize);
        } else {
            alarmScheduler.scheduleStoriesAlarm();
            alarmScheduler.scheduleEnhancedTagAlarm();
        }
    }

    /**
     * Builds the foreground notification with the fixed id 6759683.
     */
    @Override
    public ForegroundInfo getService() {
        return storyHelper.buildForegroundNotification(6759683);
    }

    /**
     * Only logs the error; unlike an empty result, it schedules no alarm here.
     */
    @Override
    public void onLoadError(Exception e) {
        logger.e("b", "checkIfNewStoriesAvailableForPastWeek().onError(%s)", e, e);
    }
}
