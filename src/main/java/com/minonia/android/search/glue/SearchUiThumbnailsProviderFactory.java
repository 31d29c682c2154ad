/*
 * Builds a SearchUiThumbnailsProviderImpl on every get() call from twenty injected providers. They
 * cover logging, context, image loading, thumbnail sources and tasks, description retrieval,
 * intents, dispatchers and device memory data. Nineteen are resolved into instances just before
 * construction, in argument order. The GroupDescriptionItemManager provider alone is passed
 * unresolved, so that manager is obtained only when the built object asks for it.
 */
package com.minonia.android.search.glue;

import android.content.Context;

import apiconfig.DeviceMemoryInfo;
import app.feature.BundleFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.bridato.syncdrive.android.model.util.GridSizeResolver;
import com.bridato.syncdrive.android.ui.util.FileFormatHelper;
import com.minonia.android.features.search.model.PictureDescriptionRetriever;
import com.minonia.android.features.search.model.PlaylistDescriptionRetriever;
import com.minonia.android.util.Logger;
import com.minonia.salt.LinkBuilder;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import app.concurrency.DispatcherProvider;
import remote.description.GroupDescriptionItemManager;
import remote.description.RemoteDescriptionFactory;
import app.gallery.DescriptionIntents;
import app.image.ImageLoader;
import app.producers.IntentFactory;
import app.share.ui.ThumbnailPresenterFactory;
import app.thumbnails.ThumbnailTaskFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchUiThumbnailsProviderFactory implements Factory {

  /**
   * Resolved first and passed as the first argument. Position, not field name, ties each provider
   * to its constructor parameter.
   */
  private final Provider<Logger> utilProvider;

  private final Provider<Context> contextProvider;

  /**
   * Holds the BundleFactory provider, resolved into the third constructor argument.
   */
  private final Provider<BundleFactory> settingsProvider;

  /**
   * Holds the IntentFactory provider, resolved into the fourth argument.
   */
  private final Provider<IntentFactory> authProvider;

  /**
   * Holds the ImageLoader provider, resolved into the fifth argument.
   */
  private final Provider<ImageLoader> userConfigProvider;

  /**
   * Holds the GridSizeResolver provider, resolved into the sixth argument.
   */
  private final Provider<GridSizeResolver> nodeProvider;

  private final Provider<LinkBuilder> linkProvider;

  private final Provider<FileContentMapper> mapperProvider;

  private final Provider<PictureDescriptionRetriever> pictureRetrieverProvider;

  /**
   * Holds the FileFormatHelper provider, resolved into the tenth argument.
   */
  private final Provider<FileFormatHelper> uiUtilProvider;

  /**
   * Holds the LocalThumbnailSource provider, resolved into the eleventh argument.
   */
  private final Provider<LocalThumbnailSource> thumbnailProvider;

  /**
   * Holds the ThumbnailPresenterFactory provider, resolved into the twelfth argument.
   */
  private final Provider<ThumbnailPresenterFactory> imageProvider;

  /**
   * Holds the ThumbnailTaskFactory provider, resolved into the thirteenth argument.
   */
  private final Provider<ThumbnailTaskFactory> cacheProvider;

  /**
   * Holds the DescriptionIntents provider, resolved into the fourteenth argument.
   */
  private final Provider<DescriptionIntents> taskProvider;

  /**
   * The only provider forwarded as is, as the fifteenth argument, so GroupDescriptionItemManager
   * lookups happen inside the built object, possibly more than once.
   */
  private final Provider<GroupDescriptionItemManager> searchProvider;

  private final Provider<PlaylistDescriptionRetriever> playlistRetrieverProvider;

  /**
   * Holds the RemoteDescriptionFactory provider, resolved into the seventeenth argument.
   */
  private final Provider<RemoteDescriptionFactory> metadataProvider;

  /**
   * Holds the DispatcherProvider provider, resolved into the eighteenth argument.
   */
  private final Provider<DispatcherProvider> fileProvider;

  /**
   * Holds the ThumbnailLoader provider, resolved into the nineteenth argument.
   */
  private final Provider<ThumbnailLoader> thumbnailSizeProvider;

  /**
   * Holds the DeviceMemoryInfo provider, resolved into the last argument.
   */
  private final Provider<DeviceMemoryInfo> featureProvider;

  /**
   * Parameter order, field order and argument order in get() all match, so adding a dependency
   * means updating all three in step.
   */
  public SearchUiThumbnailsProviderFactory(
      final Provider<Logger> theUtilProvider,
      final Provider<Context> theContextProvider,
      final Provider<BundleFactory> theSettingsProvider,
      final Provider<IntentFactory> theAuthProvider,
      final Provider<ImageLoader> theUserConfigProvider,
      final Provider<GridSizeResolver> theNodeProvider,
      final Provider<LinkBuilder> theLinkProvider,
      final Provider<FileContentMapper> theMapperProvider,
      final Provider<PictureDescriptionRetriever> thePictureRetrieverProvider,
      final Provider<FileFormatHelper> theUiUtilProvider,
      final Provider<LocalThumbnailSource> theThumbnailProvider,
      final Provider<ThumbnailPresenterFactory> theImageProvider,
      final Provider<ThumbnailTaskFactory> theCacheProvider,
      final Provider<DescriptionIntents> theTaskProvider,
      final Provider<GroupDescriptionItemManager> theSearchProvider,
      final Provider<PlaylistDescriptionRetriever> thePlaylistRetrieverProvider,
      final Provider<RemoteDescriptionFactory> theMetadataProvider,
      final Provider<DispatcherProvider> theFileProvider,
      final Provider<ThumbnailLoader> theThumbnailSizeProvider,
      final Provider<DeviceMemoryInfo> theFeatureProvider) {
    utilProvider = theUtilProvider;
    contextProvider = theContextProvider;
    settingsProvider = theSettingsProvider;
    authProvider = theAuthProvider;
    userConfigProvider = theUserConfigProvider;
    nodeProvider = theNodeProvider;
    linkProvider = theLinkProvider;
    mapperProvider = theMapperProvider;
    pictureRetrieverProvider = thePictureRetrieverProvider;
    uiUtilProvider = theUiUtilProvider;
    thumbnailProvider = theThumbnailProvider;
    imageProvider = theImageProvider;
    cacheProvider = theCacheProvider;
    taskProvider = theTaskProvider;
    searchProvider = theSearchProvider;
    playlistRetrieverProvider = thePlaylistRetrieverProvider;
    metadataProvider = theMetadataProvider;
    fileProvider = theFileProvider;
    thumbnailSizeProvider = theThumbnailSizeProvider;
    featureProvider = theFeatureProvider;
  }

  @Override
  public Object get() {
    // Java evaluates the arguments left to right, so a provider that throws stops the build before
    // any later provider is called.
    return new SearchUiThumbnailsProviderImpl(
        utilProvider.get(),
        contextProvider.get(),
        settingsProvider.get(),
        authProvider.get(),
        userConfigProvider.get(),
        nodeProvider.get(),
        linkProvider.get(),
        mapperProvider.get(),
        pictureRetrieverProvider.get(),
        uiUtilProvider.get(),
        thumbnailProvider.get(),
        imageProvider.get(),
        cacheProvider.get(),
        taskProvider.get(),
        searchProvider,
        playlistRetrieverProvider.get(),
        metadataProvider.get(),
        fileProvider.get(),
        thumbnailSizeProvider.get(),
        featureProvider.get());
  }
}
