package com.minonia.android.di;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileHashDatabase;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.thumbnails.MediaStoreThumbnailSource;
import java.util.Objects;
import n50.d_2;
import q50.a_2;

/**
 * Chooses the local thumbnail source from a config flag that is read again on every get().
 */
public final class ThumbnailProviderSelector implements d_2 {
  private final AppModule module;

  private final a_2<SncConfigManager> settingsProvider;

  private final a_2<MediaStoreThumbnailSource> thumbnailProvider;

  private final a_2<LocalFileHashDatabase> altThumbnailProvider;

  public ThumbnailProviderSelector(AppModule module, a_2<SncConfigManager> settingsProvider,
      a_2<MediaStoreThumbnailSource> thumbnailProvider,
      a_2<LocalFileHashDatabase> altThumbnailProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.thumbnailProvider = thumbnailProvider;
    this.altThumbnailProvider = altThumbnailProvider;
  }

  @Override
  public final Object get() {
    SncConfigManager settings = settingsProvider.get();
    Objects.requireNonNull(module);
    LocalThumbnailSource source;
    // Only the selected provider is invoked, so this call never creates the other source.
    if (settings.useLocalFileHashThumbnails()) {
      source = altThumbnailProvider.get();
    } else {
      source = thumbnailProvider.get();
    }
    // A null from either source throws here instead of being returned.
    Objects.requireNonNull(source, "Cannot return null from a non-@Nullable @Provides method");
    return source;
  }
}
