/*
 * Supplies a new, empty Android Bundle on each get() call, after checking that the module it was
 * built with is not null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.ui.application.AppModule;

import android.os.Bundle;
import java.util.Objects;
import dagger.internal.Factory;

public final class BundleProvider implements Factory {
  private final AppModule module;

  public BundleProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Objects.requireNonNull(module);
    return new Bundle();
  }
}
