/*
 * Dagger factory that builds a new PermissionResultHandler on each get(), handing it a method
 * reference to the PermissionManager provider so the manager is resolved only when the handler
 * calls it.
 */
package app.restore.scan;

import dagger.internal.Factory;
import javax.inject.Provider;
import permission.PermissionManager;

public final class ContentSearchFactory implements Factory {
  private final Provider<PermissionManager> searcherProvider;

  public ContentSearchFactory(Provider<PermissionManager> searcherProvider) {
    this.searcherProvider = searcherProvider;
  }

  @Override
  public Object get() {
    return new PermissionResultHandler(searcherProvider::get);
  }
}
