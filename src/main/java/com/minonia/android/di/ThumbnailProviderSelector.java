/*
 * Chooses the local thumbnail source on each get() call from a configuration flag. When
 * useLocalFileHashThumbnails is true it returns the LocalFileHashDatabase, and otherwise the
 * MediaStoreThumbnailSource. The config provider is resolved first, and then only the selected
 * source provider is asked for a value, so the other source is not requested. Both candidates are
 * returned as LocalThumbnailSource.
 */
package com.minonia.android.di;
import com.bridato.syncdrive.android.ui.application.AppModule;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileHashDatabase;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.thumbnails.MediaStoreThumbnailSource;
import java.util.Objects;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThumbnailProviderSelector implements Factory {
  private final AppModule module;

  private final Provider<SncConfigManager> settingsProvider;

  private final Provider<MediaStoreThumbnailSource> thumbnailProvider;

  private final Provider<LocalFileHashDatabase> altThumbnailProvider;

  public ThumbnailProviderSelector(AppModule module, Provider<SncConfigManager> settingsProvider,
      Provider<MediaStoreThumbnailSource> thumbnailProvider,
      Provider<LocalFileHashDatabase> altThumbnailProvider) {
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
    if (settings.useLocalFileHashThumbnails()) {
      source = altThumbnailProvider.get();
    } else {
      source = thumbnailProvider.get();
    }
    // A null from whichever source was chosen throws here, naming the non-@Nullable rule.
    Objects.requireNonNull(source, "Cannot return null from a non-@Nullable @Provides method");
    return source;
  }
}
