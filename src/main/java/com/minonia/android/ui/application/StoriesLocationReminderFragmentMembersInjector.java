package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.LocationReminderFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesLocationReminderFragment;

import dagger.android.AndroidInjector;

/**
 * Writes the base fragment members first, then the location-reminder members. The base block
 * matches the one in ServerFlashbacksFragmentMembersInjector, so edits to one should be made to
 * both.
 */
final class StoriesLocationReminderFragmentMembersInjector implements AndroidInjector {
  private final ApplicationComponentImpl component;

  StoriesLocationReminderFragmentMembersInjector(ApplicationComponentImpl paramApplicationComponentImpl) {
    this.component = paramApplicationComponentImpl;
  }

  @Override
  public void inject(Object arg) {
    // Any other type throws ClassCastException. A null argument fails on the first field write.
    StoriesLocationReminderFragment paramStoriesLocationReminderFragment = (StoriesLocationReminderFragment)arg;
    paramStoriesLocationReminderFragment.mBaseActivityUtils = this.component.provideActivityHelperProvider.get();

    paramStoriesLocationReminderFragment.mLog = this.component.utilProvider.get();

    paramStoriesLocationReminderFragment.mApiConfigManager = this.component.getApiConfigProvider().get();
    // Provider objects are stored here and passed below without get(), so those dependencies are
    // resolved later by the fragment.
    paramStoriesLocationReminderFragment.featureManagerProvider = this.component.getFeatureManagerProvider();
    paramStoriesLocationReminderFragment.authenticationStorage = this.component.provideAuthenticationStorageProvider
            .get();
    paramStoriesLocationReminderFragment.mFragmentQueryLogicHelper = this.component.fragmentNavigationQueryHelperProvider.get();

    paramStoriesLocationReminderFragment.placeholderHelper = this.component.placeholderHelperProvider.get();

    paramStoriesLocationReminderFragment.mBundleHelperProvider = this.component.getBundleHelperProvider();

    BaseFragmentMembersInjector.injectLocalTimeFormatterProvider(paramStoriesLocationReminderFragment, this.component.localTimeFormatterProvider);

    BaseFragmentMembersInjector.injectStoriesProvider(paramStoriesLocationReminderFragment, this.component.storiesProvider2);

    BaseFragmentMembersInjector.injectMediaCollectorProvider(paramStoriesLocationReminderFragment, this.component.mediaCollectorProvider);

    paramStoriesLocationReminderFragment.localFileDao = this.component.thumbnailCacheProvider.get();

    BaseFragmentMembersInjector.injectPrivateFolderProvider(paramStoriesLocationReminderFragment, this.component.getPrivateFolderProvider());

    BaseFragmentMembersInjector.injectFolderProvider(paramStoriesLocationReminderFragment, this.component.folderProvider2);

    // Location-reminder members start here. The view model factory comes from
    // viewModelFactoryProvider2, not the provider used by the flashbacks fragment.
    LocationReminderFragmentMembersInjector.injectActivityFeature(paramStoriesLocationReminderFragment, this.component.activityFeatureProvider.get());

    LocationReminderFragmentMembersInjector.injectActivityLauncher(paramStoriesLocationReminderFragment, this.component.activityLauncherProvider.get());

    LocationReminderFragmentMembersInjector.injectPreferences(paramStoriesLocationReminderFragment, this.component.preferencesProvider2.get());

    LocationReminderFragmentMembersInjector.injectViewModelFactory(paramStoriesLocationReminderFragment, this.component.viewModelFactoryProvider2.get());
  }
}
