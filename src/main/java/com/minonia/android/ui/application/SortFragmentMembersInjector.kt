/*
 * Fills a SortFragment's fields from ApplicationComponentImpl in a single pass of inject. It sets
 * the same base fragment fields as the filter and sources injectors, then builds a
 * SelectableStringAdapterFactory from four unresolved component providers. Next it sets the sort
 * helper and the FilterManager, and creates an SmsAppPreferencesImpl presenter around the sort
 * model. The date range model is set last. Apart from the fields and factory arguments that take
 * providers, each value is resolved with get while its line runs.
 */
package com.minonia.android.ui.application

import app.flashback2.SelectableStringAdapterFactory
import app.analytics5.AnalyticsService
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer
import com.minonia.android.util.Logger
import apiconfig.SncConfigManager
import dagger.android.AndroidInjector
import daterange.DateRangeManager
import app.query3.QueryLogicHelper
import app.gallery.filter.FilterManager
import app.inject.context.SortPreferencesImpl
import app.sms.store.SmsAppPreferencesImpl
import app.sort.SortFragment

internal class SortFragmentMembersInjector(
    private val componentImpl: ApplicationComponentImpl,
    private val module: kotlinx.coroutines.e0_2,
    private val fragment: SortFragment
) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        // Fields go to this cast value, while the presenter built below receives the constructor's
        // fragment, so both are the same object only if inject is called with that fragment.
        val sortFragment = instance as SortFragment

        sortFragment.mBaseActivityUtils = componentImpl.baseActivityUtilsProvider.get() as ActivityHelper
        sortFragment.mLog = componentImpl.utilProvider.get() as Logger
        sortFragment.mApiConfigManager = componentImpl.sncConfigManagerProvider.get() as SncConfigManager
        sortFragment.featureManagerProvider = componentImpl.featureManagerProvider
        sortFragment.authenticationStorage = componentImpl.authStorageProvider.get() as AuthenticationStorage
        sortFragment.mFragmentQueryLogicHelper = componentImpl.fragmentQueryHelperProvider.get() as QueryLogicHelper

        sortFragment.placeholderHelper = componentImpl.placeholderHelperProvider.get() as AppLabelReplacer

        // Stored as a provider, so the bundle helper is resolved when the fragment asks for it,
        // not during injection.
        sortFragment.mBundleHelperProvider = componentImpl.bundleHelperProvider
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(sortFragment, componentImpl.itemDaoBinding)
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(sortFragment, componentImpl.storiesProvider2)
        BaseFragmentMembersInjector2.injectCollageUtilProvider(sortFragment, componentImpl.mediaCollectorProvider)
        sortFragment.localFileDao = componentImpl.thumbnailCacheProvider.get()
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(sortFragment, componentImpl.privateFolderProvider())
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(sortFragment, componentImpl.folderProvider2)

        // Unlike the InflaterFactory used by the filter and sources injectors, this factory also
        // takes fontUtilBinding, and all four arguments are passed without calling get.
        sortFragment.selectableStringAdapterFactory = SelectableStringAdapterFactory(
            componentImpl.contextProvider,
            componentImpl.utilProvider,
            componentImpl.sncConfigManagerProvider,
            componentImpl.fontUtilBinding
        )

        // The value comes from analyticsServiceBinding with no cast, so its type is whatever that
        // binding's get declares.
        sortFragment.sortHelper = componentImpl.analyticsServiceBinding.get()
        sortFragment.sortAndFilterUtils = componentImpl.filterManagerProvider.get() as FilterManager

        // The presenter's view is the fragment this injector was created for
        sortFragment.sortPresentable = SmsAppPreferencesImpl(
            fragment,
            componentImpl.sortModelProvider.get()
        )
        // Assigned only after SmsAppPreferencesImpl is constructed, so while that constructor runs
        // the fragment's dateRangeModel still holds whatever it held before injection.
        sortFragment.dateRangeModel = componentImpl.dateRangeManagerBinding.get()
    }
}
