/*
 * Static setters that write each dependency into one package-visible field of a
 * StoriesGridFragment whose items are AbstractCursorDescriptionItem subtypes. Each setter assigns
 * its argument as given, without a null check, and a later call replaces an earlier value. The
 * search listeners in this package read analyticsTracker and networkHelper from the fragment, so
 * those fields matter before the search menu is used. networkHelper may stay null because the
 * submit handler checks it, but analyticsTracker is dereferenced unconditionally.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider;
import com.bridato.syncdrive.android.ui.util.GroupPickerHelper;
import com.minonia.android.features.obtazo.ObtaZoActionHandler;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem;
import app.actions2.FavoriteFileActionFactory;
import auth2.AuthSession;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.flashback2.GridAdapterFactory;
import injection.FieldInjector;
import app.producers.ProducedObject;
import app.gallery.DescriptionIntents;
import app.thumbnails.ThumbnailTaskFactory;
import app.notification.NabSyncNotificationCallback;
import request.RequestBuilder;
import gallery.section.SectionNotifier;
import app.share.ui.ThumbnailPresenterFactory;
import app.query.VaultSyncManager;
import widgets.SearchViewHelper;

/**
 * Despite the class name, the target type is StoriesGridFragment. The generic bound only limits
 * which StoriesGridFragment parameterisations the static setters accept.
 */
