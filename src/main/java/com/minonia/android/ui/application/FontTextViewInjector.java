/*
 * Injects a FontTextView through FontTextViewMembersInjector, setting its font families and
 * typeface cache from two component providers, in that order.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView;
import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextViewMembersInjector;
import dagger.android.AndroidInjector;

final class FontTextViewInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    FontTextViewInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // Any other object type fails this cast with ClassCastException, so nothing is injected.
        FontTextView view = (FontTextView)instance;
        FontTextViewMembersInjector.injectFontFamilies(view, this.component.customTypefaceSpanProvider.get());
        FontTextViewMembersInjector.injectTypefaceCache(view, this.component.highlightsProvider2.get());
    }
}
