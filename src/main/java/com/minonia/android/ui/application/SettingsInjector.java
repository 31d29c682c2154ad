/*
 * Injects two members of a SelveTroEmptyStateFragment, taking each from a provider on the shared
 * application component at the moment inject runs.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import selvetro.SelveTroEmptyStateFragment;

/**
 * The target is a SelveTroEmptyStateFragment, and only its log and galleryPicker members are
 * set.
 */
final class SettingsInjector implements AndroidInjector {
  private final ApplicationComponentImpl component;

  SettingsInjector(ApplicationComponentImpl applicationComponent) {
    component = applicationComponent;
  }

  @Override
  public final void inject(Object instance) {
    // The cast fails with ClassCastException for any other type, before either member is written.
    SelveTroEmptyStateFragment printfolderemptystatefragment = (SelveTroEmptyStateFragment) instance;
    ApplicationComponentImpl applicationcomponentimpl = component;
    printfolderemptystatefragment.log = applicationcomponentimpl.utilProvider.get();
    // Fields are written directly, so these members must be visible from this package.
    printfolderemptystatefragment.galleryPickerForSelveTro = applicationcomponentimpl.activityActionsProvider.get();
  }
}
