/*
 * Static setters that write each dependency into one package-visible field of an
 * AbstractDataFragment, so an injection framework or a test can fill the fragment without a
 * constructor. No setter validates its argument or checks it for null. Each call simply overwrites
 * the field, so a second call for the same field replaces the first value. The fields must
 * therefore be set before any fragment code that reads them runs. Several parameters have a type
 * unrelated to their field's name, for example an AuthSession stored as printOptions; the
 * parameter type, not the name, fixes what each field holds.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.res.Resources;

import app.actions2.DeleteFileDialogFactory;
import app.actions2.DescriptionItemLoaderFactory;
import app.actions2.ListDialogFactory;
import app.actions2.PlaylistAlbumUpdaterFactory;
import auth2.AuthSession;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.cast.slide.SlideCastHelper;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.stories.builder.StoryBuilder;
import app.concurrency.DispatcherProvider;
import remote.description.FileCache;
import remote.description.GroupDescriptionItemManager;
import app.content.DetailsDialogFactory;
import app.feature.HandlerFactory;
import app.feature.Placeholder;
import app.service2.StoriesFeatureFlag;
import app.fonts.FontNames;
import app.fonts.FontUtil;
import injection.FieldInjector;
import app.producers.IntentFactory;
import app.move2.MoveFilesController;
import navigation.ActivityWireframe;
import offlinemode.auth.OfflineModeManager;
import app.playlist2.AlbumLauncher;
import app.playlist2.DescriptionSelectionListener;
import query.QueryHelper;
import gallery.section.SectionNotifier;
import app.selection.ItemInfoLabelProvider;
import app.share.ShareProvider;
import app.share.listeners.ShareListenerRegistry;
import slideshow.SlideshowController;
import app.alarm.StorageUpgradeIntents;
import features.StoryDescriptionCache;
import clock.TextComparator;
import app.share.ui.ThumbnailPresenterFactory;
import thumbnails.validation.LocalCacheValidatorFactory;
import app.gallery.StoryDescriptionHelper;
import app.ui.LinkTextHelper;

/**
 * The type parameter T only ties each setter to a fragment of some AbstractDescriptionItem
 * subtype. Because of erasure, one method body serves every T, and nothing here depends on what T
 * is. All members are static, so no instance of this class is needed to call them.
 */
public final class AbstractDataFragmentMembersInjector<T extends AbstractDescriptionItem> implements FieldInjector<AbstractDataFragment<T>>
{
    /**
     * Like every setter here, this assigns the field directly and returns nothing, so passing null
     * leaves the field null instead of failing at injection time.
     */
    public static <T extends AbstractDescriptionItem> void injectListDialogFactory(final AbstractDataFragment<T> abstractDataFragment, final ListDialogFactory listDialogFactory) {
        abstractDataFragment.listDialogFactory = listDialogFactory;
    }
    
    /**
     * The same SectionNotifier type is also injected into StoriesGridFragment as bottomBarHelper
     * and into GridListViewPagerFragment as sectionNotifier, each through its own setter and
     * field.
     */
    public static <T extends AbstractDescriptionItem> void injectSectionNotifier(final AbstractDataFragment<T> abstractDataFragment, final SectionNotifier sectionNotifier) {
        abstractDataFragment.sectionNotifier = sectionNotifier;
    }
    
    /**
     * Takes the androidx ViewModelProvider.Factory, which a ViewModelProvider uses to construct
     * ViewModel instances; it is written fully qualified here instead of being imported.
     */
    public static <T extends AbstractDescriptionItem> void injectViewModelFactory(final AbstractDataFragment<T> abstractDataFragment, final androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
        abstractDataFragment.viewModelFactory = viewModelFactory;
    }
    
    public static <T extends AbstractDescriptionItem> void injectStoriesFeatureFlag(final AbstractDataFragment<T> abstractDataFragment, final StoriesFeatureFlag storiesFeatureFlag) {
        abstractDataFragment.storiesFeatureFlag = storiesFeatureFlag;
    }
    
