package com.minonia.android.di;

import java.util.Objects;
import n50.d_2;

public final class LocalFileCacheNameProvider implements d_2 {
  private final AppModule module;

  public LocalFileCacheNameProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Objects.requireNonNull(module);
    // Fixed cache name; every call returns the same constant.
    return "local_file_cache";
  }
}
