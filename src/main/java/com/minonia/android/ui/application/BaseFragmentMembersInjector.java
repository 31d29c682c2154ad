/*
 * Fills the fields of a RestoreScannerFragment from the shared ApplicationComponentImpl. Its first
 * fourteen steps match the base-fragment steps of the SelectDataClasses and SignUpFlow fragment
 * injectors in this package; the last steps add the sync state. Some values are resolved now with
 * get(), while others are handed over as the component holds them, so the fragment can resolve
 * them later.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.RestoreScannerFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.SyncStateMembersInjector;

import dagger.android.AndroidInjector;
import app.rcs.state.RcsFeatureFlags;

final class BaseFragmentMembersInjector implements AndroidInjector<RestoreScannerFragment>
{
    private final ApplicationComponentImpl component;

    BaseFragmentMembersInjector(final ApplicationComponentImpl componentImpl) {
        component = componentImpl;
    }

    @Override
    public void inject(final RestoreScannerFragment restoreScannerFragment) {
        restoreScannerFragment.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        restoreScannerFragment.mLog = component.utilProvider.get();
        restoreScannerFragment.mApiConfigManager = ApplicationComponentImpl.access$14400(component).get();
        // Stored as a provider, not resolved, matching the other fragment injectors.
        restoreScannerFragment.featureManagerProvider = ApplicationComponentImpl.access$16400(component);
        restoreScannerFragment.authenticationStorage = component.authStorageProvider.get();
        restoreScannerFragment.mFragmentQueryLogicHelper = component.fragmentQueryHelperProvider.get();
        restoreScannerFragment.placeholderHelper = component.placeholderHelperProvider.get();
        // Passed without get(), so mBundleHelperProvider holds whatever access$27300 returns
        // rather than a resolved value.
        restoreScannerFragment.mBundleHelperProvider = ApplicationComponentImpl.access$27300(component);
        // These base-fragment helpers receive the component's fields unresolved, so any lookup
        // happens inside the fragment.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(restoreScannerFragment, component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(restoreScannerFragment, component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(restoreScannerFragment, component.mediaCollectorProvider);
        restoreScannerFragment.localFileDao = component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(restoreScannerFragment, ApplicationComponentImpl.access$32900(component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(restoreScannerFragment, component.folderProvider2);
        // The sync state is resolved here from analytics2Provider through
        // SyncStateMembersInjector.
        SyncStateMembersInjector.injectState(restoreScannerFragment, component.analytics2Provider.get());
        final RcsFeatureFlags contactSourceProvider = component.contactSourceProvider.get();
    }
}
