/*
 * Builds a new OkHttpInstantiator on each get() or newInstance() call, while create() returns one
 * shared factory.
 */
package com.minonia.mobilecomponents.android.ixvavio.helpers;

import dagger.internal.Factory;

public final class OkHttpInstantiator_Factory implements Factory<OkHttpInstantiator> {
  @Override
  public OkHttpInstantiator get() {
    return newInstance();
  }

  public static OkHttpInstantiator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpInstantiator newInstance() {
    return new OkHttpInstantiator();
  }

  /**
   * The holder builds the shared factory only when create() first uses it, and JVM class
   * initialization runs that once.
   */
  private static final class InstanceHolder {
    private static final OkHttpInstantiator_Factory INSTANCE = new OkHttpInstantiator_Factory();
  }
}
