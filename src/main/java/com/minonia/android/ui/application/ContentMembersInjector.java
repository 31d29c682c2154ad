/*
 * Sets a ThemesFragment's log from utilProvider and its imageManager from createGlideHelper, a
 * component method rather than a stored provider.
 */
package com.minonia.android.ui.application;


import dagger.android.AndroidInjector;
import app.state.ThemesFragment;

final class ContentMembersInjector implements AndroidInjector {
    private final ApplicationComponent component;

    ContentMembersInjector(ApplicationComponent applicationComponent) {
        component = applicationComponent;
    }

    @Override
    public final void inject(Object obj)
    {
        ThemesFragment themesfragment = (ThemesFragment)obj;
        themesfragment.log = component.utilProvider.get();
        themesfragment.imageManager = component.createGlideHelper();
    }
}
