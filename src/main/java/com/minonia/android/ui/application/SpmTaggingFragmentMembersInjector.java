/*
 * Sets the presenter and search action provider of a TaggingSettingsFragment from providers on the
 * stored ApplicationComponentImpl.
 */
package com.minonia.android.ui.application;

import com.minonia.android.tagging.spm.ui.fragments.TaggingSettingsFragment;

import dagger.android.AndroidInjector;

final class SpmTaggingFragmentMembersInjector implements AndroidInjector {
  private final ApplicationComponentImpl component;

  SpmTaggingFragmentMembersInjector(ApplicationComponentImpl paramApplicationComponentImpl) {
    this.component =  paramApplicationComponentImpl;
  }

  @Override
  public void inject(Object arg) {
    // A non-TaggingSettingsFragment argument throws ClassCastException here, before either field
    // is set.
    TaggingSettingsFragment paramTaggingSettingsFragment = (TaggingSettingsFragment)arg;
    paramTaggingSettingsFragment.presenter = this.component.taggingPresenterProvider.get();
        // Fields of this version of the fragment that nothing above sets.
        paramTaggingSettingsFragment.searchItemActionProvider = this.component.searchFileActionsBinding.get();
  }
}
