package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;

import apiconfig.SncConfigManager;
import javax.inject.Provider;
import dagger.android.AndroidInjector;
import app.query3.QueryLogicHelper;
import uploadheader.UploadHeaderFragment;

/**
 * Injects an UploadHeaderFragment, but only through the fields and setters it shares with
 * BaseFragment.
 */
final class FragmentMembersInjector4
  implements AndroidInjector {
  private final ApplicationComponent component;

  FragmentMembersInjector4(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final void inject(Object paramObject) {
    // The cast requires an UploadHeaderFragment, and any other BaseFragment throws
    // ClassCastException. After it, the variable is typed as BaseFragment2.
    BaseFragment2 fragment = (UploadHeaderFragment) paramObject;
    fragment.mBaseActivityUtils = ((ActivityHelper) component.baseActivityUtilsProvider.get());
    fragment.mLog = ((Logger) component.utilProvider.get());
    fragment.mApiConfigManager = ((SncConfigManager) ((Provider) ApplicationComponent.apiConfigManagerProvider(this.component)).get());
    // This and the bundle, stories, collage, private folder and image editor lines hand over
    // providers, not instances, so none of them is resolved here.
    fragment.featureManagerProvider = ApplicationComponent.featureManagerProvider(this.component);
    fragment.authenticationStorage = ((AuthenticationStorage) component.authStorageProvider.get());
    fragment.mFragmentQueryLogicHelper = ((QueryLogicHelper) component.fragmentQueryHelperProvider.get());
    fragment.placeholderHelper = ((AppLabelReplacer) component.placeholderHelperProvider.get());
    fragment.mBundleHelperProvider = ApplicationComponent.bundleHelperProvider(this.component);
    BaseFragmentMembersInjector2.injectStoriesManagerProvider(fragment, component.storiesManagerBinding);
    BaseFragmentMembersInjector2.injectStoriesPlayerProvider(fragment, component.storiesProvider2);
    BaseFragmentMembersInjector2.injectCollageUtilProvider(fragment, component.mediaCollectorProvider);
    fragment.localFileDao = ((LocalThumbnailSource) component.thumbnailCacheProvider.get());
    BaseFragmentMembersInjector2.injectPrivateFolderProvider(fragment, ApplicationComponent.privateFolderProvider(this.component));
    BaseFragmentMembersInjector2.injectImageEditorHelperProvider(fragment, component.folderProvider2);
  }
}