    public static <T extends AbstractDescriptionItem> void injectMoveFilesController(final AbstractDataFragment<T> abstractDataFragment, final MoveFilesController moveFilesController) {
        abstractDataFragment.moveFilesController = moveFilesController;
    }
    
    public static <T extends AbstractDescriptionItem> void injectPlaylistAlbumUpdaterFactory(final AbstractDataFragment<T> abstractDataFragment, final PlaylistAlbumUpdaterFactory playlistAlbumUpdaterFactory) {
        abstractDataFragment.playlistAlbumUpdaterFactory = playlistAlbumUpdaterFactory;
    }
    
    /**
     * GridListViewPagerFragment receives an ActivityWireframe as well, through injectTabState into
     * its own activityWireframe field, so setting one fragment's field does not set the other's.
     */
    public static <T extends AbstractDescriptionItem> void injectActivityWireframe(final AbstractDataFragment<T> abstractDataFragment, final ActivityWireframe activityWireframe) {
        abstractDataFragment.activityWireframe = activityWireframe;
    }
    
    public static <T extends AbstractDescriptionItem> void injectShareProvider(final AbstractDataFragment<T> abstractDataFragment, final ShareProvider shareProvider) {
        abstractDataFragment.shareProvider = shareProvider;
    }
    
    /**
     * GridListViewPagerFragment also holds a SlideshowController, set by injectDescriptionMapper;
     * the two fields are independent.
     */
    public static <T extends AbstractDescriptionItem> void injectSlideshowController(final AbstractDataFragment<T> abstractDataFragment, final SlideshowController slideshowController) {
        abstractDataFragment.slideshowController = slideshowController;
    }
    
    public static <T extends AbstractDescriptionItem> void injectSlideCastHelper(final AbstractDataFragment<T> abstractDataFragment, final SlideCastHelper slideCastHelper) {
        abstractDataFragment.slideCastHelper = slideCastHelper;
    }
    
    public static <T extends AbstractDescriptionItem> void injectTextComparator(final AbstractDataFragment<T> abstractDataFragment, final TextComparator textComparator) {
        abstractDataFragment.textComparator = textComparator;
    }
    
    public static <T extends AbstractDescriptionItem> void injectAlbumLauncher(final AbstractDataFragment<T> abstractDataFragment, final AlbumLauncher albumLauncher) {
        abstractDataFragment.albumLauncher = albumLauncher;
    }
    
    public static <T extends AbstractDescriptionItem> void injectStoryBuilder(final AbstractDataFragment<T> abstractDataFragment, final StoryBuilder storyBuilder) {
        abstractDataFragment.storyBuilder = storyBuilder;
    }
    
    public static <T extends AbstractDescriptionItem> void injectStoryDescriptionHelper(final AbstractDataFragment<T> abstractDataFragment, final StoryDescriptionHelper storyDescriptionHelper) {
        abstractDataFragment.storyDescriptionHelper = storyDescriptionHelper;
    }
    
    public static <T extends AbstractDescriptionItem> void injectQueryHelper(final AbstractDataFragment<T> abstractDataFragment, final QueryHelper queryHelper) {
        abstractDataFragment.queryHelper = queryHelper;
    }
    
    public static <T extends AbstractDescriptionItem> void injectAppFeedbackHelper(final AbstractDataFragment<T> abstractDataFragment, final AppFeedbackHandler appFeedbackHelper) {
        abstractDataFragment.appFeedbackHelper = appFeedbackHelper;
    }
    
    /**
     * printOptions holds an AuthSession, the same type that CursorDataFragmentMembersInjector
     * stores as favoriteTaskHelper on StoriesGridFragment; each field must be injected through its
     * own setter.
     */
    public static <T extends AbstractDescriptionItem> void injectPrintOptions(final AbstractDataFragment<T> abstractDataFragment, final AuthSession printOptions) {
        abstractDataFragment.printOptions = printOptions;
    }
    
