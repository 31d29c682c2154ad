/*
 * Chooses which download transport to hand out. When scoped storage is enabled it returns the
 * MediaStore-based downloader, and otherwise the file-based one. get() delegates to the static
 * selectProvider, so the same choice can be made without a factory instance. Only the chosen
 * provider is asked for a value, and a null result fails fast.
 */
package com.minonia.android.di;
import com.bridato.syncdrive.android.ui.application.AppModule;

import app.download.DownloadTransport;
import app.download.FileDownloader;
import app.download.MediaFileHelper;
import app.download.MediaStoreDownloader;
import java.util.Objects;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FlagSelectedProvider implements Factory {
  private final AppModule module;

  private final Provider<FileDownloader> trueProvider;

  private final Provider<MediaStoreDownloader> falseProvider;

  public FlagSelectedProvider(AppModule module, Provider<FileDownloader> trueProvider,
      Provider<MediaStoreDownloader> falseProvider) {
    this.module = module;
    this.trueProvider = trueProvider;
    this.falseProvider = falseProvider;
  }

  /**
   * The scoped-storage check runs on every call rather than once at construction, so each call
   * decides its transport afresh.
   */
  public static DownloadTransport selectProvider(AppModule instance,
      Provider<FileDownloader> trueProvider, Provider<MediaStoreDownloader> falseProvider) {
    Objects.requireNonNull(instance);
    DownloadTransport transport;
    if (MediaFileHelper.Companion.isScopedStorageEnabled()) {
      transport = falseProvider.get();
    } else {
      transport = trueProvider.get();
    }
    Objects.requireNonNull(transport, "Cannot return null from a non-@Nullable @Provides method");
    return transport;
  }

  @Override
  public final Object get() {
    return selectProvider(module, trueProvider, falseProvider);
  }
}
