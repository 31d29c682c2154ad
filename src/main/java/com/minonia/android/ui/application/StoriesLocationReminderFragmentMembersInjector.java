/*
 * Injects a StoriesLocationReminderFragment from the stored ApplicationComponentImpl in two
 * stages: direct writes to base-fragment fields, then calls to
 * StoriesLocationReminderMembersInjector and BaseFragmentMembersInjector2 for the rest. Provider
 * values are resolved with get(), except for the bundle helper, the feature manager and the five
 * BaseFragmentMembersInjector2 slots, which receive objects as they are.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesLocationReminderFragment;

import dagger.android.AndroidInjector;

final class StoriesLocationReminderFragmentMembersInjector implements AndroidInjector {
  private final ApplicationComponentImpl component;

  StoriesLocationReminderFragmentMembersInjector(ApplicationComponentImpl paramApplicationComponentImpl) {
    this.component = paramApplicationComponentImpl;
  }

  @Override
  public void inject(Object arg) {
    // Throws ClassCastException for any other argument type before any field is written.
    StoriesLocationReminderFragment paramStoriesLocationReminderFragment = (StoriesLocationReminderFragment)arg;
    // These eight assignments use the same component sources as the matching fields in
    // ServerFlashbacksFragmentMembersInjector.
    paramStoriesLocationReminderFragment.mBaseActivityUtils = this.component.provideActivityHelperProvider.get();

    paramStoriesLocationReminderFragment.mLog = this.component.utilProvider.get();

    paramStoriesLocationReminderFragment.mApiConfigManager = this.component.getApiConfigProvider().get();
    paramStoriesLocationReminderFragment.authenticationStorage = this.component.provideAuthenticationStorageProvider
            .get();
    paramStoriesLocationReminderFragment.mFragmentQueryLogicHelper = this.component.fragmentNavigationQueryHelperProvider.get();

    paramStoriesLocationReminderFragment.placeholderHelper = this.component.placeholderHelperProvider.get();

    // The bundle helper is stored as returned, without get().
    paramStoriesLocationReminderFragment.mBundleHelperProvider = this.component.getBundleHelperProvider();

    paramStoriesLocationReminderFragment.localFileDao = this.component.thumbnailCacheProvider.get();




        // Fields of this version of the fragment that nothing above sets.
        com.bridato.syncdrive.android.ui.gui.fragments.StoriesLocationReminderMembersInjector.injectViewModelFactory(paramStoriesLocationReminderFragment, this.component.viewModelFactoryProvider.get());
        // This call and the neighbouring StoriesLocationReminderMembersInjector calls resolve each
        // binding with get() before passing it.
        com.bridato.syncdrive.android.ui.gui.fragments.StoriesLocationReminderMembersInjector.injectPreferenceStore(paramStoriesLocationReminderFragment, this.component.service2PreferenceStoreBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.StoriesLocationReminderMembersInjector.injectLinkTextHelper(paramStoriesLocationReminderFragment, this.component.linkTextHelperBinding.get());
        com.bridato.syncdrive.android.ui.gui.fragments.StoriesLocationReminderMembersInjector.injectLauncher(paramStoriesLocationReminderFragment, this.component.activityLauncherBinding.get());
        // From here, the BaseFragmentMembersInjector2 helpers receive the binding fields
        // themselves, with no get() call.
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectCollageUtilProvider(paramStoriesLocationReminderFragment, this.component.collageDialogControllerBinding);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectImageEditorHelperProvider(paramStoriesLocationReminderFragment, this.component.imageEditLauncherBinding);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectPrivateFolderProvider(paramStoriesLocationReminderFragment, this.component.privateFolderThumbnailLoaderBinding);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectStoriesManagerProvider(paramStoriesLocationReminderFragment, this.component.itemDaoBinding);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectStoriesPlayerProvider(paramStoriesLocationReminderFragment, this.component.intentHandlerBinding);
        // featureManagerProvider takes featureCheckerBinding unresolved, whereas
        // ServerFlashbacksFragmentMembersInjector fills the same-named field from
        // getFeatureManagerProvider().
        paramStoriesLocationReminderFragment.featureManagerProvider = this.component.featureCheckerBinding;
  }
}
