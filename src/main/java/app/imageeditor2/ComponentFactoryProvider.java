package app.imageeditor2;

/**
 * Each get() creates a new ImglyPhotoEditorLauncher, asking the logger and ImageEditorUriMapper
 * providers at that moment.
 */
public final class ComponentFactoryProvider implements n50.d_2 {
    private final q50.a_2<com.minonia.android.util.Logger> utilsProvider;
    private final q50.a_2<ImageEditorUriMapper> helperProvider;

    public ComponentFactoryProvider(
            q50.a_2<com.minonia.android.util.Logger> utilsProvider,
            q50.a_2<ImageEditorUriMapper> helperProvider) {
        this.utilsProvider = utilsProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        return new ImglyPhotoEditorLauncher(this.utilsProvider.get(), this.helperProvider.get());
    }
}
