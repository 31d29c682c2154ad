/*
 * Dagger factory that returns one of four bindings picked by id. It casts the wrapped provider's
 * value to the type for that id and throws NullPointerException if the value is null.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.stories.sharalike.SaveSlideshowHelperImpl;

import app.di5.NoOpConfigurable;
import deeplinks.DeepLinker;
import descriptionquery.NoOpDescriptionQueryHandler;

import java.util.Objects;

public final class ApplicationServiceProvider implements dagger.internal.Factory {
  public final int id;

  private final AppModule module;

  private final javax.inject.Provider provider;

  public ApplicationServiceProvider(AppModule module, javax.inject.Provider provider, int id) {
    this.id = id;
    this.module = module;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    // id 0 gives the no-op description query handler, 1 the no-op configurable, and 2 the
    // slideshow save helper. Any other id, such as 3 or -1, gives the deep linker. The id must
    // match what the provider yields, or the cast throws ClassCastException.
    switch (id) {
      case 0:
        {
          NoOpDescriptionQueryHandler handler = (NoOpDescriptionQueryHandler) provider.get();
          Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable @Provides method");
          return handler;
        }
      case 1:
        {
          NoOpConfigurable configurable = (NoOpConfigurable) provider.get();
          Objects.requireNonNull(configurable, "Cannot return null from a non-@Nullable @Provides method");
          return configurable;
        }
      case 2:
        {
          SaveSlideshowHelperImpl impl = (SaveSlideshowHelperImpl) provider.get();
          Objects.requireNonNull(impl, "Cannot return null from a non-@Nullable @Provides method");
          return impl;
        }
      default:
        {
          DeepLinker deepLinker = (DeepLinker) provider.get();
          Objects.requireNonNull(deepLinker, "Cannot return null from a non-@Nullable @Provides method");
          return deepLinker;
        }
    }
  }
}
