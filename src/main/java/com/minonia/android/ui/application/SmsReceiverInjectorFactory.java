/*
 * For a non-null SmsReceiver argument, returns a new SmsReceiverMembersInjector holding the
 * application component.
 */
package com.minonia.android.ui.application;

import com.minonia.android.messaging.ui.SmsReceiver;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class SmsReceiverInjectorFactory implements AndroidInjector.Factory {
  private final ApplicationComponentImpl component;

  SmsReceiverInjectorFactory(ApplicationComponentImpl applicationComponent) {
    component = applicationComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // Another type fails the cast with ClassCastException; null fails with NullPointerException.
    // The receiver is not kept.
    Objects.requireNonNull((SmsReceiver) instance);
    return new SmsReceiverMembersInjector(component);
  }
}
