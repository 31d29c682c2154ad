/*
 * Singleton provider whose get returns a new ColumnDescriptor on every call; the holder class
 * delays creating the instance until getInstance is first called.
 */
package app.factory4;

import app.snc.ColumnDescriptor;
import di.provider.ScopedProvider;

public final class ItemListSupplier implements ScopedProvider {

  private static final class InstanceHolder {
    private static final ItemListSupplier instance = new ItemListSupplier();
  }

  public static ItemListSupplier getInstance() {
    return InstanceHolder.instance;
  }

  @Override
  public final Object get() {
    return new ColumnDescriptor();
  }
}