    /**
     * backgroundExecutor is typed DispatcherProvider, not a java.util.concurrent Executor, so code
     * that reads the field must use the DispatcherProvider API.
     */
    public static <T extends AbstractDescriptionItem> void injectBackgroundExecutor(final AbstractDataFragment<T> abstractDataFragment, final DispatcherProvider backgroundExecutor) {
        abstractDataFragment.backgroundExecutor = backgroundExecutor;
    }
    
    /**
     * dataUtil is a DataConverter; CursorDataFragmentMembersInjector takes the same type for the
     * separate StoriesGridFragment field dataHelper.
     */
    public static <T extends AbstractDescriptionItem> void injectDataUtil(final AbstractDataFragment<T> abstractDataFragment, final DataConverter dataUtil) {
        abstractDataFragment.dataUtil = dataUtil;
    }
    
    public static <T extends AbstractDescriptionItem> void injectItemEventLogger(final AbstractDataFragment<T> abstractDataFragment, final ItemInfoLabelProvider itemEventLogger) {
        abstractDataFragment.itemEventLogger = itemEventLogger;
    }
    
    /**
     * fileFragmentHelper is a ThumbnailPresenterFactory, the type StoriesGridFragment holds as
     * itemHelperFactory through the cursor injector.
     */
    public static <T extends AbstractDescriptionItem> void injectFileFragmentHelper(final AbstractDataFragment<T> abstractDataFragment, final ThumbnailPresenterFactory fileFragmentHelper) {
        abstractDataFragment.fileFragmentHelper = fileFragmentHelper;
    }
    
    /**
     * onContainsLocalCache holds a FontNames object, not a callback; it is stored exactly as
     * given.
     */
    public static <T extends AbstractDescriptionItem> void injectOnContainsLocalCache(final AbstractDataFragment<T> abstractDataFragment, final FontNames onContainsLocalCache) {
        abstractDataFragment.onContainsLocalCache = onContainsLocalCache;
    }
    
    public static <T extends AbstractDescriptionItem> void injectResultIntentProvider(final AbstractDataFragment<T> abstractDataFragment, final StorageUpgradeIntents resultIntentProvider) {
        abstractDataFragment.resultIntentProvider = resultIntentProvider;
    }
    
    /**
     * descriptionItemRepository is a DescriptionSelectionListener. The StoriesGridFragment search
     * listeners call setSearchText and setSelectedPosition on a field of this name and type, and
     * they reset it to null text and position -1 when search ends.
     */
    public static <T extends AbstractDescriptionItem> void injectDescriptionItemRepository(final AbstractDataFragment<T> abstractDataFragment, final DescriptionSelectionListener descriptionItemRepository) {
        abstractDataFragment.descriptionItemRepository = descriptionItemRepository;
    }
    
    /**
     * A LocalBroadcastManager is stored under shareHandler. The cursor injector's broadcastManager
     * takes the same type but is its own field.
     */
    public static <T extends AbstractDescriptionItem> void injectShareHandler(final AbstractDataFragment<T> abstractDataFragment, final LocalBroadcastManager shareHandler) {
        abstractDataFragment.shareHandler = shareHandler;
    }
    
    public static <T extends AbstractDescriptionItem> void injectItemClickHandler(final AbstractDataFragment<T> abstractDataFragment, final ActivityHelper itemClickHandler) {
        abstractDataFragment.itemClickHandler = itemClickHandler;
    }
    
    /**
     * progressHelper holds a DeleteFileDialogFactory; the field name does not describe the stored
     * type.
     */
    public static <T extends AbstractDescriptionItem> void injectProgressHelper(final AbstractDataFragment<T> abstractDataFragment, final DeleteFileDialogFactory progressHelper) {
        abstractDataFragment.progressHelper = progressHelper;
    }
    
    /**
     * menuController holds a FontUtil; callers must pass that type whatever the field name
     * suggests.
     */
    public static <T extends AbstractDescriptionItem> void injectMenuController(final AbstractDataFragment<T> abstractDataFragment, final FontUtil menuController) {
        abstractDataFragment.menuController = menuController;
    }
    
