/*
 * Creates a new TransactionServiceInjector on each call, after checking that the argument is a
 * non-null TransactionService.
 */
package com.minonia.android.ui.application;

import com.minonia.android.messaging.services.TransactionService;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class TransactionServiceInjectorFactory implements AndroidInjector.Factory {
  private final ApplicationComponentImpl component;

  TransactionServiceInjectorFactory(ApplicationComponentImpl applicationComponent) {
    component = applicationComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    Objects.requireNonNull((TransactionService) instance);
    // Only the component, typed as ApplicationComponent, reaches the injector. The service object
    // is checked and then dropped.
    return new TransactionServiceInjector((ApplicationComponent) component);
  }
}
