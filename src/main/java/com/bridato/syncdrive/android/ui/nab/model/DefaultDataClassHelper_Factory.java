/*
 * Dagger factory for DefaultDataClassHelper, which needs no dependencies. One shared factory
 * instance, created lazily by the holder class, serves all callers, while get still builds a new
 * helper each time.
 */
package com.bridato.syncdrive.android.ui.nab.model;

import dagger.internal.Factory;

public final class DefaultDataClassHelper_Factory implements Factory<DefaultDataClassHelper> {
  @Override
  public DefaultDataClassHelper get() {
    return newInstance();
  }

  public static DefaultDataClassHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultDataClassHelper newInstance() {
    return new DefaultDataClassHelper();
  }

  private static final class InstanceHolder {
    private static final DefaultDataClassHelper_Factory INSTANCE = new DefaultDataClassHelper_Factory();
  }
}
