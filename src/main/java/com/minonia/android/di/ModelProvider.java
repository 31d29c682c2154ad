/*
 * Serves three bindings keyed by constructor id. Id 0 returns a MediaStoreDocumentSource, id 1
 * reads the secondary integer setting from an SncConfigManager, and any other id returns a
 * UsageDataSource. Each branch casts the untyped provider's value, so the provider wired in must
 * match the id.
 */
package com.minonia.android.di;
import com.bridato.syncdrive.android.ui.application.AppModule;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UsageDataSource;
import app.description.factory2.MediaStoreDocumentSource;
import java.util.Objects;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModelProvider implements Factory {
  public final int id;

  private final AppModule module;

  private final Provider provider;

  public ModelProvider(AppModule module, Provider provider, int id) {
    this.id = id;
    this.module = module;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    // The id selects which binding this provider serves.
    switch (id) {
      case 0: {
        MediaStoreDocumentSource source = (MediaStoreDocumentSource) provider.get();
        Objects.requireNonNull(module);
        Objects.requireNonNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return source;
      }
      case 1: {
        SncConfigManager configManager = (SncConfigManager) provider.get();
        Objects.requireNonNull(module);
        // The setting is read on every get() call rather than captured at construction; a null
        // Integer throws NullPointerException with the message below.
        Integer value = configManager.getSecondaryIntegerSetting();
        Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
      }
      default: {
        UsageDataSource dataSource = (UsageDataSource) provider.get();
        Objects.requireNonNull(module);
        Objects.requireNonNull(dataSource, "Cannot return null from a non-@Nullable @Provides method");
        return dataSource;
      }
    }
  }
}
