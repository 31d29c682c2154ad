/*
 * Fills the fields of a SignUpFlowSelectDataClassesFragment from the shared
 * ApplicationComponentImpl. The first fourteen steps repeat the base-fragment sequence of the
 * other fragment injectors in this package; the rest go through
 * SignUpFlowSelectDataClassesFragment_MembersInjector and add UI utilities, the NAB util,
 * authentication storage, a data classes listener and a dialog factory. Each dependency in that
 * second part is resolved with get() when inject runs.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.nab.fragments.SignUpFlowSelectDataClassesFragment;
import com.bridato.syncdrive.android.ui.nab.fragments.SignUpFlowSelectDataClassesFragment_MembersInjector;

import dagger.android.AndroidInjector;

final class SignUpFlowSelectDataClassesFragmentMembersInjector implements AndroidInjector<SignUpFlowSelectDataClassesFragment>
{
    private final ApplicationComponentImpl component;

    SignUpFlowSelectDataClassesFragmentMembersInjector(final ApplicationComponentImpl componentImpl) {
        component = componentImpl;
    }

    @Override
    public void inject(final SignUpFlowSelectDataClassesFragment signUpFlowSelectDataClassesFragment) {
        signUpFlowSelectDataClassesFragment.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        signUpFlowSelectDataClassesFragment.mLog = component.utilProvider.get();
        signUpFlowSelectDataClassesFragment.mApiConfigManager = ApplicationComponentImpl.access$14400(component).get();
        // Stored as a provider rather than resolved, as in the other fragment injectors.
        signUpFlowSelectDataClassesFragment.featureManagerProvider = ApplicationComponentImpl.access$16400(component);
        signUpFlowSelectDataClassesFragment.authenticationStorage = component.authStorageProvider.get();
        signUpFlowSelectDataClassesFragment.mFragmentQueryLogicHelper = component.fragmentQueryHelperProvider.get();
        signUpFlowSelectDataClassesFragment.placeholderHelper = component.placeholderHelperProvider.get();
        signUpFlowSelectDataClassesFragment.mBundleHelperProvider = ApplicationComponentImpl.access$27300(component);
        // These providers go to the fragment unresolved, so it can fetch the values later.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(signUpFlowSelectDataClassesFragment, component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(signUpFlowSelectDataClassesFragment, component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(signUpFlowSelectDataClassesFragment, component.mediaCollectorProvider);
        signUpFlowSelectDataClassesFragment.localFileDao = component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(signUpFlowSelectDataClassesFragment, ApplicationComponentImpl.access$32900(component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(signUpFlowSelectDataClassesFragment, component.folderProvider2);
        SignUpFlowSelectDataClassesFragment_MembersInjector.injectMNabUiUtils(signUpFlowSelectDataClassesFragment, component.nabUiUtilsProvider.get());
        SignUpFlowSelectDataClassesFragment_MembersInjector.injectMNabUtil(signUpFlowSelectDataClassesFragment, component.vzNabUtilProvider.get());
        // authStorageProvider is read a second time here; the fragment receives it both in
        // authenticationStorage above and through injectMAuthenticationStorage.
        SignUpFlowSelectDataClassesFragment_MembersInjector.injectMAuthenticationStorage(signUpFlowSelectDataClassesFragment, component.authStorageProvider.get());
        // The object resolved from signUpFlowProvider becomes the fragment's select-data-classes
        // listener.
        SignUpFlowSelectDataClassesFragment_MembersInjector.injectSelectDataClassesListener(signUpFlowSelectDataClassesFragment, component.signUpFlowProvider.get());
        SignUpFlowSelectDataClassesFragment_MembersInjector.injectDialogFactory(signUpFlowSelectDataClassesFragment, component.dialogFactoryProvider.get());
    }
}
