/*
 * Serves three bindings by constructor id. Id 0 passes a QueryMapper through, id 1 a
 * ThumbnailRequestFactory, and any other id an AtpAuthenticationManager. Each branch only casts
 * the provider's value, checks the module and rejects a null value with NullPointerException, so
 * the class adds no transformation of its own.
 */
package com.minonia.android.di;
import com.bridato.syncdrive.android.ui.application.AppModule;

import auth2.AtpAuthenticationManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRequestFactory;
import java.util.Objects;
import dagger.internal.Factory;
import javax.inject.Provider;
import query2.QueryMapper;

public final class ThumbnailManagerProvider implements Factory {
  public final int id;

  private final AppModule module;

  private final Provider provider;

  public ThumbnailManagerProvider(AppModule module, Provider provider, int id) {
    this.id = id;
    this.module = module;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    // The id selects which binding this provider serves.
    switch (id) {
      case 0: {
        QueryMapper queryMapper = (QueryMapper) provider.get();
        Objects.requireNonNull(module);
        Objects.requireNonNull(queryMapper, "Cannot return null from a non-@Nullable @Provides method");
        return queryMapper;
      }
      case 1: {
        ThumbnailRequestFactory requestFactory = (ThumbnailRequestFactory) provider.get();
        Objects.requireNonNull(module);
        Objects.requireNonNull(requestFactory, "Cannot return null from a non-@Nullable @Provides method");
        return requestFactory;
      }
      default: {
        // Any id outside 0 and 1, such as 2 or -1, is treated as a request for the authentication
        // manager. A wrong id therefore ends up in this cast and throws ClassCastException if the
        // provider holds another type.
        AtpAuthenticationManager authenticationManager = (AtpAuthenticationManager) provider.get();
        Objects.requireNonNull(module);
        Objects.requireNonNull(authenticationManager, "Cannot return null from a non-@Nullable @Provides method");
        return authenticationManager;
      }
    }
  }
}
