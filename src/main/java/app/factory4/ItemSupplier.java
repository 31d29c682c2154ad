/*
 * Singleton provider, created on the first getInstance call through a holder class, whose get
 * returns a fresh Item each time.
 */
package app.factory4;

import di.provider.ScopedProvider;

public final class ItemSupplier implements ScopedProvider {

  private static final class InstanceHolder {
    private static final ItemSupplier instance = new ItemSupplier();
  }

  public static ItemSupplier getInstance() {
    return InstanceHolder.instance;
  }

  @Override
  public final Object get() {
    return new Item();
  }
}
