/*
 * Fills a FilterFragment's fields from ApplicationComponentImpl when inject runs, mostly by
 * calling get on a component provider and casting the result. It first sets the base fragment
 * fields that the sort, sources and trash injectors set the same way, directly or through
 * BaseFragmentMembersInjector2 helpers. It then builds an InflaterFactory for the filter options
 * and a SelectionRepositoryImpl presenter over the filter model, and sets the FilterManager last.
 */
package com.minonia.android.ui.application

import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.minonia.android.util.Logger
import apiconfig.SncConfigManager
import dagger.android.AndroidInjector
import app.inflater.factories.InflaterFactory
import selection.SelectionRepositoryImpl
import app.filter2.FilterFragment
import app.query3.QueryLogicHelper
import app.gallery.filter.FilterManager

internal class FilterFragmentMembersInjector(
    private val componentImpl: ApplicationComponentImpl,
    private val module: kotlinx.coroutines.e0_2,
    private val fragment: FilterFragment
) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        // Fields are written on this cast value, but the presenter below is given the
        // constructor's fragment, so the two refer to one object only when inject receives that
        // same fragment.
        val filterFragment = instance as FilterFragment

        filterFragment.mBaseActivityUtils = componentImpl.baseActivityUtilsProvider.get() as ActivityHelper
        filterFragment.mLog = componentImpl.utilProvider.get() as Logger
        filterFragment.mApiConfigManager = componentImpl.sncConfigManagerProvider.get() as SncConfigManager
        // The provider itself is stored, not a resolved value, so the feature manager is obtained
        // only when the fragment calls get on it later.
        filterFragment.featureManagerProvider = componentImpl.featureManagerProvider
        filterFragment.authenticationStorage = componentImpl.authStorageProvider.get() as AuthenticationStorage
        filterFragment.mFragmentQueryLogicHelper = componentImpl.fragmentQueryHelperProvider.get() as QueryLogicHelper

        filterFragment.placeholderHelper = componentImpl.placeholderHelperProvider.get() as AppLabelReplacer

        filterFragment.mBundleHelperProvider = componentImpl.bundleHelperProvider
        // These helpers set fields through BaseFragmentMembersInjector2 rather than by direct
        // assignment, and their arguments are passed without calling get.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(filterFragment, componentImpl.itemDaoBinding)
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(filterFragment, componentImpl.storiesProvider2)
        BaseFragmentMembersInjector2.injectCollageUtilProvider(filterFragment, componentImpl.mediaCollectorProvider)
        filterFragment.localFileDao = componentImpl.thumbnailCacheProvider.get()
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(filterFragment, componentImpl.privateFolderProvider())
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(filterFragment, componentImpl.folderProvider2)

        // The three providers are handed over unresolved, which leaves resolving them to the
        // factory; each inject call creates a new factory.
        filterFragment.filterOptionsAdapterFactory = InflaterFactory(
            componentImpl.contextProvider,
            componentImpl.utilProvider,
            componentImpl.sncConfigManagerProvider
        )

        // The presenter's view is the fragment this injector was created for
        filterFragment.filterPresentable = SelectionRepositoryImpl(
            fragment,
            componentImpl.filterModelProvider.get()
        )

        filterFragment.sortAndFilterUtils = componentImpl.filterManagerProvider.get() as FilterManager
    }
}
