package app.imageeditor2;

import android.content.Context;

import app.picker3.UriPickerCallback;
import app.toast.ToastHelper;

/**
 * Creates a new ImgLyImageEditorLauncher on each get(). Here settingsProvider supplies the
 * ToastHelper, localeProvider the UriPickerCallback and sessionDataProvider the ImageEditorScreen.
 */
public final class ServiceFactoryProvider implements n50.d_2
{
    private final q50.a_2<com.minonia.android.util.Logger> utilsProvider;
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<ImglyPhotoEditorLauncher> componentHelperProvider;
    private final q50.a_2<ToastHelper> settingsProvider;
    private final q50.a_2<UriPickerCallback> localeProvider;
    private final q50.a_2<ImageEditorScreen> sessionDataProvider;

    public ServiceFactoryProvider(
            q50.a_2<com.minonia.android.util.Logger> utilsProvider,
            q50.a_2<Context> contextProvider,
            q50.a_2<ImglyPhotoEditorLauncher> componentHelperProvider,
            q50.a_2<ToastHelper> settingsProvider,
            q50.a_2<UriPickerCallback> localeProvider,
            q50.a_2<ImageEditorScreen> sessionDataProvider) {
        this.utilsProvider = utilsProvider;
        this.contextProvider = contextProvider;
        this.componentHelperProvider = componentHelperProvider;
        this.settingsProvider = settingsProvider;
        this.localeProvider = localeProvider;
        this.sessionDataProvider = sessionDataProvider;
    }

    /**
     * Arguments follow the launcher constructor's order. Each of the six providers is asked once
     * per call, not when this factory is built.
     */
    @Override
    public Object get() {
        return new ImgLyImageEditorLauncher(
                this.utilsProvider.get(),
                this.contextProvider.get(),
                this.componentHelperProvider.get(),
                this.settingsProvider.get(),
                this.localeProvider.get(),
                this.sessionDataProvider.get());
    }
}
