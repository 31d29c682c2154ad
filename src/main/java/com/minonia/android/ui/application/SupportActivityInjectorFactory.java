/*
 * Returns a new SupportActivityInjector for each non-null SupportActivity passed in, built from
 * the application component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.SupportActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class SupportActivityInjectorFactory implements AndroidInjector.Factory {
  private final ApplicationComponentImpl component;

  SupportActivityInjectorFactory(ApplicationComponentImpl applicationComponent) {
    component = applicationComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    Objects.requireNonNull((SupportActivity) instance);
    // The component is passed typed as ApplicationComponent; the activity itself is not forwarded.
    return new SupportActivityInjector((ApplicationComponent) component);
  }
}
