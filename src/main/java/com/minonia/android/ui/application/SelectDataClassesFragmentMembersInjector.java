/*
 * Fills the fields of a SelectDataClassesFragment from the shared ApplicationComponentImpl. The
 * first fourteen steps are the same base-fragment sequence used by the RestoreScannerFragment and
 * SignUpFlow injectors in this package. The remaining steps go through
 * SelectDataClassesFragment_MembersInjector and supply permission, contacts, data class, analytics
 * and preference dependencies, plus an adapter factory built new on each call. Most values are
 * resolved with get() at injection time; some are handed over as providers for later resolution.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.fragments.SelectDataClassesFragment;
import com.bridato.syncdrive.android.ui.nab.fragments.SelectDataClassesFragment_MembersInjector;

import dagger.android.AndroidInjector;

final class SelectDataClassesFragmentMembersInjector implements AndroidInjector<SelectDataClassesFragment>
{
    private final ApplicationComponentImpl component;

    SelectDataClassesFragmentMembersInjector(final ApplicationComponentImpl componentImpl) {
        component = componentImpl;
    }

    @Override
    public void inject(final SelectDataClassesFragment selectDataClassesFragment) {
        selectDataClassesFragment.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        selectDataClassesFragment.mLog = component.utilProvider.get();
        selectDataClassesFragment.mApiConfigManager = ApplicationComponentImpl.access$14400(component).get();
        // The feature manager is stored as a provider, not resolved; the adapter factory below
        // receives the same provider.
        selectDataClassesFragment.featureManagerProvider = ApplicationComponentImpl.access$16400(component);
        selectDataClassesFragment.authenticationStorage = component.authStorageProvider.get();
        selectDataClassesFragment.mFragmentQueryLogicHelper = component.fragmentQueryHelperProvider.get();
        selectDataClassesFragment.placeholderHelper = component.placeholderHelperProvider.get();
        // Handed over without get(), like the provider fields in the other fragment injectors.
        selectDataClassesFragment.mBundleHelperProvider = ApplicationComponentImpl.access$27300(component);
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(selectDataClassesFragment, component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(selectDataClassesFragment, component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(selectDataClassesFragment, component.mediaCollectorProvider);
        selectDataClassesFragment.localFileDao = component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(selectDataClassesFragment, ApplicationComponentImpl.access$32900(component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(selectDataClassesFragment, component.folderProvider2);
        // access$43600 is resolved here to the permission manager, the same source the
        // AboutActivity injector uses for mPermissionManager.
        SelectDataClassesFragment_MembersInjector.injectPermissionManager(selectDataClassesFragment, ApplicationComponentImpl.access$43600(component).get());
        SelectDataClassesFragment_MembersInjector.injectNabContactsUtil(selectDataClassesFragment, component.contactsUtilProvider.get());
        SelectDataClassesFragment_MembersInjector.injectDataClassUtils(selectDataClassesFragment, component.dataClassUtilsProvider.get());
        SelectDataClassesFragment_MembersInjector.injectNabUiUtils(selectDataClassesFragment, component.nabUiUtilsProvider.get());
        SelectDataClassesFragment_MembersInjector.injectConverter(selectDataClassesFragment, component.modelUtilProvider.get());
        // imageFactoryProvider and mapProvider are resolved here for the fragment and are also
        // passed unresolved to the adapter factory below, so the fragment and its adapters each
        // read those bindings on their own.
        SelectDataClassesFragment_MembersInjector.injectAccessibilityFeatureManager(selectDataClassesFragment, component.imageFactoryProvider.get());
        SelectDataClassesFragment_MembersInjector.injectUiDataClassesSettingsLinkMap(selectDataClassesFragment, component.mapProvider.get());
        SelectDataClassesFragment_MembersInjector.injectIntentFactory(selectDataClassesFragment, component.analyticsHelperProvider.get());
        // backupPathHelper() is a component method call, not a provider field.
        SelectDataClassesFragment_MembersInjector.injectBackupPathHelper(selectDataClassesFragment, component.backupPathHelper());
        // A new SelectDataClassesAdapterFactory is built on every inject call from eight providers
        // passed without get(), so the adapter factory resolves each dependency only when it needs
        // it. Several of these providers, such as placeholderHelperProvider and
        // dataClassHelperProvider, are also resolved directly for the fragment in this method.
        SelectDataClassesFragment_MembersInjector.injectSelectDataClassesAdapterFactory(selectDataClassesFragment, new SelectDataClassesAdapterFactory(component.preferencesProvider2, component.modelUtilProvider, ApplicationComponentImpl.access$16400(component), component.mapProvider, component.imageFactoryProvider, ApplicationComponentImpl.access$6200(component), component.dataClassHelperProvider, component.placeholderHelperProvider));
        // dataClassHelperProvider is read here and also passed to the adapter factory above.
        SelectDataClassesFragment_MembersInjector.injectDataClassHelper(selectDataClassesFragment, component.dataClassHelperProvider.get());
        SelectDataClassesFragment_MembersInjector.injectAnalyticsService(selectDataClassesFragment, component.analyticsServiceProvider.get());
        SelectDataClassesFragment_MembersInjector.injectFreeCloudServiceFeature(selectDataClassesFragment, component.freeCloudServiceFeatureProvider.get());
        SelectDataClassesFragment_MembersInjector.injectMPreferencesEndPoint(selectDataClassesFragment, component.preferencesEndPointProvider.get());
    }
}
