/*
 * Dagger factory that returns one of two bindings chosen by id. It takes the object from the
 * wrapped provider and throws NullPointerException if that object is null.
 */
package com.bridato.syncdrive.android.ui.application;

import components.ProvidedComponent;
import app.dialogs.ErrorDialogPresenter;

import java.util.Objects;

public final class ApplicationBindingProvider implements dagger.internal.Factory {
  public final int id;

  private final AppModule module;

  private final javax.inject.Provider provider;

  public ApplicationBindingProvider(AppModule module, javax.inject.Provider provider, int id) {
    this.id = id;
    this.module = module;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    // id 0 casts to ErrorDialogPresenter and every other id casts to ProvidedComponent. An id
    // paired with the wrong provider fails with ClassCastException.
    switch (id) {
      case 0:
        {
          ErrorDialogPresenter presenter = (ErrorDialogPresenter) provider.get();
          Objects.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
          return presenter;
        }
      default:
        {
          ProvidedComponent component = (ProvidedComponent) provider.get();
          Objects.requireNonNull(component, "Cannot return null from a non-@Nullable @Provides method");
          return component;
        }
    }
  }
}
