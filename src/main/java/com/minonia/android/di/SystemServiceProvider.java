/*
 * Serves four bindings by constructor id. Ids 0 and 2 each look up a system service from a Context
 * (audio and power), id 1 passes a TrackedFileOutputFactoryImpl through, and the default returns a
 * ThumbnailRequestConfig. Ids 0 through 2 are distinct cases, and every other id, negative ones
 * included, reaches the default branch. The provider's value must match the cast for the id in
 * use.
 */
package com.minonia.android.di;
import com.bridato.syncdrive.android.ui.application.AppModule;

import android.content.Context;
import android.media.AudioManager;
import android.os.PowerManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRequestConfig;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputFactoryImpl;
import java.util.Objects;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SystemServiceProvider implements Factory {
  public final int id;

  private final AppModule module;

  private final Provider provider;

  public SystemServiceProvider(AppModule module, Provider provider, int id) {
    this.id = id;
    this.module = module;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    // The id selects which binding this provider serves.
    switch (id) {
      case 0: {
        Context context = (Context) provider.get();
        Objects.requireNonNull(module);
        // "audio" is the Context.AUDIO_SERVICE key; a null service throws on the next line rather
        // than being returned.
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        Objects.requireNonNull(audioManager, "Cannot return null from a non-@Nullable @Provides method");
        return audioManager;
      }
      case 1: {
        TrackedFileOutputFactoryImpl outputFactory = (TrackedFileOutputFactoryImpl) provider.get();
        Objects.requireNonNull(module);
        Objects.requireNonNull(outputFactory, "Cannot return null from a non-@Nullable @Provides method");
        return outputFactory;
      }
      case 2: {
        Context context = (Context) provider.get();
        Objects.requireNonNull(module);
        // "power" is the Context.POWER_SERVICE key, null-checked the same way as the audio branch.
        PowerManager powerManager = (PowerManager) context.getSystemService("power");
        Objects.requireNonNull(powerManager, "Cannot return null from a non-@Nullable @Provides method");
        return powerManager;
      }
      default: {
        ThumbnailRequestConfig requestConfig = (ThumbnailRequestConfig) provider.get();
        Objects.requireNonNull(module);
        Objects.requireNonNull(requestConfig, "Cannot return null from a non-@Nullable @Provides method");
        return requestConfig;
      }
    }
  }
}