public final class CursorDataFragmentMembersInjector<T extends AbstractCursorDescriptionItem> implements FieldInjector<StoriesGridFragment<T>>
{
    /**
     * Required by SearchMenuActionListener and SearchQueryListener, which call track on it without
     * a null check. Expanding the search item and submitting a query both record Step events
     * through it.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectAnalyticsTracker(final StoriesGridFragment<T> storiesGridFragment, final app.analytics5.AnalyticsService analyticsTracker) {
        storiesGridFragment.analyticsTracker = analyticsTracker;
    }
    /**
     * Takes a PuzzleHost, the same type that GridListViewPagerFragmentMembersInjector.injectRouter
     * stores as puzzleHost; each fragment keeps its own field.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectCleanupHelper(final StoriesGridFragment<T> storiesGridFragment, final app.di3.PuzzleHost cleanupHelper) {
        storiesGridFragment.cleanupHelper = cleanupHelper;
    }
    public static <T extends AbstractCursorDescriptionItem> void injectAddToHelper(final StoriesGridFragment<T> storiesGridFragment, final GroupPickerHelper addToHelper) {
        storiesGridFragment.addToHelper = addToHelper;
    }
    
    public static <T extends AbstractCursorDescriptionItem> void injectAlbumPickerFactory(final StoriesGridFragment<T> storiesGridFragment, final AlbumIntentFactoryProvider albumPickerFactory) {
        storiesGridFragment.albumPickerFactory = albumPickerFactory;
    }
    
    /**
     * bottomBarHelper holds a SectionNotifier. Other fragments receive the same type as
     * sectionNotifier through their own setters.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectBottomBarHelper(final StoriesGridFragment<T> storiesGridFragment, final SectionNotifier bottomBarHelper) {
        storiesGridFragment.bottomBarHelper = bottomBarHelper;
    }
    
    /**
     * Takes the same LocalBroadcastManager type that the base injector stores under shareHandler, but
     * this is a separate field.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectBroadcastManager(final StoriesGridFragment<T> storiesGridFragment, final LocalBroadcastManager broadcastManager) {
        storiesGridFragment.broadcastManager = broadcastManager;
    }
    
    /**
     * dataHelper is a DataConverter, separate from the dataUtil field of the same type that
     * AbstractDataFragment receives.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectDataHelper(final StoriesGridFragment<T> storiesGridFragment, final DataConverter dataHelper) {
        storiesGridFragment.dataHelper = dataHelper;
    }
    
    public static <T extends AbstractCursorDescriptionItem> void injectDpHelper(final StoriesGridFragment<T> storiesGridFragment, final NabSyncNotificationCallback dpHelper) {
        storiesGridFragment.dpHelper = dpHelper;
    }
    
    public static <T extends AbstractCursorDescriptionItem> void injectObtaZoManager(final StoriesGridFragment<T> storiesGridFragment, final ObtaZoActionHandler obtaZoManager) {
        storiesGridFragment.obtaZoManager = obtaZoManager;
    }
    
    public static <T extends AbstractCursorDescriptionItem> void injectFavoriteHelper(final StoriesGridFragment<T> storiesGridFragment, final FavoriteFileActionFactory favoriteHelper) {
        storiesGridFragment.favoriteHelper = favoriteHelper;
    }
    
    public static <T extends AbstractCursorDescriptionItem> void injectFavoriteManager(final StoriesGridFragment<T> storiesGridFragment, final VaultSyncManager favoriteManager) {
        storiesGridFragment.favoriteManager = favoriteManager;
    }
    
    /**
     * favoriteTaskHelper holds an AuthSession; it is set independently of any other AuthSession
     * field.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectFavoriteTaskHelper(final StoriesGridFragment<T> storiesGridFragment, final AuthSession favoriteTaskHelper) {
        storiesGridFragment.favoriteTaskHelper = favoriteTaskHelper;
    }
    
    public static <T extends AbstractCursorDescriptionItem> void injectHandlerProvider(final StoriesGridFragment<T> storiesGridFragment, final FileUtils2 handlerProvider) {
        storiesGridFragment.handlerProvider = handlerProvider;
    }
    
    /**
     * The method name says intentActionProvider, but it writes the appInfoProvider field, so trace
     * uses by the field name.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectIntentActionProvider(final StoriesGridFragment<T> storiesGridFragment, final AppInfoProvider intentActionProvider) {
        storiesGridFragment.appInfoProvider = intentActionProvider;
    }
    
    public static <T extends AbstractCursorDescriptionItem> void injectIntentFilterFactory(final StoriesGridFragment<T> storiesGridFragment, final ProducedObject intentFilterFactory) {
        storiesGridFragment.intentFilterFactory = intentFilterFactory;
    }
    
    /**
     * itemHelperFactory is a ThumbnailPresenterFactory, the same type AbstractDataFragment stores
     * as fileFragmentHelper.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectItemHelperFactory(final StoriesGridFragment<T> storiesGridFragment, final ThumbnailPresenterFactory itemHelperFactory) {
        storiesGridFragment.itemHelperFactory = itemHelperFactory;
    }
    
    public static <T extends AbstractCursorDescriptionItem> void injectItemSource(final StoriesGridFragment<T> storiesGridFragment, final DescriptionIntents itemSource) {
        storiesGridFragment.itemSource = itemSource;
    }
    
    public static <T extends AbstractCursorDescriptionItem> void injectListAdapterFactory(final StoriesGridFragment<T> storiesGridFragment, final GridAdapterFactory listAdapterFactory) {
        storiesGridFragment.listAdapterFactory = listAdapterFactory;
    }
    
    public static <T extends AbstractCursorDescriptionItem> void injectMediaProvider(final StoriesGridFragment<T> storiesGridFragment, final RequestBuilder mediaProvider) {
        storiesGridFragment.mediaProvider = mediaProvider;
    }
    
    public static <T extends AbstractCursorDescriptionItem> void injectNabUiUtils(final StoriesGridFragment<T> storiesGridFragment, final NabUiUtils nabUiUtils) {
        storiesGridFragment.nabUiUtils = nabUiUtils;
    }
    
    public static <T extends AbstractCursorDescriptionItem> void injectNabUtil(final StoriesGridFragment<T> storiesGridFragment, final NabUtil nabUtil) {
        storiesGridFragment.nabUtil = nabUtil;
    }
    
    /**
     * networkHelper is a SearchViewHelper. SearchQueryListener.onQueryTextSubmit calls dismiss on
     * it with the fragment's searchView only when it is non-null, so leaving it unset just skips
     * that dismissal.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectNetworkHelper(final StoriesGridFragment<T> storiesGridFragment, final SearchViewHelper networkHelper) {
        storiesGridFragment.networkHelper = networkHelper;
    }
    
    /**
     * pickerIntentFactory holds a FileUriHelper, stored as given.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectPickerIntentFactory(final StoriesGridFragment<T> storiesGridFragment, final FileUriHelper pickerIntentFactory) {
        storiesGridFragment.pickerIntentFactory = pickerIntentFactory;
    }
    
    /**
     * presenterFactory holds a ThumbnailTaskFactory, stored as given.
     */
    public static <T extends AbstractCursorDescriptionItem> void injectPresenterFactory(final StoriesGridFragment<T> storiesGridFragment, final ThumbnailTaskFactory presenterFactory) {
        storiesGridFragment.presenterFactory = presenterFactory;
    }
    
    public static <T extends AbstractCursorDescriptionItem> void injectPrivateFolderManager(final StoriesGridFragment<T> storiesGridFragment, final PrivateFolderActions privateFolderManager) {
        storiesGridFragment.privateFolderManager = privateFolderManager;
    }
}
