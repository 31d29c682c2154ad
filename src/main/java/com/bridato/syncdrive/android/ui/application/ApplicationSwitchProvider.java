/*
 * Dagger factory that, depending on id, returns a RuntimeService or one of two strings: the locale
 * region text from resources or the remote notifications URL.
 */
package com.bridato.syncdrive.android.ui.application;

import android.content.Context;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.Objects;

import app.config.notifications.RemoteNotificationsConfigProvider;
import runtime.RuntimeService;

public final class ApplicationSwitchProvider implements dagger.internal.Factory {
  public final int id;

  private final AppModule module;

  private final javax.inject.Provider provider;

  public ApplicationSwitchProvider(AppModule module, javax.inject.Provider provider, int id) {
    this.id = id;
    this.module = module;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    // Both id 1 and every id other than 0 go through provideString, which switches on id again to
    // pick the string.
    switch (id) {
      case 0:
        {
          RuntimeService service = (RuntimeService) provider.get();
          Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
          return service;
        }
      case 1:
        return provideString();
      default:
        return provideString();
    }
  }

  /**
   * id 1 treats the provider as a Context and reads the current_locale_region resource. Any other
   * id treats it as the notifications config source, so id 2 yields
   * getRemoteNotificationsConfig().getUrl(). In both cases a null string throws
   * NullPointerException.
   */
  public final String provideString() {
    switch (id) {
      case 1:
        {
          Context context = (Context) provider.get();
          String string = context.getString(R.string.current_locale_region);
          Objects.requireNonNull(string, "Cannot return null from a non-@Nullable @Provides method");
          return string;
        }
      default:
        {
          RemoteNotificationsConfigProvider configProvider = (RemoteNotificationsConfigProvider) provider.get();
          String value = configProvider.getRemoteNotificationsConfig().getUrl();
          Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
          return value;
        }
    }
  }
}
