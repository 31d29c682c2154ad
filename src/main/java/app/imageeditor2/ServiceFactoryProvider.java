/*
 * Dagger factory that assembles a new ImgLyImageEditorLauncher from six providers on each get()
 * call. The provider field names do not match what they supply: settingsProvider supplies the
 * ToastHelper, localeProvider the UriPickerCallback, sessionDataProvider the ImageEditorScreen and
 * componentHelperProvider the ImglyPhotoEditorLauncher.
 */
package app.imageeditor2;

import android.content.Context;

import app.picker3.UriPickerCallback;
import app.toast.ToastHelper;

public final class ServiceFactoryProvider implements dagger.internal.Factory
{
    private final javax.inject.Provider<com.minonia.android.util.Logger> utilsProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<ImglyPhotoEditorLauncher> componentHelperProvider;
    private final javax.inject.Provider<ToastHelper> settingsProvider;
    private final javax.inject.Provider<UriPickerCallback> localeProvider;
    private final javax.inject.Provider<ImageEditorScreen> sessionDataProvider;

    public ServiceFactoryProvider(
            javax.inject.Provider<com.minonia.android.util.Logger> utilsProvider,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<ImglyPhotoEditorLauncher> componentHelperProvider,
            javax.inject.Provider<ToastHelper> settingsProvider,
            javax.inject.Provider<UriPickerCallback> localeProvider,
            javax.inject.Provider<ImageEditorScreen> sessionDataProvider) {
        this.utilsProvider = utilsProvider;
        this.contextProvider = contextProvider;
        this.componentHelperProvider = componentHelperProvider;
        this.settingsProvider = settingsProvider;
        this.localeProvider = localeProvider;
        this.sessionDataProvider = sessionDataProvider;
    }

    @Override
    public Object get() {
        // Arguments go in the order Logger, Context, ImglyPhotoEditorLauncher, ToastHelper,
        // UriPickerCallback, ImageEditorScreen, matching the launcher's constructor. Each provider
        // is asked for its value at this moment rather than in the constructor.
        return new ImgLyImageEditorLauncher(
                this.utilsProvider.get(),
                this.contextProvider.get(),
                this.componentHelperProvider.get(),
                this.settingsProvider.get(),
                this.localeProvider.get(),
                this.sessionDataProvider.get());
    }
}
