/*
 * Supplies an XML Persister for injection by calling the module's provideSimpleXmlPersister and
 * rejecting a null result. Both get() and the static method use this path, and create() just wraps
 * the given module.
 */
package com.minonia.mobilecomponents.android.ixvavio.di;

import java.util.Objects;

import dagger.internal.Factory;

import org.simpleframework.xml.core.Persister;

public final class IxvaVioModule_ProvideSimpleXmlPersisterFactory implements Factory<Persister> {
  private final IxvaVioModule module;

  public IxvaVioModule_ProvideSimpleXmlPersisterFactory(IxvaVioModule module) {
    this.module = module;
  }

  @Override
  public Persister get() {
    // Each call asks the module again, so any reuse of one Persister depends on the module itself
    // or on scoping elsewhere.
    return provideSimpleXmlPersister(module);
  }

  public static Persister provideSimpleXmlPersister(IxvaVioModule instance) {
    Persister persister = instance.provideSimpleXmlPersister();
    Objects.requireNonNull(persister, "Cannot return null from a non-@Nullable @Provides method");
    return persister;
  }

  public static IxvaVioModule_ProvideSimpleXmlPersisterFactory create(IxvaVioModule module) {
    return new IxvaVioModule_ProvideSimpleXmlPersisterFactory(module);
  }
}
