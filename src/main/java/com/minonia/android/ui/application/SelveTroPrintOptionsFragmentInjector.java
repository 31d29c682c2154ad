package com.minonia.android.ui.application;


import dagger.android.AndroidInjector;
import selvetro.PrintOptionsFragment;

/**
 * Injects a PrintOptionsFragment. Its four fields come from provider get() calls, and the image
 * manager comes from a component method.
 */
final class SelveTroPrintOptionsFragmentInjector
  implements AndroidInjector {
  private final ApplicationComponent component;

  SelveTroPrintOptionsFragmentInjector(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final void inject(Object paramObject) {
    // Any other type throws ClassCastException before the fields below are set.
    PrintOptionsFragment fragment = (PrintOptionsFragment) paramObject;
    fragment.log = component.utilProvider.get();
    fragment.printOptionsListener = component.eventLoggerProvider.get();
    fragment.printOptionsFactory = component.printOptionsProviderProvider.get();
    fragment.featureFlagApi = component.booleanStateProviderProvider.get();
    // createGlideHelper() runs on every injection. It is not read from a provider field.
    fragment.imageManager = this.component.createGlideHelper();
  }
}
