/*
 * Fills a TrashCanFragment from ApplicationComponentImpl. It sets the shared base fragment fields
 * first, then cast, analytics, dialog and feature-check services. Next it builds a
 * TrashCanPresenter with its own TrashCanModelImpl and a ScreenFactory for the trash list adapter,
 * then sets the toast, analytics, config and string fields. Most values are resolved with get and
 * cast as their line runs, while the presenter, the model, FileNodeGrouper and TabViewUtils are
 * created new on each call.
 */
package com.minonia.android.ui.application

import app.analytics5.AnalyticsService
import app.analytics5.AnalyticsSessionManager
import offlinemode.auth.OfflineModeManager
import trashcan.TrashCanApi
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.FileUtils
import com.bridato.syncdrive.android.ui.cast.CastSessionController
import com.bridato.syncdrive.android.ui.cast.CastPresenter
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.bridato.syncdrive.android.ui.util.FileFormatHelper
import com.minonia.android.trash.model.AutoTrashCleaningModel
import com.minonia.android.trash.ui.model.TrashCanModelImpl
import com.minonia.android.trash.ui.view.TrashCanFragment
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import apiconfig.FeatureChecker
import apiconfig.SncConfigManager
import dagger.android.AndroidInjector
import tabs.TabViewUtils
import app.fonts.FontUtil
import app.util3.FileNodeGrouper
import app.producers.IntentFactory
import app.query3.QueryLogicHelper
import app.toast.ToastHelper
import app.screen.ScreenFactory
import app.trash.presenter.TrashCanPresenter

internal class TrashCanFragmentMembersInjector(
    private val componentImpl: ApplicationComponentImpl,
    private val module: com.google.common.base.l_2,
    private val fragment: TrashCanFragment
) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        // Fields land on this cast value, while TrashCanPresenter below is given the constructor's
        // fragment, so both are the same only when inject receives that fragment.
        val trashCanFragment = instance as TrashCanFragment

        // From here to injectImageEditorHelperProvider, the steps match the filter, sort and
        // sources injectors line for line, except for the cast on localFileDao.
        trashCanFragment.mBaseActivityUtils = componentImpl.baseActivityUtilsProvider.get() as ActivityHelper
        trashCanFragment.mLog = componentImpl.utilProvider.get() as Logger
        trashCanFragment.mApiConfigManager = componentImpl.sncConfigManagerProvider.get() as SncConfigManager
        trashCanFragment.featureManagerProvider = componentImpl.featureManagerProvider
        trashCanFragment.authenticationStorage = componentImpl.authStorageProvider.get() as AuthenticationStorage
        trashCanFragment.mFragmentQueryLogicHelper = componentImpl.fragmentQueryHelperProvider.get() as QueryLogicHelper

        trashCanFragment.placeholderHelper = componentImpl.placeholderHelperProvider.get() as AppLabelReplacer

        trashCanFragment.mBundleHelperProvider = componentImpl.bundleHelperProvider
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(trashCanFragment, componentImpl.itemDaoBinding)
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(trashCanFragment, componentImpl.storiesProvider2)
        BaseFragmentMembersInjector2.injectCollageUtilProvider(trashCanFragment, componentImpl.mediaCollectorProvider)
        // This result is cast to LocalThumbnailSource, unlike in the other fragment injectors, so
        // a thumbnail cache of another type throws ClassCastException here.
        trashCanFragment.localFileDao = componentImpl.thumbnailCacheProvider.get() as LocalThumbnailSource
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(trashCanFragment, componentImpl.privateFolderProvider())
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(trashCanFragment, componentImpl.folderProvider2)

        // This field receives an AnalyticsService, not the TrashCanPresenter, which goes to
        // trashCanPresentable below.
        trashCanFragment.presenter = componentImpl.analyticsServiceProvider.get() as AnalyticsService
        // Resolved here, but the result is not used
        componentImpl.dialogProvider.get() as FileFormatHelper
        trashCanFragment.analyticsSession = componentImpl.analyticsSessionManagerProvider.get() as AnalyticsSessionManager
        // Resolved here, but the result is not used
        componentImpl.castController.get() as CastPresenter
        trashCanFragment.castManager = componentImpl.castManagerProvider.get() as CastSessionController
        // accountProvider2 is cast to OfflineModeManager, as it is for the storage activity's
        // offline mode manager.
        trashCanFragment.uxHelper = componentImpl.accountProvider2.get() as OfflineModeManager
        trashCanFragment.dialogFactory = componentImpl.dialogFactoryProvider.get() as DialogFactory
        // The result of analyticsHelperProvider is cast to IntentFactory, as it is for the storage
        // activity's mIntentFactory.
        trashCanFragment.contextProvider = componentImpl.analyticsHelperProvider.get() as IntentFactory
        // A new TabViewUtils is created for each injection and is not shared between fragments.
        BaseFragmentMembersInjector.injectEventLogger(trashCanFragment, TabViewUtils())
        // The result of assetLoaderProvider is cast to FontUtil and stored through a
        // BaseFragmentMembersInjector setter rather than directly.
        BaseFragmentMembersInjector.setDataSyncHelper(trashCanFragment, componentImpl.assetLoaderProvider.get() as FontUtil)
        // featureManagerProvider is resolved here into a FeatureChecker, while
        // featureManagerProvider above stores the provider itself, so the fragment holds both.
        trashCanFragment.featureManager = componentImpl.featureManagerProvider.get() as FeatureChecker

        // The presenter's view is the fragment this injector was created for
        trashCanFragment.trashCanPresentable = TrashCanPresenter(
            fragment,
            TrashCanModelImpl(
                componentImpl.collectionItemsViewProvider.get() as TrashCanApi,
                componentImpl.usageHelper(),
                componentImpl.utilProvider.get() as Logger,
                componentImpl.accountProvider5.get() as FileUtils,
                componentImpl.vaultSyncRequestFactory()
            ),
            componentImpl.utilProvider.get() as Logger,
            FileNodeGrouper(),
            componentImpl.trashModelProvider.get() as AutoTrashCleaningModel
        )

        // ScreenFactory gets the component's provider fields without calling get, plus the results
        // of contextPoolProvider() and imageEditorProvider(). sncConfigManagerProvider,
        // featureManagerProvider and dialogProvider are the same objects that are called with get
        // elsewhere in this method.
        trashCanFragment.trashCanAdapterFactory = ScreenFactory(
            componentImpl.contextProvider,
            componentImpl.contextPoolProvider(),
            componentImpl.sncConfigManagerProvider,
            componentImpl.featureManagerProvider,
            componentImpl.fileFormatProvider,
            componentImpl.fileContentMapperProvider,
            componentImpl.dialogProvider,
            componentImpl.modelUtilProvider,
            componentImpl.imageFactoryProvider,
            componentImpl.imageEditorProvider()
        )

        trashCanFragment.toastFactory = componentImpl.toastHelperProvider.get() as ToastHelper
        // trashCanAnalytics() is a component method, called directly with no cast.
        trashCanFragment.trashCanAnalytics = componentImpl.trashCanAnalytics()
        // apiConfigManager duplicates mApiConfigManager and stringProvider duplicates
        // placeholderHelper: each pair comes from the same provider through two separate get
        // calls.
        trashCanFragment.apiConfigManager = componentImpl.sncConfigManagerProvider.get() as SncConfigManager
        trashCanFragment.stringProvider = componentImpl.placeholderHelperProvider.get() as AppLabelReplacer
    }
}
