/*
 * Serves three unrelated bindings from one class, picked by the id passed at construction. Id 0
 * passes an ApiConfigAdapter through, id 1 derives a LayoutInflater from a Context, and any other
 * id reads the primary integer setting from an SncConfigManager. The single untyped provider must
 * yield the type its id expects, or the cast throws ClassCastException.
 */
package com.minonia.android.di;
import com.bridato.syncdrive.android.ui.application.AppModule;

import android.content.Context;
import android.view.LayoutInflater;
import apiconfig.SncConfigManager;
import app.config7.ApiConfigAdapter;
import java.util.Objects;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LayoutInflaterProvider implements Factory {
  public final int id;

  private final AppModule module;

  private final Provider provider;

  public LayoutInflaterProvider(AppModule module, Provider provider, int id) {
    this.id = id;
    this.module = module;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    // The id selects which binding this provider serves.
    switch (id) {
      case 0: {
        ApiConfigAdapter configAdapter = (ApiConfigAdapter) provider.get();
        Objects.requireNonNull(module);
        Objects.requireNonNull(configAdapter, "Cannot return null from a non-@Nullable @Provides method");
        return configAdapter;
      }
      case 1: {
        Context context = (Context) provider.get();
        Objects.requireNonNull(module);
        // "layout_inflater" is the Context.LAYOUT_INFLATER_SERVICE key; a null service is rejected
        // on the next line.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        Objects.requireNonNull(layoutInflater, "Cannot return null from a non-@Nullable @Provides method");
        return layoutInflater;
      }
      default: {
        SncConfigManager configManager = (SncConfigManager) provider.get();
        Objects.requireNonNull(module);
        // Any id other than 0 or 1 lands here, for example 2 or -1; a null setting throws instead
        // of being returned.
        Integer value = configManager.getPrimaryIntegerSetting();
        Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
      }
    }
  }
}
