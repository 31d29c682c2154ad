/*
 * Checks that the seed is a non-null UploadFileAction.UploadBroadcastReceiver, then returns a new
 * UploadBroadcastReceiverInjector built from the stored component; the receiver is not kept.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.actions.UploadFileAction;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class UploadBroadcastReceiverSubcomponentFactory
    implements AndroidInjector.Factory {

  private final ApplicationComponent component;

  UploadBroadcastReceiverSubcomponentFactory(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object seedInstance) {
    // A seed of another type throws ClassCastException; a null seed passes the cast and throws
    // NullPointerException.
    Objects.requireNonNull((UploadFileAction.UploadBroadcastReceiver) seedInstance);
    return new UploadBroadcastReceiverInjector(component);
  }
}
