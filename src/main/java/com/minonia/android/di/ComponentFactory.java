package com.minonia.android.di;

import app.capability.CapabilityRegistry;
import java.util.Objects;
import n50.d_2;
import providers.ProvidersModule;

/**
 * Returns a new CapabilityRegistry on each call; the module is only null-checked.
 */
public final class ComponentFactory implements d_2 {
  private final ProvidersModule module;

  public ComponentFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Objects.requireNonNull(module);
    return new CapabilityRegistry();
  }
}
