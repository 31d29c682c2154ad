/*
 * Fills a ListFragment's injectable fields from the providers held by the shared
 * ApplicationComponentImpl. inject casts its argument and assigns the base fragment fields first.
 * It then sets the list-specific ones through the static ListFragmentMembersInjector helpers, and
 * last the event logger from tabViewUtilsBinding. Each call asks the providers again, so each
 * fragment receives whatever they hand out at that moment.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.cast.CastPresenter;
import com.bridato.syncdrive.android.ui.gui.fragments.ListFragment;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import dagger.android.AndroidInjector;
import tabs.TabViewUtils;

final class ListFragmentMembersInjector2 implements AndroidInjector {
    /**
     * Holds no objects of its own; every value written by inject comes from this component's
     * provider fields or static accessors.
     */
    private final ApplicationComponentImpl component;

    ListFragmentMembersInjector2(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public void inject(Object o) {
        // A non-ListFragment argument throws ClassCastException before any field is written; null
        // passes the cast and fails with NullPointerException at the first field write.
        ListFragment instance = (ListFragment) o;
        instance.mBaseActivityUtils = component.provideBaseActivityUtilsProvider.get();
        instance.mLog = component.provideUtilProvider.get();
        instance.mApiConfigManager = ApplicationComponentImpl.getProvideApiConfigManagerProvider(component).get();
        // Stores the provider itself, as mBundleHelperProvider does below, so the fragment
        // resolves these values only when it calls get.
        instance.featureManagerProvider = ApplicationComponentImpl.getProvideFeatureManagerProvider(component);
        instance.authenticationStorage = component.provideAuthStorageProvider.get();
        instance.mFragmentQueryLogicHelper = component.provideFragmentQueryHelperProvider.get();
        instance.placeholderHelper = component.provideAppLabelHolderProvider.get();
        instance.mBundleHelperProvider = ApplicationComponentImpl.getProvideBundleHelperProvider(component);
        // The BaseFragmentMembersInjector2 calls pass provider objects rather than resolved
        // values, so nothing is created for them during injection.
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectStoriesManagerProvider(instance, component.fragmentHelperProvider);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectStoriesPlayerProvider(instance, component.storiesProvider2);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectCollageUtilProvider(instance, component.provideMediaCollectorProvider);
        instance.localFileDao = component.provideThumbnailCacheProvider.get();
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectPrivateFolderProvider(instance, ApplicationComponentImpl.getProvidePrivateFolderProvider(component));
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectImageEditorHelperProvider(instance, component.folderProvider2);
        instance.presenter = component.analyticsServiceProvider.get();
        // The resolved instance is not used here.
        FileFormatHelper defPHProvider = component.dialogProvider.get();
        instance.analyticsSession = component.analyticsSessionManagerProvider.get();
        // The resolved instance is not used here.
        CastPresenter castPresenter = component.castController.get();
        instance.castManager = component.castManagerProvider.get();
        instance.uxHelper = component.accountProvider2.get();
        instance.dialogFactory = component.dialogFactoryProvider.get();
        instance.contextProvider = component.analyticsHelperProvider.get();
        // A new TabViewUtils is built for each injection, unlike the final setEventLogger call,
        // which takes tabViewUtilsBinding's value.
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.injectEventLogger(instance, new TabViewUtils());
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.setDataSyncHelper(instance, component.assetLoaderProvider.get());
        com.bridato.syncdrive.android.ui.gui.fragments.ListFragmentMembersInjector.injectArgumentsProvider(instance, component.analyticsProvider5.get());
        // analyticsHelperProvider is queried a second time here; this value equals contextProvider
        // only if that provider hands out one shared instance.
        com.bridato.syncdrive.android.ui.gui.fragments.ListFragmentMembersInjector.injectListIntentFactory(instance, component.analyticsHelperProvider.get());
        // folderProvider2 is resolved here, while the same provider object was passed unresolved
        // to injectImageEditorHelperProvider above.
        com.bridato.syncdrive.android.ui.gui.fragments.ListFragmentMembersInjector.injectActivityResultDispatcher(instance, component.folderProvider2.get());
        // Fields of this version of the fragment that nothing above sets.
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector.setEventLogger(instance, this.component.tabViewUtilsBinding.get());
    }
}
