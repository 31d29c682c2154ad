/*
 * Hands out one shared factory through a lazily loaded holder class. Each get() call still creates
 * a fresh LocaleProvider.
 */
package com.minonia.android.search.glue;

import dagger.internal.Factory;

public final class LocaleProviderFactory implements Factory {
  private static final class InstanceHolder {
    private static final LocaleProviderFactory INSTANCE = new LocaleProviderFactory();
  }

  public static LocaleProviderFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Object get() {
    return new LocaleProvider();
  }
}
