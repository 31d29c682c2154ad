/*
 * Static setters that fill FontTextView's package-visible typefaceCache and fontFamilies fields,
 * which the view's constructor reads right after CommonUxComponents.styleFontTextView returns.
 */
package com.minonia.mobilecomponents.android.common.ux.customViews;

import app.typeface.TypefaceResolver;
import typeface.CustomTypefaceSpan;

public final class FontTextViewMembersInjector {
    public static void injectTypefaceCache(FontTextView fontTextView, TypefaceResolver typefaceResolver) {
        fontTextView.typefaceCache = typefaceResolver;
    }

    public static void injectFontFamilies(FontTextView fontTextView, CustomTypefaceSpan fontFamilies) {
        fontTextView.fontFamilies = fontFamilies;
    }
}
