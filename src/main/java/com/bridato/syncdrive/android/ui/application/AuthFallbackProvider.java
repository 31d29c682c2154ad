/*
 * Dagger factory that returns either the auth fallback implementation or the user account,
 * depending on id. It takes the object from the wrapped provider and throws NullPointerException
 * on null.
 */
package com.bridato.syncdrive.android.ui.application;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.WlUserAccount;
import com.bridato.syncdrive.android.model.nab.AuthFallbackImpl;

import java.util.Objects;

public final class AuthFallbackProvider implements dagger.internal.Factory {
  public final int id;

  private final AppModule module;

  private final javax.inject.Provider provider;

  public AuthFallbackProvider(AppModule module, javax.inject.Provider provider, int id) {
    this.id = id;
    this.module = module;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    // id 0 casts to AuthFallbackImpl and any other id casts to WlUserAccount, so the id must match
    // what the provider yields.
    switch (id) {
      case 0:
        {
          AuthFallbackImpl impl = (AuthFallbackImpl) provider.get();
          Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
          return impl;
        }
      default:
        {
          WlUserAccount userAccount = (WlUserAccount) provider.get();
          Objects.requireNonNull(userAccount, "Cannot return null from a non-@Nullable @Provides method");
          return userAccount;
        }
    }
  }
}
