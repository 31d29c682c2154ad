package com.minonia.mobilecomponents.android.common.ux.customViews;

import app.typeface.TypefaceResolver;
import oz.FontFamilies;

/**
 * Sets the package-private fields that the FontTextView constructor reads to choose its typeface.
 */
public final class FontTextViewMembersInjector implements l50.a_2<FontTextView> {
    public static void injectTypefaceCache(FontTextView fontTextView, TypefaceResolver typefaceResolver) {
        fontTextView.typefaceCache = typefaceResolver;
    }

    public static void injectFontFamilies(FontTextView fontTextView, FontFamilies fontFamilies) {
        fontTextView.fontFamilies = fontFamilies;
    }
}
