package com.minonia.android.di;

import app.download.DownloadTransport;
import app.download.FileDownloader;
import app.download.MediaFileHelper;
import app.download.MediaStoreDownloader;
import java.util.Objects;
import n50.d_2;
import q50.a_2;

public final class FlagSelectedProvider implements d_2 {
  private final AppModule module;

  private final a_2<FileDownloader> trueProvider;

  private final a_2<MediaStoreDownloader> falseProvider;

  public FlagSelectedProvider(AppModule module, a_2<FileDownloader> trueProvider,
      a_2<MediaStoreDownloader> falseProvider) {
    this.module = module;
    this.trueProvider = trueProvider;
    this.falseProvider = falseProvider;
  }

  /**
   * Callable without an instance; get() delegates here with its stored fields.
   */
  public static DownloadTransport selectProvider(AppModule instance,
      a_2<FileDownloader> trueProvider, a_2<MediaStoreDownloader> falseProvider) {
    Objects.requireNonNull(instance);
    DownloadTransport transport;
    // Under scoped storage, falseProvider (the MediaStore downloader) is used; otherwise
    // trueProvider is used. The flag is read on every call.
    if (MediaFileHelper.Companion.isScopedStorage()) {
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
