/*
 * Static setters for DataViewFragment's dependency fields, each writing exactly one field of the
 * given instance. They share no state and need no call order. None checks its argument, so a null
 * is stored as is and a repeated call replaces the earlier value. Several method names differ from
 * the fields they write, so the body, not the name, shows which field changes. Two methods take
 * the same Section type, so the caller must pass each value to the right one.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import actions.ActionDialogPresenterFactory;
import app.actions2.FavoriteFileActionFactory;
import app.actions2.PlaylistDeleteDialogFactory;
import app.addcollection.AddCollectionToPlayNowState;
import app.addcollection.AddCollectionToPlayNowTaskFactory;
import auth2.AuthSession;
import app.cast.slide.SlideCastHelper;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.bridato.syncdrive.android.ui.gui.views.album.FavoritesHeader;
import com.bridato.syncdrive.android.ui.util.AlbumIntentFactoryProvider;
import com.bridato.syncdrive.android.ui.util.GroupPickerHelper;
import com.bridato.syncdrive.android.ui.util.ListHeaderHelper;
import com.minonia.android.features.obtazo.ObtaZoActionHandler;
import com.minonia.android.features.obtazo.ObtaZoAnalyticsReporter;
import com.minonia.android.features.localcontent.LocalContentManager;
import com.minonia.android.features.music.PlayNowStore;
import com.minonia.android.features.music.PlayNowTaskFactory;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import dataview.DataViewHelper;
import app.defaults.BetaLabFeatureConfiguration;
import app.dialog2.LocalContentWarningDialog;
import app.gallery.filter.FilterManager;
import app.flashback2.AdapterFactory;
import app.gallery.DescriptionIntents;
import app.image.ImageLoader;
import app.imagepreview.ImagePreviewContract;
import java.util.List;
import javax.inject.Provider;
import app.album.rename.DialogPresenterFactory;
import request.RequestBuilder;
import app.auth5.SearchResultActions;
import app.search.session.SearchSession;
import app.model2.AlbumHeaderListener;
import app.model2.Section;
import app.feature.settings.SettingsFeatureBinder;
import app.slideshow.ui.SlideShowView;
import app.thumbnails.ThumbnailTaskFactory;
import app.query.VaultSyncManager;
import app.query.VaultSyncRequestFactory;

public final class DataViewFragmentMembersInjector {
    /**
     * Writes albumIntentFactoryProvider, which holds an instance of its own
     * AlbumIntentFactoryProvider type rather than a javax.inject.Provider, even though the method
     * has a generic name.
     */
    public static void injectUtil(final DataViewFragment instance, final AlbumIntentFactoryProvider
            albumIntentFactoryProvider)
    {
        instance.albumIntentFactoryProvider = albumIntentFactoryProvider;
    }

    /**
     * Writes localContentWarningDialog; the method name gives no hint of the field it sets.
     */
    public static void injectFeature(final DataViewFragment instance, final LocalContentWarningDialog
            localContentWarningDialog)
    {
        instance.localContentWarningDialog = localContentWarningDialog;
    }

    /**
     * Stores a Provider of PlayNowStore, so the fragment keeps the provider and not a store
     * instance, unlike the task factory in the next method, which is held directly.
     */
    public static void injectMusicProvider(final DataViewFragment instance, final Provider<PlayNowStore> playNowProvider)
    {
        instance.playNowProvider = playNowProvider;
    }

    /**
     * The PlayNowTaskFactory is kept as a single object, and the same one stays in place until
     * this method is called again.
     */
    public static void injectMusicHelper(final DataViewFragment instance, final PlayNowTaskFactory playNowTaskFactory)
    {
        instance.playNowTaskFactory = playNowTaskFactory;
    }

    /**
     * Writes section. injectSecondaryState takes the same Section type but writes
     * secondarySection, so swapping the two arguments still compiles but fills the wrong fields.
     */
    public static void injectSharedState(final DataViewFragment instance, final Section section)
    {
        instance.section = section;
    }

    public static void injectSearchResultActions(final DataViewFragment instance, final SearchResultActions searchResultActions)
    {
        instance.searchResultActions = searchResultActions;
    }

    /**
     * Sets privateFolderActions, a different field and type from the private folder thumbnail
     * loader provider that BaseFragment2 keeps.
     */
    public static void injectPrivateFolder(final DataViewFragment instance, final PrivateFolderActions
            privateFolderActions)
    {
        instance.privateFolderActions = privateFolderActions;
    }

    /**
     * Sets searchSession, which is separate from the searchResultActions field set by the previous
     * method.
     */
    public static void injectSearchSession(final DataViewFragment instance, final SearchSession searchSession)
    {
        instance.searchSession = searchSession;
    }

    /**
     * The rename DialogPresenterFactory goes into renameDialogPresenterFactory, while
     * actionDialogPresenterFactory is a separate field with its own setter below.
     */
    public static void injectRenameDialogPresenterFactory(final DataViewFragment instance, final DialogPresenterFactory
            renameDialogPresenterFactory)
    {
        instance.renameDialogPresenterFactory = renameDialogPresenterFactory;
    }

    public static void injectRequestBuilder(final DataViewFragment instance, final RequestBuilder requestBuilder)
    {
        instance.requestBuilder = requestBuilder;
    }

    public static void injectImagePreviewContract(final DataViewFragment instance, final ImagePreviewContract imagePreviewContract)
    {
        instance.imagePreviewContract = imagePreviewContract;
    }

    /**
     * The SlideShowView object is injected rather than created by the fragment, so the fragment
     * holds whatever instance the caller supplies.
     */
    public static void injectSlideShowView(final DataViewFragment instance, final SlideShowView slideShowView)
    {
        instance.slideShowView = slideShowView;
    }

    public static void injectActionDialogPresenterFactory(final DataViewFragment instance, final ActionDialogPresenterFactory
            actionDialogPresenterFactory)
    {
        instance.actionDialogPresenterFactory = actionDialogPresenterFactory;
    }

    public static void injectFilterManager(final DataViewFragment instance, final FilterManager filterManager)
    {
        instance.filterManager = filterManager;
    }

    /**
     * Second Section-typed setter, writing secondarySection; the Section meant for section goes to
     * injectSharedState instead.
     */
    public static void injectSecondaryState(final DataViewFragment instance, final Section secondarySection)
    {
        instance.secondarySection = secondarySection;
    }

    /**
     * Sets vaultSyncManager, paired with the request factory set by the next method.
     * DataViewVaultSyncListener in this package routes vault sync callbacks for this fragment to
     * refreshAction.
     */
    public static void injectVaultSyncManager(final DataViewFragment instance, final VaultSyncManager vaultSyncManager)
    {
        instance.vaultSyncManager = vaultSyncManager;
    }

    public static void injectVaultSyncRequestFactory(final DataViewFragment instance, final VaultSyncRequestFactory
            vaultSyncRequestFactory)
    {
        instance.vaultSyncRequestFactory = vaultSyncRequestFactory;
    }

    /**
     * Sets addCollectionState; the matching task factory arrives separately through
     * injectAddCollectionTaskFactory.
     */
    public static void injectAddCollectionState(final DataViewFragment instance, final AddCollectionToPlayNowState
            addCollectionState)
    {
        instance.addCollectionState = addCollectionState;
    }

    public static void injectAddCollectionTaskFactory(final DataViewFragment instance, final AddCollectionToPlayNowTaskFactory
            addCollectionTaskFactory)
    {
        instance.addCollectionTaskFactory = addCollectionTaskFactory;
    }

    /**
     * Writes albumHeaderListener, even though the method is named for a sub state.
     */
    public static void injectSubState(final DataViewFragment instance, final AlbumHeaderListener albumHeaderListener)
    {
        instance.albumHeaderListener = albumHeaderListener;
    }

    /**
     * Stores a Provider of List<Section>, so a list is obtained later through it rather than fixed
     * at injection; the single Section fields are set directly.
     */
    public static void injectListProvider(final DataViewFragment instance, final Provider<List<Section>> sectionsProvider)
    {
        instance.sectionsProvider = sectionsProvider;
    }

    public static void injectBatteryState(final DataViewFragment instance, final BatteryState batteryState)
    {
        instance.batteryState = batteryState;
    }

    public static void injectBetaLabFeatureConfiguration(final DataViewFragment instance, final BetaLabFeatureConfiguration
            betaLabFeatureConfiguration)
    {
        instance.betaLabFeatureConfiguration = betaLabFeatureConfiguration;
    }

    public static void injectDataViewHelper(final DataViewFragment instance, final DataViewHelper dataViewHelper)
    {
        instance.dataViewHelper = dataViewHelper;
    }

    public static void injectSlideCastHelper(final DataViewFragment instance, final SlideCastHelper slideCastHelper)
    {
        instance.slideCastHelper = slideCastHelper;
    }

    public static void injectPlaylistDeleteDialogFactory(final DataViewFragment instance, final PlaylistDeleteDialogFactory
            playlistDeleteDialogFactory)
    {
        instance.playlistDeleteDialogFactory = playlistDeleteDialogFactory;
    }

    /**
     * Writes a ThumbnailTaskFactory into visitorFactory; the field and method names do not match
     * the type.
     */
    public static void injectVisitorFactory(final DataViewFragment instance, final ThumbnailTaskFactory visitorFactory)
    {
        instance.visitorFactory = visitorFactory;
    }

    public static void injectAdapterFactory(final DataViewFragment instance, final AdapterFactory adapterFactory)
    {
        instance.adapterFactory = adapterFactory;
    }

    /**
     * Sets the analytics reporter; injectObtaZoHelper sets the action handler.
     */
    public static void injectObtaZo(final DataViewFragment instance, final ObtaZoAnalyticsReporter
            obtaZoAnalyticsReporter)
    {
        instance.obtaZoAnalyticsReporter = obtaZoAnalyticsReporter;
    }

    /**
     * Writes obtaZoActionHandler, the counterpart of the reporter that injectObtaZo sets.
     */
    public static void injectObtaZoHelper(final DataViewFragment instance, final ObtaZoActionHandler
            obtaZoActionHandler)
    {
        instance.obtaZoActionHandler = obtaZoActionHandler;
    }

    /**
     * Writes a FavoritesHeader into favoritesHeader, even though the method is named for an album
     * view.
     */
    public static void injectAlbumView(final DataViewFragment instance, final FavoritesHeader favoritesHeader)
    {
        instance.favoritesHeader = favoritesHeader;
    }

    /**
     * From here to the end, each method writes the field named by its parameter, so the parameter
     * name identifies the target directly.
     */
    public static void injectFavoriteFileActionFactory(final DataViewFragment instance, final FavoriteFileActionFactory
            favoriteFileActionFactory)
    {
        instance.favoriteFileActionFactory = favoriteFileActionFactory;
    }

    public static void injectFileUriHelper(final DataViewFragment instance, final FileUriHelper fileUriHelper)
    {
        instance.fileUriHelper = fileUriHelper;
    }

    public static void injectGroupPickerHelper(final DataViewFragment instance, final GroupPickerHelper groupPickerHelper)
    {
        instance.groupPickerHelper = groupPickerHelper;
    }

    public static void injectListHeaderHelper(final DataViewFragment instance, final ListHeaderHelper listHeaderHelper)
    {
        instance.listHeaderHelper = listHeaderHelper;
    }

    public static void injectImageLoader(final DataViewFragment instance, final ImageLoader imageLoader)
    {
        instance.imageLoader = imageLoader;
    }

    public static void injectDescriptionIntents(final DataViewFragment instance, final DescriptionIntents descriptionIntents)
    {
        instance.descriptionIntents = descriptionIntents;
    }

    public static void injectLocalContentManager(final DataViewFragment instance, final LocalContentManager localContentManager)
    {
        instance.localContentManager = localContentManager;
    }

    public static void injectAuthSession(final DataViewFragment instance, final AuthSession authSession)
    {
        instance.authSession = authSession;
    }

    /**
     * DataConverter is the same type BackupActionFragment receives through
     * ListFragmentMembersInjector.injectNetworkUtil, but here the value lands in
     * DataViewFragment's own field.
     */
    public static void injectDataConverter(final DataViewFragment instance, final DataConverter dataConverter)
    {
        instance.dataConverter = dataConverter;
    }

    public static void injectSettingsFeatureBinder(final DataViewFragment instance, final SettingsFeatureBinder settingsFeatureBinder)
    {
        instance.settingsFeatureBinder = settingsFeatureBinder;
    }

    public static void injectFileUtils2(final DataViewFragment instance, final FileUtils2 fileUtils2)
    {
        instance.fileUtils2 = fileUtils2;
    }

    /**
     * NabUtil is also injected into BackupActionFragment and ConnectionsViewPagerFragment by other
     * injectors here, and each fragment keeps its own field.
     */
    public static void injectNabUtil(final DataViewFragment instance, final NabUtil nabUtil)
    {
        instance.nabUtil = nabUtil;
    }
}
