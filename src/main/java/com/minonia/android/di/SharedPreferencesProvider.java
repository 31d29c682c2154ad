/*
 * Serves three bindings by constructor id. Id 0 passes a LocalMediaManager through, id 1 passes a
 * FolderDetailUseCase through, and any other id opens the "analytics" SharedPreferences file from
 * a Context. The untyped provider must supply the type each branch casts to.
 */
package com.minonia.android.di;
import com.bridato.syncdrive.android.ui.application.AppModule;

import android.content.Context;
import android.content.SharedPreferences;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import java.util.Objects;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.query.FolderDetailUseCase;

public final class SharedPreferencesProvider implements Factory {
  public final int id;

  private final AppModule module;

  private final Provider provider;

  public SharedPreferencesProvider(AppModule module, Provider provider, int id) {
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
        FolderDetailUseCase useCase = (FolderDetailUseCase) provider.get();
        Objects.requireNonNull(module);
        Objects.requireNonNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
        return useCase;
      }
      default: {
        Context context = (Context) provider.get();
        Objects.requireNonNull(module);
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app; Android returns the
        // same SharedPreferences instance for the same name on each call.
        SharedPreferences sharedPreferences = context.getSharedPreferences("analytics", 0);
        Objects.requireNonNull(sharedPreferences,
            "Cannot return null from a non-@Nullable @Provides method");
        return sharedPreferences;
      }
    }
  }
}
