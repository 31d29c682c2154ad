package app.thumbnail;

import com.minonia.android.features.obtazo.thumbnails.ObtaZoMediaImageFactory;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObtaZoThumbnailFactory2 implements Factory {

  private final Provider<FileContentMapper> mapperProvider;
  private final Provider<ObtaZoMediaImageFactory> factoryProvider;

  public ObtaZoThumbnailFactory2(Provider<FileContentMapper> mapperProvider,
    Provider<ObtaZoMediaImageFactory> factoryProvider) {
    this.mapperProvider = mapperProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Object get() {
    // This returns a new ObtaZoThumbnailFactory per call. The mapper must come first and the
    // media image factory second, matching the constructor.
    return new ObtaZoThumbnailFactory(mapperProvider.get(),factoryProvider.get());
  }
}
