/*
 * Fills a SourcesFilterFragment's fields from ApplicationComponentImpl when inject runs. It
 * repeats the base fragment assignments used by the filter and sort injectors and builds an
 * InflaterFactory for the source options from three unresolved providers. It then constructs a
 * SourcesPresenter with the selected sources store and a DispatcherProvider, both resolved at that
 * moment. The FilterManager is set last, after the presenter is in place.
 */
package com.minonia.android.ui.application

import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.minonia.android.features.sources.presenter.SourcesPresenter
import com.minonia.android.util.Logger
import apiconfig.SncConfigManager
import dagger.android.AndroidInjector
import app.concurrency.DispatcherProvider
import app.query3.QueryLogicHelper
import app.gallery.filter.FilterManager
import app.inflater.factories.InflaterFactory
import app.config4.SelectedSourcesStoreImpl
import app.sources.ui.SourcesFilterFragment

internal class SourcesFragmentMembersInjector(
    private val componentImpl: ApplicationComponentImpl,
    private val module: kotlinx.coroutines.e0_2,
    private val fragment: SourcesFilterFragment
) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        // The cast value receives the fields, but SourcesPresenter below is handed the
        // constructor's fragment, so the two stay consistent only when inject is called with that
        // same fragment.
        val sourcesFragment = instance as SourcesFilterFragment

        // Each of these assignments resolves its provider immediately and casts the result. A
        // provider that returns another type throws ClassCastException at that line, before any
        // later field is set.
        sourcesFragment.mBaseActivityUtils = componentImpl.baseActivityUtilsProvider.get() as ActivityHelper
        sourcesFragment.mLog = componentImpl.utilProvider.get() as Logger
        sourcesFragment.mApiConfigManager = componentImpl.sncConfigManagerProvider.get() as SncConfigManager
        sourcesFragment.featureManagerProvider = componentImpl.featureManagerProvider
        sourcesFragment.authenticationStorage = componentImpl.authStorageProvider.get() as AuthenticationStorage
        sourcesFragment.mFragmentQueryLogicHelper = componentImpl.fragmentQueryHelperProvider.get() as QueryLogicHelper

        sourcesFragment.placeholderHelper = componentImpl.placeholderHelperProvider.get() as AppLabelReplacer

        // Kept as a provider, so resolving the bundle helper is left to the fragment.
        sourcesFragment.mBundleHelperProvider = componentImpl.bundleHelperProvider
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(sourcesFragment, componentImpl.itemDaoBinding)
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(sourcesFragment, componentImpl.storiesProvider2)
        BaseFragmentMembersInjector2.injectCollageUtilProvider(sourcesFragment, componentImpl.mediaCollectorProvider)
        sourcesFragment.localFileDao = componentImpl.thumbnailCacheProvider.get()
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(sourcesFragment, componentImpl.privateFolderProvider())
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(sourcesFragment, componentImpl.folderProvider2)

        // Same wiring as the filter injector's InflaterFactory; each inject call creates a
        // separate factory instance.
        sourcesFragment.sourcesOptionAdapterFactory = InflaterFactory(
            componentImpl.contextProvider,
            componentImpl.utilProvider,
            componentImpl.sncConfigManagerProvider
        )

        // The presenter's view is the fragment this injector was created for
        sourcesFragment.sourcesPresentable = SourcesPresenter(
            fragment,
            componentImpl.selectedSourcesStoreProvider.get(),
            componentImpl.dispatcherProvider.get() as DispatcherProvider
        )

        sourcesFragment.sortAndFilterUtils = componentImpl.filterManagerProvider.get() as FilterManager
    }
}
