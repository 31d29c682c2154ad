/*
 * Fills the dependencies of a StorageMeterFragment from the shared application component. inject
 * writes some fields directly and sets the rest through member-injector helpers, first the
 * base-fragment ones and then those belonging to the fragment itself. Most dependencies are
 * resolved from providers at injection time. A handful are stored as providers so the fragment can
 * resolve them later.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.storage.fragments.StorageMeterFragment;
import dagger.android.AndroidInjector;
import apiconfig.SncConfigManager;
import javax.inject.Provider;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.minonia.android.features.storage.fragments.StorageMeterFragmentMembersInjector;

final class StorageMeterFragmentInjector implements AndroidInjector<Object>
{
    private final ApplicationComponentImpl component;

    StorageMeterFragmentInjector(ApplicationComponentImpl applicationComponent)
    {
        super();
        component = applicationComponent;
    }

    @Override
    public final void inject(final Object instance)
    {
        // The cast comes before any write, so a wrong argument type fails with ClassCastException
        // and leaves no field half set.
        StorageMeterFragment storagemeterfragment = (StorageMeterFragment)instance;
        // These direct assignments from this package compile only because the fields are public,
        // since the fragment lives in another package.
        storagemeterfragment.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        storagemeterfragment.mLog = component.utilProvider.get();
        storagemeterfragment.mApiConfigManager = (SncConfigManager)((Provider)ApplicationComponentImpl.getApiConfigProvider(component)).get();
        // Like the bundle helper below, this stores the provider itself and leaves resolution to
        // the fragment.
        storagemeterfragment.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(component);
        storagemeterfragment.authenticationStorage = component.authStorageProvider.get();
        storagemeterfragment.mFragmentQueryLogicHelper = component.fragmentQueryHelperProvider.get();
        storagemeterfragment.placeholderHelper = component.placeholderHelperProvider.get();
        storagemeterfragment.mBundleHelperProvider = ApplicationComponentImpl.getBundleHelperProvider(component);
        // These base-fragment helpers each receive a provider, not an instance, so injection does
        // not call get() on them.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(storagemeterfragment, component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(storagemeterfragment, component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(storagemeterfragment, component.mediaCollectorProvider);
        storagemeterfragment.localFileDao = component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(storagemeterfragment, ApplicationComponentImpl.getPrivateFolderProvider(component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(storagemeterfragment, component.folderProvider2);
        // Fragment-specific fields are set after the base-fragment ones, each from a provider
        // resolved now.
        StorageMeterFragmentMembersInjector.injectFeatureFlags(storagemeterfragment, component.accountProvider2.get());
        StorageMeterFragmentMembersInjector.injectTextLinkHelper(storagemeterfragment, component.activityFeatureProvider.get());
        StorageMeterFragmentMembersInjector.injectPreferences(storagemeterfragment, component.preferenceStoreProvider.get());
        StorageMeterFragmentMembersInjector.injectNabUiUtils(storagemeterfragment, component.nabUiUtilsProvider.get());
        StorageMeterFragmentMembersInjector.injectActivityLauncher(storagemeterfragment, component.activityLauncherProvider.get());
        StorageMeterFragmentMembersInjector.injectJsonStore(storagemeterfragment, component.jsonStoreProvider.get());
        StorageMeterFragmentMembersInjector.injectUpgradeHelper(storagemeterfragment, component.storageInfoController.get());
        // The usage manager comes from a static helper on the component class instead of a
        // provider field.
        StorageMeterFragmentMembersInjector.injectUsageManager(storagemeterfragment, ApplicationComponentImpl.createUsageManager(component));
        StorageMeterFragmentMembersInjector.injectUsageSource(storagemeterfragment, component.analyticsEventProvider.get());
        StorageMeterFragmentMembersInjector.injectSizeFormatter(storagemeterfragment, component.modelUtilProvider.get());
        StorageMeterFragmentMembersInjector.injectStringProvider(storagemeterfragment, component.labelProviderProvider.get());
        StorageMeterFragmentMembersInjector.injectUiStrings(storagemeterfragment, component.placeholderHelperProvider.get());
    }
}
