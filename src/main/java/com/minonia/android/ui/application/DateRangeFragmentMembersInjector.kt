package com.minonia.android.ui.application

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2_MembersInjector
import com.minonia.android.features.daterange.view.DateRangeFragment
import com.minonia.salt.util.Log
import dagger.android.AndroidInjector
import app.daterange.DateRangeController

import java.util.Objects

/**
 * Injects one DateRangeFragment. Its controller is bound to the fragment given here, so inject
 * that same fragment.
 */
internal class DateRangeFragmentMembersInjector(private val component: ApplicationComponentImpl,
                                                private val module: kotlinx.coroutines.e0_2,
                                                private val fragment: DateRangeFragment) : AndroidInjector<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun inject(instance: Any) {
        val target = instance as DateRangeFragment
        target.mBaseActivityUtils = component.baseActivityUtilsProvider.get()
        target.mLog = component.logProvider.get()
        target.mApiConfigManager = component.apiConfigManagerProvider().get()
        target.featureManagerProvider = component.featureManagerProvider()
        target.authenticationStorage = component.authStorageProvider.get()
        target.mFragmentQueryLogicHelper = component.fragmentQueryHelperProvider.get()
        target.placeholderHelper = component.placeholderHelperProvider.get()
        target.mBundleHelperProvider = component.bundleHelperProvider()
        // These hand over the providers themselves, so the fragment looks the values up later
        // rather than now.
        BaseFragment2_MembersInjector.injectGridConfigProvider(target, component.gridConfigProvider)
        BaseFragment2_MembersInjector.injectSelectionModeProvider(target, component.selectionModeProvider)
        BaseFragment2_MembersInjector.injectEmptyStateProvider(target, component.emptyStateProvider)
        // This takes one value now. The next line hands over a provider for later lookups.
        target.localFileDao = component.thumbnailCacheProvider.get()
        BaseFragment2_MembersInjector.injectThumbnailCacheProvider(target, component.provideThumbnailCacheProvider())
        BaseFragment2_MembersInjector.injectSortOrderProvider(target, component.sortOrderProvider)
        // The module is only checked for presence and is not read.
        Objects.requireNonNull(module)
        // The controller gets the constructor's fragment, not target.
        target.dateRangeController = DateRangeController(fragment, component.dateRangeManagerProvider.get())
        // This throws ClassCastException if the provider yields another type.
        target.saltLog = component.saltLogProvider.get() as Log
        target.fontUtil = component.fontUtilProvider.get()
    }
}
