/*
 * Static setters that fill the package-visible fields of GridListViewPagerFragment. Unlike the
 * other injectors here, this class is neither generic nor declared as a FieldInjector. Most method
 * names do not match the field they write; for example, injectRouter sets puzzleHost and
 * injectTabState sets activityWireframe, so trace by field name. Each setter assigns without a
 * null check, and a repeat call overwrites the field. GridPageChangeListener reads preferenceStore
 * and ContinueClickListener reads localContentHelper from the fragment, so both must be set before
 * pages change or the local-content dialog is used.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.content.res.Resources;

import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.minonia.android.features.localcontent.upload.AutoUploadHeaderController;
import app.dialog2.LocalContentWarningDialog;
import app.gallery4.DataViewFragmentFactory;
import injection.FieldInjector;
import app.gallery.AlbumArtCache;
import navigation.ActivityWireframe;
import navigation.IntentFactory;
import app.notification.NotificationFacade;
import app.slideshow.ui.SlideShowView;
import preferences.PreferenceStore;
import app.di3.PuzzleEnabledCheck;
import app.di3.PuzzleHost;
import gallery.section.SectionNotifier;
import slideshow.SlideshowController;
import accessibility.MenuItemDescriber;

public final class GridListViewPagerFragmentMembersInjector {
    /**
     * GridPageChangeListener.onPageSelected writes the selected position into this store under
     * last_visited_fragment_position on every selection, so a null store makes page selection
     * throw NullPointerException.
     */
    public static void injectPreferenceStore(final GridListViewPagerFragment gridListViewPagerFragment, final PreferenceStore preferenceStore) {
        gridListViewPagerFragment.preferenceStore = preferenceStore;
    }
    
    /**
     * Stores a SlideShowView in slideShowView, despite the bottomBarHelper method name.
     */
    public static void injectBottomBarHelper(final GridListViewPagerFragment gridListViewPagerFragment, final SlideShowView bottomBarHelper) {
        gridListViewPagerFragment.slideShowView = bottomBarHelper;
    }
    
    public static void injectDescriptionMapper(final GridListViewPagerFragment gridListViewPagerFragment, final SlideshowController descriptionMapper) {
        gridListViewPagerFragment.slideshowController = descriptionMapper;
    }
    
    public static void injectFragmentFactory(final GridListViewPagerFragment gridListViewPagerFragment, final LocalContentWarningDialog fragmentFactory) {
        gridListViewPagerFragment.localContentWarningDialog = fragmentFactory;
    }
    
    public static void injectGalleryPresenter(final GridListViewPagerFragment gridListViewPagerFragment, final DataViewFragmentFactory galleryPresenter) {
        gridListViewPagerFragment.dataViewFragmentFactory = galleryPresenter;
    }
    
    /**
     * openStoryDeepLink and openFlashbackDeepLink require this field, so it must be set before a
     * story or flashback deep link is opened.
     */
    public static void injectActivityLauncher(final GridListViewPagerFragment gridListViewPagerFragment, final ActivityLauncher activityLauncher) {
        gridListViewPagerFragment.activityLauncher = activityLauncher;
    }
    
    /**
     * ContinueClickListener calls filterLocalContent on this helper to narrow the item list before
     * running a context-menu action.
     */
    public static void injectLocalContentHelper(final GridListViewPagerFragment gridListViewPagerFragment, final LocalContentHelper localContentHelper) {
        gridListViewPagerFragment.localContentHelper = localContentHelper;
    }
    
    public static void injectLocalContentUploader(final GridListViewPagerFragment gridListViewPagerFragment, final AutoUploadHeaderController localContentUploader) {
        gridListViewPagerFragment.autoUploadHeaderController = localContentUploader;
    }
    
    /**
     * Stores a NotificationFacade in notificationFacade; the setter is named injectMediaHelper.
     */
    public static void injectMediaHelper(final GridListViewPagerFragment gridListViewPagerFragment, final NotificationFacade notificationFacade) {
        gridListViewPagerFragment.notificationFacade = notificationFacade;
    }
    
    /**
     * PuzzleEnabledCheck goes to puzzleEnabledCheck; navigator is only the setter's name.
     */
    public static void injectNavigator(final GridListViewPagerFragment gridListViewPagerFragment, final PuzzleEnabledCheck navigator) {
        gridListViewPagerFragment.puzzleEnabledCheck = navigator;
    }
    
    public static void injectPageLoader(final GridListViewPagerFragment gridListViewPagerFragment, final AlbumArtCache pageLoader) {
        gridListViewPagerFragment.albumArtCache = pageLoader;
    }
    
    public static void injectPagerAdapter(final GridListViewPagerFragment gridListViewPagerFragment, final MenuItemDescriber pagerAdapter) {
        gridListViewPagerFragment.menuItemDescriber = pagerAdapter;
    }
    
    public static void injectResources(final GridListViewPagerFragment gridListViewPagerFragment, final Resources resources) {
        gridListViewPagerFragment.resources = resources;
    }
    
    public static void injectRouter(final GridListViewPagerFragment gridListViewPagerFragment, final PuzzleHost router) {
        gridListViewPagerFragment.puzzleHost = router;
    }
    
    public static void injectSyncState(final GridListViewPagerFragment gridListViewPagerFragment, final SectionNotifier syncState) {
        gridListViewPagerFragment.sectionNotifier = syncState;
    }
    
    /**
     * This is navigation.IntentFactory, a different type from the app.producers.IntentFactory that
     * AbstractDataFragment keeps as storyRenameHelper.
     */
    public static void injectTabController(final GridListViewPagerFragment gridListViewPagerFragment, final IntentFactory tabController) {
        gridListViewPagerFragment.intentFactory = tabController;
    }
    
    public static void injectTabHelper(final GridListViewPagerFragment gridListViewPagerFragment, final ContextMenuManager tabHelper) {
        gridListViewPagerFragment.contextMenuManager = tabHelper;
    }
    
    public static void injectTabState(final GridListViewPagerFragment gridListViewPagerFragment, final ActivityWireframe tabState) {
        gridListViewPagerFragment.activityWireframe = tabState;
    }
}
