/*
 * Checks that the argument is a non-null SettingsNetworkDialog, then hands back a new
 * SettingsNetworkDialogMembersInjector tied to the application component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.fragments.SettingsNetworkDialog;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class SettingsNetworkDialogInjectorFactory implements AndroidInjector.Factory {
  private final ApplicationComponentImpl component;

  SettingsNetworkDialogInjectorFactory(ApplicationComponentImpl applicationComponent) {
    component = applicationComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // The injector is built from the component alone, and the dialog is not stored. Each call
    // yields a separate injector.
    Objects.requireNonNull((SettingsNetworkDialog) instance);
    return new SettingsNetworkDialogMembersInjector(component);
  }
}
