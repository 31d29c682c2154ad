/*
 * Checks that the seed is a non-null SdCardBroadcastReceiver, then returns a new
 * SdCardBroadcastReceiverInjector built from the stored component; the receiver itself is not
 * passed on.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class SdCardBroadcastReceiverSubcomponentFactory
    implements AndroidInjector.Factory {

  private final ApplicationComponent component;

  SdCardBroadcastReceiverSubcomponentFactory(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    // A seed of another type throws ClassCastException; a null seed passes the cast and throws
    // NullPointerException.
    Objects.requireNonNull((SdCardBroadcastReceiver) seedInstance);
    return new SdCardBroadcastReceiverInjector(component);
  }
}
