/*
 * Picks one of three bindings by constructor id. Id 0 passes a LocalMediaManager through, id 1
 * passes a RepositoryDataSource through, and any other id yields a fixed app key string. The first
 * two branches only null-check what the provider returns, and each branch's cast requires the
 * provider to supply the matching type.
 */
package com.minonia.android.di;
import com.bridato.syncdrive.android.ui.application.AppModule;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryDataSource;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import java.util.Objects;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MediaManagerProvider implements Factory {
  public final int id;

  private final AppModule module;

  private final Provider provider;

  public MediaManagerProvider(AppModule module, Provider provider, int id) {
    this.id = id;
    this.module = module;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    // The id selects which binding this provider serves.
    switch (id) {
      case 0: {
        LocalMediaManager manager = (LocalMediaManager) provider.get();
        Objects.requireNonNull(module);
        Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
      }
      case 1: {
        RepositoryDataSource dataSource = (RepositoryDataSource) provider.get();
        Objects.requireNonNull(module);
        Objects.requireNonNull(dataSource, "Cannot return null from a non-@Nullable @Provides method");
        return dataSource;
      }
      default: {
        SncConfigManager configManager = (SncConfigManager) provider.get();
        Objects.requireNonNull(module);
        Objects.requireNonNull(configManager);
        // The config manager is fetched and must be non-null, but the returned string is a
        // constant and does not come from it.
        return "YOUR_APP_KEY";
      }
    }
  }
}
