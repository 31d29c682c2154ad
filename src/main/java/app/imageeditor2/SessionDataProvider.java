/*
 * Dagger factory that creates a new ImageEditorScreen on each get() call and supplies its Logger
 * and ImageEditorListener by assigning its fields directly.
 */
package app.imageeditor2;

import app.analytics.imageeditor.ImageEditorListener;

public final class SessionDataProvider implements dagger.internal.Factory
{
    private final javax.inject.Provider<com.minonia.android.util.Logger> utilsProvider;
    private final javax.inject.Provider<ImageEditorListener> sessionDataProvider;

    public SessionDataProvider(
            javax.inject.Provider<com.minonia.android.util.Logger> utilsProvider,
            javax.inject.Provider<ImageEditorListener> sessionDataProvider) {
        this.utilsProvider = utilsProvider;
        this.sessionDataProvider = sessionDataProvider;
    }

    @Override
    public Object get() {
        // The screen is built with its no-argument constructor, so log and imageEditorAnalytics
        // are set only after construction. Here sessionDataProvider supplies the
        // ImageEditorListener.
        ImageEditorScreen imageEditorScreen = new ImageEditorScreen();
        imageEditorScreen.log = this.utilsProvider.get();
        imageEditorScreen.imageEditorAnalytics = this.sessionDataProvider.get();
        return imageEditorScreen;
    }
}
