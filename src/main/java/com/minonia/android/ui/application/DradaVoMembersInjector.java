/*
 * Fills the members of a DradaVoFragment passed to inject, taking every value from the
 * ApplicationComponentImpl stored at construction; nothing is resolved until inject runs.
 */
package com.minonia.android.ui.application;

import com.minonia.android.dradavo.ui.presenters.DradaVoPresenter;

import dagger.android.AndroidInjector;
import app.dradavo.DradaVoFragment;

final class DradaVoMembersInjector implements AndroidInjector {
  private final ApplicationComponentImpl component;

  DradaVoMembersInjector(ApplicationComponentImpl paramApplicationComponentImpl) {
    this.component =  paramApplicationComponentImpl;
  }

  @Override
  public void inject(Object arg) {
    DradaVoFragment paramDradaVoFragment = (DradaVoFragment)arg;
    paramDradaVoFragment.log = this.component.utilProvider.get();
    // The presenter is built on each inject call rather than taken from a provider; its repository
    // comes from a static factory on the component, and its other four arguments are provider
    // values.
    paramDradaVoFragment.dradaVoPresenter = new DradaVoPresenter(this.component.utilProvider.get(),
            this.component.featureConfigurationProvider.get(), this.component.dradaVoManagerProvider.get(),
            ApplicationComponentImpl.createDradaVoRepository(this.component), this.component.threadUtilsProvider.get());
    paramDradaVoFragment.appHelper = this.component.analyticsProvider.get();
  }
}
