/*
 * Dagger factory that builds a MediaScanTaskFactory from ten providers. get() hands over the
 * providers themselves without calling any of them, so no logger, data source, thumbnail or
 * scanner dependency is created at this point. Resolution and any null handling are left to
 * MediaScanTaskFactory.
 */
package app.restore.scan;

import app.feature.Placeholder;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.FolderQueryDataSource;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.MediaTypeClassifier;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import remote.description.RemoteDescriptionFactory;

public final class RestoreTaskFactory implements Factory {
  private final Provider<com.minonia.android.util.Logger> logger;

  private final Provider<Placeholder> scanFeature;

  private final Provider<SncConfigManager> configManager;

  private final Provider<FolderQueryDataSource> folderQueryDataSource;

  private final Provider<RemoteDescriptionFactory> remoteDescriptionFactory;

  private final Provider<ThumbnailCacheManager> thumbnailCacheManager;

  private final Provider<MediaTypeClassifier> mediaTypeResolver;

  private final Provider<String> stringProvider;

  private final Provider<LocalThumbnailSource> localThumbnailSource;

  private final Provider<AssetScannerSdkManager> assetScannerSdkManager;

  /**
   * Only stores the providers. The order here is the order in which get() passes them on.
   */
  public RestoreTaskFactory(
      Provider<com.minonia.android.util.Logger> logger,
      Provider<Placeholder> scanFeature,
      Provider<SncConfigManager> configManager,
      Provider<FolderQueryDataSource> folderQueryDataSource,
      Provider<RemoteDescriptionFactory> remoteDescriptionFactory,
      Provider<ThumbnailCacheManager> thumbnailCacheManager,
      Provider<MediaTypeClassifier> mediaTypeResolver,
      Provider<String> stringProvider,
      Provider<LocalThumbnailSource> localThumbnailSource,
      Provider<AssetScannerSdkManager> assetScannerSdkManager) {
    this.logger = logger;
    this.scanFeature = scanFeature;
    this.configManager = configManager;
    this.folderQueryDataSource = folderQueryDataSource;
    this.remoteDescriptionFactory = remoteDescriptionFactory;
    this.thumbnailCacheManager = thumbnailCacheManager;
    this.mediaTypeResolver = mediaTypeResolver;
    this.stringProvider = stringProvider;
    this.localThumbnailSource = localThumbnailSource;
    this.assetScannerSdkManager = assetScannerSdkManager;
  }

  @Override
  public Object get() {
    // Each call returns a new factory, but all of these factories share the same provider objects,
    // so whatever scoping those providers have carries over.
    return new MediaScanTaskFactory(logger, scanFeature, configManager, folderQueryDataSource, remoteDescriptionFactory, thumbnailCacheManager, mediaTypeResolver, stringProvider, localThumbnailSource, assetScannerSdkManager);
  }
}
