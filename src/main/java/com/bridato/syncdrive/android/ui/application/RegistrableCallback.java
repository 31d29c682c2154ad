package com.bridato.syncdrive.android.ui.application;

import app.imageeditor2.ImageEditorScreen;
import app.injector.UiInjector;

/**
 * Adds to UiInjector a hook that registers against an ImageEditorScreen.
 */
public interface RegistrableCallback<T> extends UiInjector<T> {
    void register(ImageEditorScreen screen);
}
