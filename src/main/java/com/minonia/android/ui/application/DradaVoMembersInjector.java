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
        // Fields of this version of the fragment that nothing above sets.
        paramDradaVoFragment.appHelper = this.component.analyticsServiceBinding.get();
  }
}
