/*
 * Dagger factory that builds a new ConfigurableThumbnailGenerator on every get. Each of its
 * thirteen providers is resolved once per call, and the results are passed in the order the fields
 * are declared. Several field names do not match the types they supply, so the types, not the
 * names, show which constructor slot each value fills.
 */
package app.thumbnail;

import android.content.Context;

import thumbnailcache.ThumbnailCacheCleaner;

import app.image.ImageLoader;
import app.session2.SessionInfo;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.LocalThumbnailCreator;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRequestBuilder;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.util.Log;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThumbnailProcessorFactory implements Factory {

  /**
   * Supplies the SessionInfo, the generator's first argument.
   */
  private final Provider<SessionInfo> cacheApiProvider;

  private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

  /**
   * Supplies a ThumbnailLocalFileDao, the third argument.
   */
  private final Provider<ThumbnailLocalFileDao> retryProvider;

  /**
   * Logger and the Log from salt util are separate dependencies: Logger is the fourth argument and
   * Log the eleventh.
   */
  private final Provider<Logger> loggerProvider;

  /**
   * Supplies the ImageLoader, the fifth argument.
   */
  private final Provider<ImageLoader> executorProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the ThumbnailCacheCleaner, the seventh argument.
   */
  private final Provider<ThumbnailCacheCleaner> apiProvider;

  /**
   * Supplies the LocalThumbnailCreator, the eighth argument.
   */
  private final Provider<LocalThumbnailCreator> thumbnailProvider;

  /**
   * Supplies the ThumbnailRequestBuilder, the ninth argument.
   */
  private final Provider<ThumbnailRequestBuilder> statusProvider;

  private final Provider<LinkBuilder> linkBuilderProvider;

  private final Provider<Log> logProvider;

  private final Provider<FileContentMapper> mapperProvider;

  private final Provider<ThumbnailRetryHash> retryHashProvider;

  public ThumbnailProcessorFactory(Provider<SessionInfo> cacheApiProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<ThumbnailLocalFileDao> retryProvider, Provider<Logger> loggerProvider,
      Provider<ImageLoader> executorProvider, Provider<Context> contextProvider,
      Provider<ThumbnailCacheCleaner> apiProvider, Provider<LocalThumbnailCreator> thumbnailProvider,
      Provider<ThumbnailRequestBuilder> statusProvider, Provider<LinkBuilder> linkBuilderProvider,
      Provider<Log> logProvider, Provider<FileContentMapper> mapperProvider,
      Provider<ThumbnailRetryHash> retryHashProvider) {
    this.cacheApiProvider = cacheApiProvider;
    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
    this.retryProvider = retryProvider;
    this.loggerProvider = loggerProvider;
    this.executorProvider = executorProvider;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.thumbnailProvider = thumbnailProvider;
    this.statusProvider = statusProvider;
    this.linkBuilderProvider = linkBuilderProvider;
    this.logProvider = logProvider;
    this.mapperProvider = mapperProvider;
    this.retryHashProvider = retryHashProvider;
  }

  @Override
  public Object get() {
    // Every provider is called again on each get, so whether dependencies are shared between
    // generators depends on the providers, not on this factory.
    return new ConfigurableThumbnailGenerator(cacheApiProvider.get(),
      thumbnailCacheManagerProvider.get(), retryProvider.get(), loggerProvider.get(),
      executorProvider.get(), contextProvider.get(), apiProvider.get(), thumbnailProvider.get(),
      statusProvider.get(), linkBuilderProvider.get(), logProvider.get(), mapperProvider.get(),
      retryHashProvider.get());
  }
}
