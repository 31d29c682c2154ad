/*
 * Static setters that write GridActivity's injected collaborators into its fields, one field per
 * method. Each is a plain assignment with no null check and no dependence on the others, so the
 * call order does not matter and a repeated call replaces the earlier value. injectStoryDataSource
 * is the only one that does not store its argument directly.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import app.bundle.DescriptionBundleBuilder;
import dagger.MembersInjector;
import remote.description.GroupDescriptionItemManager;
import app.feature.BundleFactory;
import app.feature.Placeholder;
import app.gallery.PlaylistPathStore;
import app.gallery.StoryDescriptionHelper;
import javax.inject.Provider;
import app.producers.IntentFactory;
import app.di.factory2.PrintServiceUtil;
import app.gallery4.FragmentFactory;
import slideshow.SlideshowController;
import app.stories.StoriesComponent;
import app.stories.StoriesManagerProvider;
import app.service2.ItemDao;
import app.service2.StoriesFeatureFlag;
import com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider;
import com.minonia.android.features.flashbacks.HeroImageLoader;
import com.minonia.android.features.stories.tasks.GetStoryTask;

public final class GridActivityMembersInjector {

    public static void injectAlbumRepository(final GridActivity activity, GroupDescriptionItemManager manager) {
        // The album repository field receives a GroupDescriptionItemManager.
        // PlayNowActivityMembersInjector writes the same type into
        // BaseActivity.mGroupDescriptionItemManager.
        activity.albumRepository = manager;
    }

    public static void injectFlashbackImageLoader(final GridActivity activity, HeroImageLoader heroImageLoader) {
        activity.flashbackImageLoader = heroImageLoader;
    }

    public static void injectNavigator(final GridActivity activity, final IntentFactory navigator) {
        activity.navigator = navigator;
    }

    public static void injectScenesFragmentFactory(final GridActivity activity,
                                                   final FragmentFactory scenesFragmentFactory) {
        activity.scenesFragmentFactory = scenesFragmentFactory;
    }

    public static void injectSelectionHolder(final GridActivity activity,
                                             final PlaylistPathStore selectionHolder) {
        activity.selectionHolder = selectionHolder;
    }

    public static void injectSlideshowController(final GridActivity activity,
                                                 final SlideshowController slideshowController) {
        activity.slideshowController = slideshowController;
    }

    public static void injectStickyPanelController(final GridActivity activity,
                                                   final PrintServiceUtil stickyPanelController) {
        // stickyPanelController is typed PrintServiceUtil, the same type ActivityFieldInjector
        // writes into PhotoPrintShopActivity.printShopController.
        activity.stickyPanelController = stickyPanelController;
    }

    public static void injectStoriesFeatureFlag(final GridActivity activity,
                                                StoriesFeatureFlag storyFF) {
        activity.storiesFeatureFlag = storyFF;
    }

    public static void injectStoryArgsHolder(final GridActivity activity,
                                             final BundleFactory storyArgsHolder) {
        // storyArgsHolder gets a BundleFactory, and storyBundleProvider below gets a
        // DescriptionBundleBuilder. Neither is called here.
        activity.storyArgsHolder = storyArgsHolder;
    }

    public static void injectStoryBundleProvider(final GridActivity activity,
                                                 final DescriptionBundleBuilder storyBundleProvider) {
        activity.storyBundleProvider = storyBundleProvider;
    }

    public static void injectStoryDataSource(final GridActivity activity,
                                             final Provider<ItemDao> databaseProvider) {
        // The bound method reference evaluates databaseProvider now and throws
        // NullPointerException if it is null. get runs only when the stored function is invoked,
        // so each use of storyDataSource asks the provider again instead of holding one ItemDao.
        activity.storyDataSource = databaseProvider::get;
    }

    public static void injectStoryPlaybackController(final GridActivity activity,
                                                     final StoriesManagerProvider storyPlaybackController) {
        // storyPlaybackController holds the StoriesManagerProvider as given, and storyPlayerHolder
        // below holds the StoriesComponent as given; neither is unwrapped.
        activity.storyPlaybackController = storyPlaybackController;
    }

    public static void injectStoryPlayerHolder(final GridActivity activity, StoriesComponent comp) {
        activity.storyPlayerHolder = comp;
    }

    public static void injectStoryRequest(final GridActivity activity, GetStoryTask task) {
        // Stores one GetStoryTask instance rather than a provider of tasks.
        activity.storyRequest = task;
    }

    public static void injectStoryTitleFormatter(final GridActivity activity, StoryDescriptionHelper helper) {
        activity.storyTitleFormatter = helper;
    }

    public static void injectTaskExecutor(final GridActivity activity,
                                          final Placeholder taskExecutor) {
        activity.taskExecutor = taskExecutor;
    }

    public static void injectViewUtils(final GridActivity activity,
                                       final AlbumIntentFactoryProvider viewUtils) {
        activity.viewUtils = viewUtils;
    }
}
