/*
 * Returns a newly constructed CapabilityRegistry on every get() call; the held ProvidersModule is
 * only checked for null first, throwing NullPointerException if it is missing.
 */
package com.minonia.android.di;

import app.capability.CapabilityRegistry;
import java.util.Objects;
import dagger.internal.Factory;
import modules.ProvidersModule;

public final class ComponentFactory implements Factory {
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
