/*
 * Static setters that place dependencies into a FlashbacksFragment, one field per method. Each
 * method only assigns its argument, with no null check and no other side effect, so the order of
 * calls does not matter. Each method declares its own type variable, so one setter accepts a
 * FlashbacksFragment of any AbstractCursorDescriptionItem subtype. The field named in each body,
 * not the method name, tells which dependency is filled.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import app.actions2.FavoriteFileActionFactory;
import app.flashback2.AdapterFactory;
import auth2.AuthSession;
import app.bundle.DescriptionBundleBuilder;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.features.obtazo.ObtaZoActionHandler;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem;
import app.flashback3.FlashbackDateFormatter;
import dagger.MembersInjector;
import javax.inject.Provider;
import app.query.VaultSyncManager;
import app.query.VaultSyncRequestFactory;
import request.RequestBuilder;
import gallery.section.SectionNotifier;
import app.stories4.StoryDescriptionSource;

public final class DataFragmentMembersInjector<t extends AbstractCursorDescriptionItem> {

    /**
     * Fills cleanupHelper with the given PuzzleHost.
     */
    public static <t extends AbstractCursorDescriptionItem> void injectCleanupHelper(FlashbacksFragment<t> instance, app.di3.PuzzleHost cleanupHelper) {
        instance.cleanupHelper = cleanupHelper;
    }

    /**
     * Fills queryAdapterFactory with the AdapterFactory.
     */
    public static <t extends AbstractCursorDescriptionItem> void injectSyncFeature(FlashbacksFragment<t> instance, AdapterFactory queryAdapterFactory) {
        instance.queryAdapterFactory = queryAdapterFactory;
    }

    /**
     * Fills obtaZoHelper with the ObtaZo action handler.
     */
    public static <t extends AbstractCursorDescriptionItem> void injectObtaZoFeature(FlashbacksFragment<t> instance, ObtaZoActionHandler obtaZoHelper) {
        instance.obtaZoHelper = obtaZoHelper;
    }

    /**
     * Fills favoriteFileActionFactory with the favorite action factory.
     */
    public static <t extends AbstractCursorDescriptionItem> void injectDownloadManager(FlashbacksFragment<t> instance, FavoriteFileActionFactory favoriteActionFactory) {
        instance.favoriteFileActionFactory = favoriteActionFactory;
    }

    /**
     * Fills dateFormatter with the FlashbackDateFormatter.
     */
    public static <t extends AbstractCursorDescriptionItem> void injectUploadManager(FlashbacksFragment<t> instance, FlashbackDateFormatter dateFormatter) {
        instance.dateFormatter = dateFormatter;
    }

    /**
     * Fills flashbackDataSource with the StoryDescriptionSource.
     */
    public static <t extends AbstractCursorDescriptionItem> void injectPrivateFolderManager(FlashbacksFragment<t> instance, StoryDescriptionSource flashbackDataSource) {
        instance.flashbackDataSource = flashbackDataSource;
    }

    /**
     * Fills featureProvider with the AuthSession.
     */
    public static <t extends AbstractCursorDescriptionItem> void injectSharingManager(FlashbacksFragment<t> instance, AuthSession featureProvider) {
        instance.featureProvider = featureProvider;
    }

    /**
     * Stores the Provider itself rather than a built bundle, so the fragment gets
     * DescriptionBundleBuilder instances later through its get().
     */
    public static <t extends AbstractCursorDescriptionItem> void injectCursorProvider(FlashbacksFragment<t> instance, javax.inject.Provider<DescriptionBundleBuilder> infoBundleProvider) {
        instance.infoBundleProvider = infoBundleProvider;
    }

    /**
     * Fills settingsStore with the SectionNotifier.
     */
    public static <t extends AbstractCursorDescriptionItem> void injectStoriesManager(FlashbacksFragment<t> instance, SectionNotifier settingsStore) {
        instance.settingsStore = settingsStore;
    }

    /**
     * Fills actionNamer with the AppInfoProvider.
     */
    public static <t extends AbstractCursorDescriptionItem> void injectModelUtil(FlashbacksFragment<t> instance, AppInfoProvider actionNamer) {
        instance.actionNamer = actionNamer;
    }

    /**
     * Fills stringResolver with the AppLabelReplacer.
     */
    public static <t extends AbstractCursorDescriptionItem> void injectUiUtil(FlashbacksFragment<t> instance, AppLabelReplacer stringResolver) {
        instance.stringResolver = stringResolver;
    }

    /**
     * Fills privateFolderHandler with the PrivateFolderActions.
     */
    public static <t extends AbstractCursorDescriptionItem> void injectPrivateFolderFeature(FlashbacksFragment<t> instance, PrivateFolderActions privateFolderHandler) {
        instance.privateFolderHandler = privateFolderHandler;
    }

    /**
     * Fills the cacheManager field with the RequestBuilder passed as analyticsTracker.
     */
    public static <t extends AbstractCursorDescriptionItem> void injectAnalyticsTracker(FlashbacksFragment<t> instance, RequestBuilder analyticsTracker) {
        instance.cacheManager = analyticsTracker;
    }

    /**
     * Fills the dataRefresher field with the VaultSyncManager.
     */
    public static <t extends AbstractCursorDescriptionItem> void injectPreferenceHelper(FlashbacksFragment<t> instance, VaultSyncManager preferenceHelper) {
        instance.dataRefresher = preferenceHelper;
    }

    /**
     * Fills the delayedTaskScheduler field with the VaultSyncRequestFactory.
     */
    public static <t extends AbstractCursorDescriptionItem> void injectAlertHelper(FlashbacksFragment<t> instance, VaultSyncRequestFactory alertHelper) {
        instance.delayedTaskScheduler = alertHelper;
    }
}