    public static <T extends AbstractDescriptionItem> void injectGroupDescriptionItemStore(final AbstractDataFragment<T> abstractDataFragment, final GroupDescriptionItemManager groupDescriptionItemStore) {
        abstractDataFragment.groupDescriptionItemStore = groupDescriptionItemStore;
    }
    
    public static <T extends AbstractDescriptionItem> void injectInitializer(final AbstractDataFragment<T> abstractDataFragment, final HandlerFactory initializer) {
        abstractDataFragment.initializer = initializer;
    }
    
    /**
     * This IntentFactory is app.producers.IntentFactory. It is not the navigation.IntentFactory
     * that GridListViewPagerFragmentMembersInjector stores, and the import decides which type is
     * meant.
     */
    public static <T extends AbstractDescriptionItem> void injectStoryRenameHelper(final AbstractDataFragment<T> abstractDataFragment, final IntentFactory storyRenameHelper) {
        abstractDataFragment.storyRenameHelper = storyRenameHelper;
    }
    
    public static <T extends AbstractDescriptionItem> void injectLocalFileActionProvider(final AbstractDataFragment<T> abstractDataFragment, final LocalCacheValidatorFactory localFileActionProvider) {
        abstractDataFragment.localFileActionProvider = localFileActionProvider;
    }
    
    public static <T extends AbstractDescriptionItem> void injectMediaItemHelper(final AbstractDataFragment<T> abstractDataFragment, final Placeholder mediaItemHelper) {
        abstractDataFragment.mediaItemHelper = mediaItemHelper;
    }
    
    public static <T extends AbstractDescriptionItem> void injectConnectivityChecker(final AbstractDataFragment<T> abstractDataFragment, final OfflineModeManager connectivityChecker) {
        abstractDataFragment.connectivityChecker = connectivityChecker;
    }
    
    /**
     * Android Resources for this fragment only; GridListViewPagerFragment has its own resources
     * field set by a separate injectResources.
     */
    public static <T extends AbstractDescriptionItem> void injectResources(final AbstractDataFragment<T> abstractDataFragment, final Resources resources) {
        abstractDataFragment.resources = resources;
    }
    
    public static <T extends AbstractDescriptionItem> void injectDetailsRequestFactory(final AbstractDataFragment<T> abstractDataFragment, final DetailsDialogFactory detailsRequestFactory) {
        abstractDataFragment.detailsRequestFactory = detailsRequestFactory;
    }
    
    public static <T extends AbstractDescriptionItem> void injectFragmentRegistry(final AbstractDataFragment<T> abstractDataFragment, final ShareListenerRegistry fragmentRegistry) {
        abstractDataFragment.fragmentRegistry = fragmentRegistry;
    }
    
    public static <T extends AbstractDescriptionItem> void injectLoadingHelper(final AbstractDataFragment<T> abstractDataFragment, final LinkTextHelper loadingHelper) {
        abstractDataFragment.loadingHelper = loadingHelper;
    }
    
    /**
     * onActionCompleted holds a StoryDescriptionCache object; like mediaTypeChecker and
     * onActionError below, the field stores the injected object of the declared type.
     */
    public static <T extends AbstractDescriptionItem> void injectOnActionCompleted(final AbstractDataFragment<T> abstractDataFragment, final StoryDescriptionCache onActionCompleted) {
        abstractDataFragment.onActionCompleted = onActionCompleted;
    }
    
    public static <T extends AbstractDescriptionItem> void injectMediaTypeChecker(final AbstractDataFragment<T> abstractDataFragment, final FileCache mediaTypeChecker) {
        abstractDataFragment.mediaTypeChecker = mediaTypeChecker;
    }
    
    public static <T extends AbstractDescriptionItem> void injectOnActionError(final AbstractDataFragment<T> abstractDataFragment, final DescriptionItemLoaderFactory onActionError) {
        abstractDataFragment.onActionError = onActionError;
    }
}
