/*
 * Builds a StoryNotificationPresenter for the dagger graph from fifteen injected providers. Most
 * are resolved once per get call and their values passed in. The ItemDao and FeatureChecker
 * providers are passed through unresolved, so the presenter fetches them each time a story is
 * registered. Each get call builds a new presenter, so its current-task state is not shared
 * between instances.
 */
package app.stories.notification;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.minonia.android.features.flashbacks.FlashbackImagePicker;
import com.minonia.android.features.stories.tasks.StoryDetailsTaskFactory;
import com.minonia.android.util.Logger;

import app.notification.NotificationFacade;
import app.notification.ProgressListener;
import app.playlist2.DescriptionSelectionListener;
import app.service2.ItemDao;
import app.service2.PreferenceStore;
import app.story.alarm.StoryAlarmScheduler;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import clientsync.ClientSyncRepository;

public final class StoryNotificationPresenterFactory implements dagger.internal.Factory {
  /**
   * Field names follow the presenter's parameter names rather than the types they supply:
   * notifierProvider supplies the FeatureChecker, and notificationFactoryProvider supplies the
   * StoryImageListener that the presenter calls notifier.
   */
  private final javax.inject.Provider<PreferenceStore> storyRepository;

  private final javax.inject.Provider<Logger> logger;

  private final javax.inject.Provider<ItemDao> mediaRepositoryProvider;

  private final javax.inject.Provider<FlashbackImagePicker> flashbacksManagerProvider;

  private final javax.inject.Provider<SncConfigManager> mediaStoreProvider;

  private final javax.inject.Provider<ClientSyncRepository> preferencesProvider;

  private final javax.inject.Provider<ThumbnailLoader> thumbnailLoaderProvider;

  private final javax.inject.Provider<StoryAlarmScheduler> alarmSchedulerProvider;

  private final javax.inject.Provider<StoryDetailsTaskFactory> taskFactoryProvider;

  private final javax.inject.Provider<NabUtil> nabUtilProvider;

  private final javax.inject.Provider<DescriptionSelectionListener> preferenceStoreProvider;

  private final javax.inject.Provider<ProgressListener> mediaUtilProvider;

  private final javax.inject.Provider<FeatureChecker> notifierProvider;

  private final javax.inject.Provider<StoryImageListener> notificationFactoryProvider;

  private final javax.inject.Provider<NotificationFacade> storyHelperProvider;

  /**
   * This parameter list has one provider more than the presenter's constructor: the NabUtil
   * provider after the task factory. Keep the two lists aligned when adding a dependency.
   */
  public StoryNotificationPresenterFactory(javax.inject.Provider<PreferenceStore> storyRepository,
      javax.inject.Provider<Logger> logger, javax.inject.Provider<ItemDao> mediaRepositoryProvider,
      javax.inject.Provider<FlashbackImagePicker> flashbacksManagerProvider,
      javax.inject.Provider<SncConfigManager> mediaStoreProvider,
      javax.inject.Provider<ClientSyncRepository> preferencesProvider,
      javax.inject.Provider<ThumbnailLoader> thumbnailLoaderProvider,
      javax.inject.Provider<StoryAlarmScheduler> alarmSchedulerProvider,
      javax.inject.Provider<StoryDetailsTaskFactory> taskFactoryProvider, javax.inject.Provider<NabUtil> nabUtilProvider,
      javax.inject.Provider<DescriptionSelectionListener> preferenceStoreProvider,
      javax.inject.Provider<ProgressListener> mediaUtilProvider, javax.inject.Provider<FeatureChecker> notifierProvider,
      javax.inject.Provider<StoryImageListener> notificationFactoryProvider,
      javax.inject.Provider<NotificationFacade> storyHelperProvider) {
    this.storyRepository = storyRepository;
    this.logger = logger;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.flashbacksManagerProvider = flashbacksManagerProvider;
    this.mediaStoreProvider = mediaStoreProvider;
    this.preferencesProvider = preferencesProvider;
    this.thumbnailLoaderProvider = thumbnailLoaderProvider;
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.taskFactoryProvider = taskFactoryProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.mediaUtilProvider = mediaUtilProvider;
    this.notifierProvider = notifierProvider;
    this.notificationFactoryProvider = notificationFactoryProvider;
    this.storyHelperProvider = storyHelperProvider;
  }

  /**
   * Each provider's get is called at most once per invocation, and a provider that throws stops
   * construction before any presenter exists.
   */
  @Override
  public Object get() {
    PreferenceStore store = storyRepository.get();
    Logger log = logger.get();
    FlashbackImagePicker flashbacksManager = flashbacksManagerProvider.get();
    SncConfigManager mediaStore = mediaStoreProvider.get();
    ClientSyncRepository preferences = preferencesProvider.get();
    ThumbnailLoader thumbnailLoader = thumbnailLoaderProvider.get();
    StoryAlarmScheduler alarmScheduler = alarmSchedulerProvider.get();
    StoryDetailsTaskFactory taskFactory = taskFactoryProvider.get();
    // Resolved but not handed to the presenter.
    nabUtilProvider.get();
    DescriptionSelectionListener preferenceStore = preferenceStoreProvider.get();
    ProgressListener mediaUtil = mediaUtilProvider.get();
    StoryImageListener notifier = notificationFactoryProvider.get();
    NotificationFacade storyHelper = storyHelperProvider.get();
    // Arguments must match the presenter's constructor positions: mediaRepositoryProvider and
    // notifierProvider go in as providers at positions 3 and 12, and the rest as resolved values.
    return new StoryNotificationPresenter(store, log, mediaRepositoryProvider, flashbacksManager, mediaStore, preferences, thumbnailLoader, alarmScheduler, taskFactory, preferenceStore, mediaUtil, notifierProvider, notifier, storyHelper);
  }
}
