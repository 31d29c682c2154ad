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

/**
 * Builds a new StoryNotificationPresenter on each get().
 */
public final class StoryNotificationPresenterFactory implements n50.d_2 {
  private final q50.a_2<PreferenceStore> storyRepository;

  private final q50.a_2<Logger> logger;

  private final q50.a_2<ItemDao> mediaRepositoryProvider;

  private final q50.a_2<FlashbackImagePicker> flashbacksManagerProvider;

  private final q50.a_2<SncConfigManager> mediaStoreProvider;

  private final q50.a_2<ClientSyncRepository> preferencesProvider;

  private final q50.a_2<ThumbnailLoader> thumbnailLoaderProvider;

  private final q50.a_2<StoryAlarmScheduler> alarmSchedulerProvider;

  private final q50.a_2<StoryDetailsTaskFactory> taskFactoryProvider;

  private final q50.a_2<NabUtil> nabUtilProvider;

  private final q50.a_2<DescriptionSelectionListener> preferenceStoreProvider;

  private final q50.a_2<ProgressListener> mediaUtilProvider;

  private final q50.a_2<FeatureChecker> notifierProvider;

  private final q50.a_2<StoryImageListener> notificationFactoryProvider;

  private final q50.a_2<NotificationFacade> storyHelperProvider;

  /**
   * nabUtilProvider is stored and resolved in get(), but the presenter never receives it.
   */
  public StoryNotificationPresenterFactory(q50.a_2<PreferenceStore> storyRepository,
      q50.a_2<Logger> logger, q50.a_2<ItemDao> mediaRepositoryProvider,
      q50.a_2<FlashbackImagePicker> flashbacksManagerProvider,
      q50.a_2<SncConfigManager> mediaStoreProvider,
      q50.a_2<ClientSyncRepository> preferencesProvider,
      q50.a_2<ThumbnailLoader> thumbnailLoaderProvider,
      q50.a_2<StoryAlarmScheduler> alarmSchedulerProvider,
      q50.a_2<StoryDetailsTaskFactory> taskFactoryProvider, q50.a_2<NabUtil> nabUtilProvider,
      q50.a_2<DescriptionSelectionListener> preferenceStoreProvider,
      q50.a_2<ProgressListener> mediaUtilProvider, q50.a_2<FeatureChecker> notifierProvider,
      q50.a_2<StoryImageListener> notificationFactoryProvider,
      q50.a_2<NotificationFacade> storyHelperProvider) {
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

  @Override
  public Object get() {
    // These dependencies are resolved on every get(), in the order listed.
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
    // mediaRepositoryProvider and notifierProvider are passed unresolved. The presenter calls
    // get() on them inside registerListener, so their values are fetched there rather than here.
    // The remaining arguments must follow the presenter's constructor order.
    return new StoryNotificationPresenter(store, log, mediaRepositoryProvider, flashbacksManager, mediaStore, preferences, thumbnailLoader, alarmScheduler, taskFactory, preferenceStore, mediaUtil, notifierProvider, notifier, storyHelper);
  }
}
