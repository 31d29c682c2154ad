/*
 * Sets the dependencies of an UploadHeaderFragment through its BaseFragment2 type: some fields get
 * values from provider get() calls, others get provider handles to resolve later, and the
 * BaseFragmentMembersInjector2 helpers receive component provider fields as they are.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;

import apiconfig.SncConfigManager;
import javax.inject.Provider;
import dagger.android.AndroidInjector;
import uploadheader.UploadHeaderFragment;

final class UploadHeaderFragmentInjector
  implements AndroidInjector {
  private final ApplicationComponent component;

  UploadHeaderFragmentInjector(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final void inject(Object paramObject) {
    // The cast requires an UploadHeaderFragment, and any other BaseFragment throws
    // ClassCastException. After it, the variable is typed as BaseFragment2.
    BaseFragment2 fragment = (UploadHeaderFragment) paramObject;
    fragment.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
    fragment.mLog = component.utilProvider.get();
    // The config manager is unwrapped with get() and cast, as in the other injectors here.
    fragment.mApiConfigManager = ((SncConfigManager) ((Provider) ApplicationComponent.apiConfigManagerProvider(this.component)).get());
    // Stored as a provider, not a value; the same holds for the bundle helper and the private
    // folder provider below.
    fragment.featureManagerProvider = ApplicationComponent.featureManagerProvider(this.component);
    fragment.authenticationStorage = component.authStorageProvider.get();
    fragment.mFragmentQueryLogicHelper = component.fragmentQueryHelperProvider.get();
    fragment.placeholderHelper = component.placeholderHelperProvider.get();
    fragment.mBundleHelperProvider = ApplicationComponent.bundleHelperProvider(this.component);
    // These helper calls pass component fields without get(), so no get() runs on them during
    // inject().
    BaseFragmentMembersInjector2.injectStoriesManagerProvider(fragment, component.storiesManagerBinding);
    BaseFragmentMembersInjector2.injectStoriesPlayerProvider(fragment, component.storiesProvider2);
    BaseFragmentMembersInjector2.injectCollageUtilProvider(fragment, component.mediaCollectorProvider);
    fragment.localFileDao = component.thumbnailCacheProvider.get();
    BaseFragmentMembersInjector2.injectPrivateFolderProvider(fragment, ApplicationComponent.privateFolderProvider(this.component));
    BaseFragmentMembersInjector2.injectImageEditorHelperProvider(fragment, component.folderProvider2);
  }
}
