/*
 * Fills the injected fields of a DateRangeFragment from providers held by the application
 * component, then builds its presenter. Most fields take one get() per provider, and two fields
 * keep the provider itself. Some base-fragment members are set through static helpers on
 * BaseFragmentMembersInjector2. The presenter is tied to the fragment passed to the constructor,
 * not to the instance given to inject.
 */
package com.minonia.android.ui.application

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2
import com.minonia.android.features.daterange.view.DateRangeFragment
import com.minonia.salt.util.Log
import dagger.android.AndroidInjector
import app.daterange.DateRangePresenter

import java.util.Objects

internal class DateRangeFragmentMembersInjector(private val component: ApplicationComponentImpl,
                                                private val module: kotlinx.coroutines.e0_2,
                                                private val fragment: DateRangeFragment) : AndroidInjector<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun inject(instance: Any) {
        // Anything that is not a DateRangeFragment fails here with a ClassCastException before any
        // field is set.
        val target = instance as DateRangeFragment
        target.mBaseActivityUtils = component.baseActivityUtilsProvider.get()
        target.mLog = component.utilProvider.get()
        target.mApiConfigManager = component.sncConfigManagerProvider.get()
        // The provider itself is stored, so the feature manager is resolved when the fragment uses
        // it.
        target.featureManagerProvider = component.featureManagerProvider
        target.authenticationStorage = component.authStorageProvider.get()
        target.mFragmentQueryLogicHelper = component.fragmentQueryHelperProvider.get()
        target.placeholderHelper = component.placeholderHelperProvider.get()
        target.mBundleHelperProvider = component.bundleHelperProvider
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(target, component.itemDaoBinding)
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(target, component.storiesProvider2)
        BaseFragmentMembersInjector2.injectCollageUtilProvider(target, component.mediaCollectorProvider)
        target.localFileDao = component.thumbnailCacheProvider.get()
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(target, component.privateFolderProvider())
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(target, component.folderProvider2)
        // A null module throws NullPointerException here, after the base fields are set but before
        // the presenter exists.
        Objects.requireNonNull(module)
        target.presenter = DateRangePresenter(fragment, component.dateRangeManagerBinding.get())
        target.log = component.logBinding.get()
        target.fontUtil = component.fontUtilProvider.get()
    }
}
