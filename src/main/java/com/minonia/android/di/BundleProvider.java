package com.minonia.android.di;

import android.os.Bundle;
import java.util.Objects;
import n50.d_2;

public final class BundleProvider implements d_2 {
  private final AppModule module;

  public BundleProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Objects.requireNonNull(module);
    // Each call returns a new empty Bundle, so instances are never shared.
    return new Bundle();
  }
}
