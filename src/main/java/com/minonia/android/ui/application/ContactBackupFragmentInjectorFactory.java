/*
 * Every create() call returns a new ContactBackupFragmentMembersInjector over the held component;
 * the argument is used only for the check, so another type throws ClassCastException and null
 * throws NullPointerException.
 */
package com.minonia.android.ui.application;

import java.util.Objects;

import app.prisadex.ContactBackupFragment;
import dagger.android.AndroidInjector;

final class ContactBackupFragmentInjectorFactory
  implements AndroidInjector.Factory {
  private final ApplicationComponent component;

  ContactBackupFragmentInjectorFactory(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final AndroidInjector create(Object paramObject) {
    Objects.requireNonNull((ContactBackupFragment) paramObject);
    return new ContactBackupFragmentMembersInjector(component);
  }
}
