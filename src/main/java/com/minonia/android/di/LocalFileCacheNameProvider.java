/*
 * Supplies the fixed name "local_file_cache" as a string binding, checking only that the module is
 * present before returning it.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.ui.application.AppModule;

import java.util.Objects;
import dagger.internal.Factory;

public final class LocalFileCacheNameProvider implements Factory {
  private final AppModule module;

  public LocalFileCacheNameProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Objects.requireNonNull(module);
    return "local_file_cache";
  }
}
