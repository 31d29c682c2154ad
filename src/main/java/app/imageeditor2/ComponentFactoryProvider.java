/*
 * Dagger factory whose get() builds a fresh ImglyPhotoEditorLauncher on every call, from a Logger
 * and an ImageEditorUriMapper.
 */
package app.imageeditor2;

public final class ComponentFactoryProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<com.minonia.android.util.Logger> utilsProvider;
    private final javax.inject.Provider<ImageEditorUriMapper> helperProvider;

    public ComponentFactoryProvider(
            javax.inject.Provider<com.minonia.android.util.Logger> utilsProvider,
            javax.inject.Provider<ImageEditorUriMapper> helperProvider) {
        this.utilsProvider = utilsProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        // Both providers are queried at call time, not in the constructor, so each launcher
        // receives whatever they supply at that moment.
        return new ImglyPhotoEditorLauncher(this.utilsProvider.get(), this.helperProvider.get());
    }
}
