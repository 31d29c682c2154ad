package session.media;

import com.minonia.android.features.obtazo.thumbnails.ObtaZoMediaImageFactory;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;

public final class MediaImageFactoryProvider implements n50.d_2<ObtaZoMediaImageFactory> {
    private final q50.a_2<String> nameProvider;
    private final q50.a_2<IxvaVio> ixvaVioProvider;
    private final q50.a_2<String> pathProvider;
    private final q50.a_2<String> mediaUriProvider;

    public MediaImageFactoryProvider(q50.a_2<String> nameProvider,
                                     q50.a_2<IxvaVio> ixvaVioProvider,
                                     q50.a_2<String> pathProvider,
                                     q50.a_2<String> mediaUriProvider) {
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
