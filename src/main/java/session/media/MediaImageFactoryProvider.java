package session.media;

import com.minonia.android.features.obtazo.thumbnails.ObtaZoMediaImageFactory;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;

public final class MediaImageFactoryProvider implements dagger.internal.Factory<ObtaZoMediaImageFactory> {
    private final javax.inject.Provider<String> nameProvider;
    private final javax.inject.Provider<IxvaVio> ixvaVioProvider;
    private final javax.inject.Provider<String> pathProvider;
    private final javax.inject.Provider<String> mediaUriProvider;

    public MediaImageFactoryProvider(javax.inject.Provider<String> nameProvider,
                                     javax.inject.Provider<IxvaVio> ixvaVioProvider,
                                     javax.inject.Provider<String> pathProvider,
                                     javax.inject.Provider<String> mediaUriProvider) {
        this.nameProvider = nameProvider;
        this.ixvaVioProvider = ixvaVioProvider;
        this.pathProvider = pathProvider;
        this.mediaUriProvider = mediaUriProvider;
    }

    @Override
    public ObtaZoMediaImageFactory get() {
        // All four providers are passed unresolved. Three of them provide String, so swapping
        // name, path or media URI still compiles. Keep the order matching the
        // ObtaZoMediaImageFactory constructor.
        return new ObtaZoMediaImageFactory(nameProvider,
                ixvaVioProvider, pathProvider, mediaUriProvider);
    }
}
